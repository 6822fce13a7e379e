/*
 * A ClickableSpan that draws its text in one fixed colour with no underline and runs a replaceable
 * lambda on click.
 */
package com.lordatix.basekit.utinity

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable piece of text in the given colour, without underline.
 */
class TextClickSpan(private val context: Context, private val color: Int) : ClickableSpan() {

    /**
     * Starts as a no-op, so a click before any listener is set does nothing.
     */
    private var onClick: () -> Unit = {}

    fun linerOnClickListener(listener: () -> Unit) {
        onClick = listener
    }

    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
