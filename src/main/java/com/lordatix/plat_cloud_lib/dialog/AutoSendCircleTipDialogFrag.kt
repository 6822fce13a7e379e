/*
 * Shows a tip dialog at the bottom of the screen, reached through its route. Its close button only
 * dismisses it. Its confirm button opens the auto-send-circle screen through NavigationUtils and
 * then dismisses. Both handlers act only when ClickFilterUtil.isFastClick returns false, so
 * repeated taps are ignored. onStart sets up the window's dim, full width and bottom gravity.
 */
package com.lordatix.plat_cloud_lib.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_cloud_lib.R
import kotlinx.android.synthetic.main.dialog_auto_send_circle_tip.*

/**
 * 自动发圈提示弹窗
 */
@Route(path = "/cloud/auto/send/materical/tip")
class AutoSendCircleTipDialogFrag : BaseDialogFragment() {

    // Runs in onStart because the dialog and its window exist by then. The !! calls throw if
    // either is absent.
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        params.dimAmount = 0.5f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        // The edited params are assigned back so the new dim amount and gravity take effect.
        window.attributes = params
    }

    override fun setContentId(): Int {
        return R.layout.dialog_auto_send_circle_tip
    }

    override fun setListener() {
        super.setListener()
        img_close.setOnClickListener {
            onCloseClick(it)
        }
        confirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCloseClick(v: View) {
        if (!ClickFilterUtil.isFastClick(v))
            dismiss()
    }

    private fun onConfirmClick(v: View) {
        if (!ClickFilterUtil.isFastClick(v)) {
            // Navigation starts before the dialog closes.
            NavigationUtils.openAutoSendCircle(null)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
