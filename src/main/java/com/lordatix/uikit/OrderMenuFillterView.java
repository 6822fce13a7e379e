/*
 * A centred text item. setTitle changes colour and fake bold together, so one call both renames
 * the item and marks whether its filter is active: red and bold when active, dark grey and regular
 * otherwise.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 订单明细筛选栏的一项：标题，筛选生效时标题高亮
 */
public class OrderMenuFillterView extends TextView {

    public OrderMenuFillterView(Context context) {
        this(context, null);
    }

    public OrderMenuFillterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title, boolean active) {
        setText(title);
        setTextColor(active ? Color.parseColor("#FF4A2D") : Color.parseColor("#333333"));
        getPaint().setFakeBoldText(active);
        invalidate();
    }
}
