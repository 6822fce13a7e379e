/*
 * Marks a stretch of clickable text drawn in one fixed colour and never underlined; a click runs
 * the Runnable set last through setClickAction.
 */
package com.lordatix.basekit.utinity;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 文字里可点的一段：按给定颜色显示、不带下划线，点击时执行 clickAction
 */
public class LinkSpan extends ClickableSpan {

    private final int color;
    private Runnable clickAction;

    public LinkSpan(Context context, int color) {
        this.color = color;
    }

    public void setClickAction(Runnable clickAction) {
        this.clickAction = clickAction;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Clicks that arrive before any action is set, or after it is set to null, do nothing.
        if (clickAction != null) {
            clickAction.run();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
