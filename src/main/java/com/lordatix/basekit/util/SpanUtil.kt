/*
 * Holds ClickSpan, a clickable span that runs a lambda on click; updateDrawState skips super, so
 * the text keeps its own colour and gets no underline.
 */
package com.lordatix.basekit.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 文字片段的样式
 */
object SpanUtil {

    /** 可点击的文字：点击时调用 onClick，不加下划线 */
    class ClickSpan(private val onClick: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
