/*
 * A Fresco SimpleDraweeView subclass whose constructors and overrides pass straight to the parent,
 * so it loads, lays out and draws images as SimpleDraweeView does. The two-argument constructor
 * calls the three-argument parent constructor with a defStyleAttr of 0, so no default style
 * attribute is applied.
 */
package com.lordatix.basekit.imageloader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class SuperDraweeView extends SimpleDraweeView{
    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SuperDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
