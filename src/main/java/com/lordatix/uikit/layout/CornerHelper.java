/*
 * Rounds a view's corners by giving it an outline provider and clipping to that outline, with the
 * radius and inset read from CornerLayout attributes or passed in directly. initCorner reads the
 * attributes and passes them to setCorner, which does the clipping.
 */
package com.lordatix.uikit.layout;

import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.lordatix.uikit.R;

/**
 * 圆角布局的共用实现：按 corner（px）裁出圆角
 */
final class CornerHelper {

    private CornerHelper() {
    }

    static void initCorner(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = view.getContext().obtainStyledAttributes(attrs, R.styleable.CornerLayout, defStyleAttr, defStyleRes);
        int corner = ta.getDimensionPixelSize(R.styleable.CornerLayout_corner, 0);
        int borderWidth = ta.getDimensionPixelSize(R.styleable.CornerLayout_borderWidth, 0);
        // The TypedArray is recycled once both sizes are read. A missing attribute gives 0, which
        // turns clipping off in setCorner.
        ta.recycle();
        setCorner(view, corner, borderWidth);
    }

    /**
     * Clips the view to a rounded rectangle of radius corner, inset by borderWidth so a border
     * drawn by the background stays visible.
     */
    static void setCorner(View view, int corner, int borderWidth) {
        // A zero or negative radius turns clipping off and leaves any earlier outline provider in
        // place.
        if (corner <= 0) {
            view.setClipToOutline(false);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Recomputed from the current size each time the outline is requested; e.g. 100×60
                // px with border 2 and corner 8 gives the rect (2, 2, 98, 58) with radius 8.
                outline.setRoundRect(borderWidth, borderWidth, v.getWidth() - borderWidth,
                        v.getHeight() - borderWidth, corner);
            }
        });
        view.setClipToOutline(true);
    }
}
