/*
 * Shows a dialog whose layout holds a link; setListener wires two dismiss buttons, a copy button
 * that puts the link's text on the clipboard and reports success, and a tap on the link itself
 * that opens it in the browser.
 */
package com.lordatix.plat_user_lib.dialog

import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_user_lib.R
import kotlinx.android.synthetic.main.get_jd_pid_method_dialog.*

class GetJdPidMethodDialog : BaseDialogFragment() {
    override fun setContentId(): Int {
        return R.layout.get_jd_pid_method_dialog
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
            // The text is read at click time, so whatever web_url_text shows at that moment is
            // what gets copied.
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
