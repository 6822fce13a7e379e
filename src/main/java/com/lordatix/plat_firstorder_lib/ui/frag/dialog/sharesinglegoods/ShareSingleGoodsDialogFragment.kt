/*
 * Shows a dialog that slides in and out from the bottom and lets the user share or copy the string
 * stored under the "kouling" argument. setListener attaches four views in the layout to private
 * click handlers. Each handler does its action first and then reports the click through
 * SensorsDataAutoTrackHelper.trackViewOnClick. The text is read from the fragment arguments at
 * click time, so the caller must put it there before showing the dialog; if it is missing, null is
 * passed on.
 */
package com.lordatix.plat_firstorder_lib.ui.frag.dialog.sharesinglegoods

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.lib_share.ShareHelper
import com.lordatix.plat_firstorder_lib.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ShareSingleGoodsDialogFragment : BaseDialogFragment() {

    override fun setContentId(): Int {
        return R.layout.share_single_goods_dialog_fragment_layout
    }

    /**
     * This relies on requireView, so it must run only after the content view exists; if the layout
     * lacks any of these ids, the setOnClickListener call fails with a null pointer.
     */
    override fun setListener() {
        super.setListener()
        requireView().findViewById<View>(R.id.other_view).setOnClickListener {
            dismissClick(it)
        }

        requireView().findViewById<LinearLayout>(R.id.share_wx_layout).setOnClickListener {
            shareWechatClick(it)
        }

        requireView().findViewById<LinearLayout>(R.id.share_qq).setOnClickListener {
            shareQqClick(it)
        }

        requireView().findViewById<LinearLayout>(R.id.copy_layout).setOnClickListener {
            copyTextClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = window
        // Slide the dialog in and out from the bottom
        window?.setWindowAnimations(R.style.BottomAnimation)
    }

    private fun dismissClick(view: View) {
        // The dialog is dismissed before tracking, and the tracking call still gets the tapped
        // view.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun shareWechatClick(view: View) {
        // ShareHelper picks its target from the literal 1, and the text may be null when the
        // argument is absent.
        ShareHelper.getInstance().shareText(activity, 1, getShareText())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun shareQqClick(view: View) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
        intent.putExtra(Intent.EXTRA_TEXT, getShareText())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // An explicit component in another app's package is used with no chooser fallback, so
        // startActivity throws ActivityNotFoundException when that app is not installed.
        intent.component = ComponentName(
            "com.tencent.mobileqq",
            "com.tencent.mobileqq.activity.JumpActivity"
        )
        startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun copyTextClick(view: View) {
        // This reads the same argument that getShareText returns, but reads it directly rather
        // than through that method.
        ClipboardUtils.copyText(context, arguments?.getString("kouling"))
        t("复制成功")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Returns null when no arguments bundle was set or when the key is absent.
     */
    private fun getShareText(): String? {
        return arguments?.getString("kouling")
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
