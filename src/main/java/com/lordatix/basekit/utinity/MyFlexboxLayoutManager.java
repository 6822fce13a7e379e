package com.lordatix.basekit.utinity;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 流式排列的标签（换行）
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
