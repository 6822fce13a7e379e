/*
 * Shows a confirm dialog whose message and button label depend on type. On confirm it opens a page
 * through NavigationUtils and then runs the caller's callback.
 */
package com.lordatix.uikit.qmuidialog

import android.app.AlertDialog
import android.content.Context
import com.lordatix.basekit.utinity.NavigationUtils

/**
 * 转链前的淘宝授权提示。type 1：未授权，2：未设置 PID，3：授权已过期；确认后打开授权页（2 为 PID 设置页），
 * 再交给调用方
 */
class AuthTipDialog(private val context: Context) {

    /**
     * Any value other than 2 or 3 gets the type 1 message and the authorize page.
     */
    private var type = 1
    private var onConfirm: (() -> Unit)? = null

    fun setType(type: Int, onConfirm: () -> Unit) {
        this.type = type
        this.onConfirm = onConfirm
    }

    fun show() {
        val message = when (type) {
            2 -> "请先设置PID"
            3 -> "您的淘宝授权已过期，请重新授权"
            else -> "您需要进行淘宝授权才能转链"
        }
        AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton(if (type == 2) "去设置" else "去授权") { _, _ ->
                if (type == 2) {
                    NavigationUtils.toBind(context)
                } else {
                    NavigationUtils.toAuthorize(context)
                }
                // Runs after the page is opened. If setType was never called there is no callback,
                // so only the navigation happens.
                onConfirm?.invoke()
            }
            .show()
    }
}
