package com.lordatix.plat_user_lib.dialog

import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_user_lib.R
import kotlinx.android.synthetic.main.stop_send_tlj_dialog_layout.*

class StopSendTljDialog(private val listener:StopListener? = null) : BaseDialogFragment() {

    override fun setContentId(): Int = R.layout.stop_send_tlj_dialog_layout
    override fun setListener() {
        super.setListener()
        // The listener lives only in the field, so a dialog the system recreated has none and closes.
        if (listener == null) return dismiss()
        // Cancel closes the dialog without notifying the listener.
        cacel_text.setOnClickListener {
            dismiss()
        }

        sure_text.setOnClickListener {
            // The listener runs before the dialog closes.
            listener.onConfirm()
            dismiss()
        }
    }

    interface StopListener{
        fun onConfirm()
    }
}
