/*
 * A FrameLayout whose constructors all funnel into the four-argument one, so
 * CornerHelper.initCorner applies corner settings from XML attributes once per instance. setCorner
 * passes a new corner and border width to CornerHelper after construction.
 */
package com.lordatix.uikit.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CornerFrameLayout extends FrameLayout {
    public CornerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public CornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        CornerHelper.initCorner(this, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runtime counterpart of the XML attributes; both values go to CornerHelper unchanged.
     */
    public void setCorner(int corner, int borderWidth) {
        CornerHelper.setCorner(this, corner, borderWidth);
    }
}
