/*
 * Presents a dialog with a link and wires its buttons in setListener: close and cancel dismiss it,
 * copy puts the link text on the clipboard and reports success, and tapping the link opens it in
 * the browser.
 */
package com.lordatix.plat_user_lib.dialog

import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_user_lib.R
import kotlinx.android.synthetic.main.get_tb_pid_method_dialog.*

class GetTbPidMethodDialog : BaseDialogFragment() {
    override fun setContentId(): Int {
        return R.layout.get_tb_pid_method_dialog
    }

    override fun setListener() {
        super.setListener()
        close_text.setOnClickListener {
            dismiss()
        }
        cacel_text.setOnClickListener {
            dismiss()
        }
        // Copying does not dismiss the dialog, so the user can still tap the link afterwards.
        copy_text.setOnClickListener {
            ClipboardUtils.copyText(context, web_url_text.text.toString())
            t("复制成功")
        }
        web_url_text.setOnClickListener {
            NavigationUtils.openBrowser(context, web_url_text.text.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
