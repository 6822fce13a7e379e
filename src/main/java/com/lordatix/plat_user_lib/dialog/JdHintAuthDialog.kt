/*
 * Shows a fixed help text in a platform AlertDialog. As a DialogFragment it is rebuilt from
 * onCreateDialog after a configuration change, and the button, having no listener, only dismisses
 * the dialog.
 */
package com.lordatix.plat_user_lib.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * How to get the JD union id and API key.
 */
class JdHintAuthDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("如何获取京东授权")
            .setMessage("登录京东联盟（union.jd.com），在“我的工具 - 我的API”中查看unionId并申请授权key，授权key的到期时间在申请页可见。")
            .setPositiveButton("知道了", null)
            .create()
    }
}
