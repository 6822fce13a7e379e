/*
 * ViewPager meant to sit inside another scrolling parent: while it has more than one child it asks
 * its ancestors not to intercept the gesture from down through move, then releases them on up or
 * cancel.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ChildViewPager extends ViewPager {
    PointF downP = new PointF();
    PointF curP = new PointF();

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // With zero or one child there is nothing to page, so the parent stays free to intercept
        // and the default handling is used.
        if (getChildCount() <= 1) {

            return super.onTouchEvent(ev);
        }

        curP.x = ev.getX();
        curP.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = ev.getX();
            downP.y = ev.getY();
            // 初始化按下位置
            // 让所有祖*View都不拦截触摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 让所有祖*View都不拦截触摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // 让所有祖*View都拦截触摸事件
            getParent().requestDisallowInterceptTouchEvent(false);
            // A release at exactly the down position is treated as a tap and not passed to
            // ViewPager; any movement lets ViewPager settle the page. Either way the event is
            // consumed.
            if (!(downP.x == curP.x && downP.y == curP.y)) {
                super.onTouchEvent(ev);
            }
            return true;
        }
        super.onTouchEvent(ev);

        return true;

    }

}
