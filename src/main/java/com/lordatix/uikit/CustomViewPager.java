/*
 * A pager whose swiping can be turned off with a flag that defaults to true. When the flag is
 * false, touch interception, touch handling and the canScroll check all return false without
 * calling the base pager, so no drag can start.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomViewPager extends NoScrollViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;

    }

    /**
     * Returns the flag boxed as a Boolean.
     */
    public Boolean getPagingStatus(){
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An IllegalArgumentException from the base interception is logged, and the event is then
        // treated as not intercepted.
        try {
            // The && short-circuits, so when paging is off the base method is not called at all.
            return pagingEnabled && super.onInterceptTouchEvent(event);
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return pagingEnabled && super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }
}
