/*
 * Captures the left, top and right system window insets before this LinearLayout consumes them,
 * then zeroes those three sides so only the bottom value reaches the base handling. The captured
 * values are kept in an int array that other code reads through getInsets.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * description: 自定义系统Insets获取的控件，重写fitSystemWindows()，
 *              获取系统Insets 信息并将其置为0的
 */
public class CustomInsetLayout extends LinearLayout {

    /**
     * 左、上、右 insets
     */
    private int[] Insets = new int[4];

    public CustomInsetLayout(Context context) {
        super(context);
    }

    public CustomInsetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInsetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {

        // Values are copied before they are zeroed below. Slot 3 is never written here, so it
        // stays 0.
        Insets[0] = insets.left;
        Insets[1] = insets.top;
        Insets[2] = insets.right;

        //将系统原来的padding置为0
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;

        // The base call receives the same Rect with left, top and right already at 0.
        return super.fitSystemWindows(insets);
    }

    /**
     * Returns the live array, not a copy. Every slot reads 0 until the first fitSystemWindows
     * call, and the array is overwritten on each later call.
     */
    public final int[] getInsets() {
        return Insets;
    }
}
