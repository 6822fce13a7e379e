package com.lordatix.uikit.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 页面顶栏
 */
public class QMUITopBar extends RelativeLayout {

    public QMUITopBar(Context context) {
        super(context);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
