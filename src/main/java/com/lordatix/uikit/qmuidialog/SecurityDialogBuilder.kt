/*
 * Builds and shows a new warning dialog on each show call; confirming runs the callback from
 * setOnConfirmListener, and cancelling only closes it.
 */
package com.lordatix.uikit.qmuidialog

import android.app.AlertDialog
import android.content.Context

/**
 * 账号安全提示：账号存在风险时提示去设置安全信息，确认后交给调用方
 */
class SecurityDialogBuilder(private val context: Context) {

    /**
     * Without a listener, the confirm button only closes the dialog.
     */
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    fun show() {
        AlertDialog.Builder(context)
            .setTitle("安全提示")
            .setMessage("您的账号存在安全风险，请先完成安全设置")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ -> onConfirm?.invoke() }
            .show()
    }
}
