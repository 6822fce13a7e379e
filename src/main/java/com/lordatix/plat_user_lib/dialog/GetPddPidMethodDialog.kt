/*
 * Shows a dialog carrying a link; setListener attaches the click handlers, with two buttons that
 * dismiss, one that copies the link text to the clipboard and reports success, and the link itself
 * opening in the browser.
 */
package com.lordatix.plat_user_lib.dialog

import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_user_lib.R
import kotlinx.android.synthetic.main.get_pdd_pid_method_dialog.*

class GetPddPidMethodDialog : BaseDialogFragment() {
    override fun setContentId(): Int {
        return R.layout.get_pdd_pid_method_dialog
    }

    override fun setListener() {
        super.setListener()
        close_text.setOnClickListener {
            dismiss()
        }
        cacel_text.setOnClickListener {
            dismiss()
        }
        copy_text.setOnClickListener {
            ClipboardUtils.copyText(context, web_url_text.text.toString())
            t("复制成功")
        }
        web_url_text.setOnClickListener {
            // The browser gets exactly the displayed text, so it must be a URL that
            // NavigationUtils can open.
            NavigationUtils.openBrowser(context, web_url_text.text.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
