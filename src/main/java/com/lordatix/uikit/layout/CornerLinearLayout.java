/*
 * A LinearLayout whose shorter constructors pass null attributes and zero style values down to the
 * four-argument one. That constructor hands the view to CornerHelper.initCorner once per instance,
 * and this class has no setter for changing corners afterwards.
 */
package com.lordatix.uikit.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CornerLinearLayout extends LinearLayout {
    public CornerLinearLayout(Context context) {
        this(context, null);
    }

    public CornerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        CornerHelper.initCorner(this, attrs, defStyleAttr, defStyleRes);
    }
}
