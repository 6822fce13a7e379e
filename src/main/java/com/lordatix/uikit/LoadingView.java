/*
 * A small indeterminate spinner. Both constructors pass progressBarStyleSmall as the default style
 * attribute, so attributes given in XML still override it.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 按钮内的加载动画（不定进度的小圆圈）
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleSmall);
        setIndeterminate(true);
    }
}
