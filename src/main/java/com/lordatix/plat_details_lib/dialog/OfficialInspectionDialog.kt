/*
 * Shows two text views from the layout and draws set phrases inside them in a highlight color.
 * initView copies each view's current text into a SpannableString, colors the first match of each
 * phrase, and writes the result back. The first view gets one phrase, and the second view gets two
 * phrases on one shared SpannableString. setListener wires the close icon and lets a tap outside
 * cancel the dialog, and onStart fixes the window at 320 dp wide and centers it.
 */
package com.lordatix.plat_details_lib.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_details_lib.R
import kotlinx.android.synthetic.main.dialog_official_inspection.*

class OfficialInspectionDialog : BaseDialogFragment() {

    override fun setContentId(): Int {
        return R.layout.dialog_official_inspection
    }

    override fun setListener() {
        super.setListener()

        // Tapping outside the dialog closes it as well, in addition to the close icon.
        dialog?.setCanceledOnTouchOutside(true)

        img_close.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                this.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The window is sized in onStart, once the window exists; the !! assertions throw if the
        // dialog or its window is missing.
        val dialog = dialog!!
        val window = dialog.window!!
        val params = window.attributes
        params.width = DensityUtil.dp2px(window.context, 320)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun initView() {
        super.initView()

        // The layout's text is the source, so each phrase must match it character for character,
        // full-width punctuation included.
        var sp = SpannableString(tv_official_inspection1.text)
        //设置指定位置颜色
        val text_1 = "全网数据分析+消费者评论解析/需求分析＋选品官试用体验"
        var startIndex = sp.indexOf(text_1)
        // A phrase that is not found gives -1 and is skipped, so the text stays plain instead of
        // setSpan throwing.
        if (startIndex >= 0) {
            sp.setSpan(
                ForegroundColorSpan(Color.parseColor("#FA9219")),
                startIndex, startIndex + text_1.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tv_official_inspection1.text = sp

        // sp is reused for the second view; both phrases below are applied to this object before
        // it is assigned.
        sp = SpannableString(tv_official_inspection2.text)
        //设置指定位置颜色
        val text_2 = "品质为本 数据为辅"
        startIndex = sp.indexOf(text_2)
        if (startIndex >= 0) {
            sp.setSpan(
                ForegroundColorSpan(Color.parseColor("#FA9219")),
                startIndex, startIndex + text_2.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        //设置指定位置颜色
        val text_3 = "产品均是团队自主采购，不接受任何广告。"
        // This search is independent of text_2, so either phrase can be colored when the other is
        // absent.
        startIndex = sp.indexOf(text_3)
        if (startIndex >= 0) {
            sp.setSpan(
                ForegroundColorSpan(Color.parseColor("#FA9219")),
                startIndex, startIndex + text_3.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The second view's text is replaced only here, after both spans are set.
        tv_official_inspection2.text = sp

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
