/*
 * Shows the target_desc string resource in tv_desc, with each heading from a fixed list drawn in a
 * dark color at 1.4 times the normal size. initView builds one SpannableString from the resource,
 * passes it to highlightText once per heading, and only then assigns it to the view, so all spans
 * end up on the same object.
 */
package com.lordatix.plat_data_lib.page

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_data_lib.R
import kotlinx.android.synthetic.main.activity_target_desc.*

class TargetDescActivity : BaseActivity() {

    override fun setContentId(): Int {
        return R.layout.activity_target_desc
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout
    }

    override fun titleString(): String {
        return "指标含义说明"
    }

    private fun highlightText(string: SpannableString, text: String) {
        // Only the first match gets both spans, and the heading must appear in the resource text
        // for the range to be valid.
        val index = string.indexOf(text)
        string.setSpan(
            ForegroundColorSpan(Color.parseColor("#17233D")),
            index, index + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            RelativeSizeSpan(1.4f),
            index, index + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    override fun initView() {
        super.initView()
        // Each entry keeps its trailing newline, so indexOf matches the word only where it ends a
        // line, and the spans also cover that newline.
        val text = listOf("全部订单\n", "有效订单\n", "维权订单\n", "违规订单\n", "佣金\n", "成交金额\n", "退款率\n", "违规率\n")
        val desc = resources.getString(R.string.target_desc)
        val newString = SpannableString(desc)
        for (item in text) {
            highlightText(newString, item)
        }
        tv_desc.text = newString
    }
}
