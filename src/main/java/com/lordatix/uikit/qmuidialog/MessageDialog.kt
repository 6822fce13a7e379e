/*
 * Shows a security warning dialog; the positive button runs the callback set by setOnConfirm, and
 * the negative button only closes the dialog.
 */
package com.lordatix.uikit.qmuidialog

import android.app.AlertDialog
import android.content.Context

/**
 * 账号安全提醒：确认后由调用方打开说明页
 */
class MessageDialog(private val context: Context) {

    /**
     * Null until setOnConfirm is called; while it is null, confirming only closes the dialog.
     */
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirm(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    fun show() {
        AlertDialog.Builder(context)
            .setTitle("安全提醒")
            .setMessage("您的账号存在安全风险，请查看安全设置说明")
            .setNegativeButton("取消", null)
            .setPositiveButton("去查看") { _, _ -> onConfirm?.invoke() }
            .show()
    }
}
