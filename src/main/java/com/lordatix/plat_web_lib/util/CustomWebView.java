/*
 * WebView subclass that can hold a WebViewFragment reference through setFragment and overrides
 * touch handling so it claims every gesture it is offered.
 */
package com.lordatix.plat_web_lib.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.lordatix.plat_web_lib.WebViewFragment;

public class CustomWebView extends WebView {


    public CustomWebView(Context context) {
        super(context);
        selfView = this;
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    CustomWebView selfView;
    WebViewFragment fragment;

    public void setFragment(WebViewFragment fragment) {
        this.fragment = fragment;

    }

    private Float lastX;
    private Float lastY;
    private String tag;
    private String label;
    private Float startX;
    private Float startY;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * Passes the event to WebView's own handling but returns true whatever that returns, so the
     * view keeps receiving the rest of each gesture after ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        event.getAction();

        return true;
    }

}
