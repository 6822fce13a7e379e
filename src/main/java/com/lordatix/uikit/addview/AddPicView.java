package com.lordatix.uikit.addview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 添加图片控件
 */
public class AddPicView extends LinearLayout {

    public AddPicView(Context context) {
        super(context);
    }

    public AddPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
