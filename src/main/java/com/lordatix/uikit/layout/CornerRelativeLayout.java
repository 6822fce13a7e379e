/*
 * The RelativeLayout variant of the corner layouts: every constructor chains down to the
 * four-argument form, which lets RelativeLayout apply its style first and then passes the view and
 * its attributes to CornerHelper.initCorner. No setter exists here, so corner settings come only
 * from construction.
 */
package com.lordatix.uikit.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class CornerRelativeLayout extends RelativeLayout {
    public CornerRelativeLayout(Context context) {
        this(context, null);
    }

    public CornerRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        CornerHelper.initCorner(this, attrs, defStyleAttr, defStyleRes);
    }
}
