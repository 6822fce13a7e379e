/*
 * Caps fling speed on a RecyclerView: fling clamps each axis velocity to at most 8000 in either
 * direction, then hands the result to the normal RecyclerView fling, so very fast swipes travel no
 * farther than one at that limit.
 */
package com.lordatix.basekit.view.speedrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose fling velocity is clamped to a maximum.
 */
public class SpeedRecyclerView extends RecyclerView {
    private static final int MAX_FLING_VELOCITY = 8000;
    private static final float HALF_SCALE_FACTOR = 0.5f;


    /**
     * Keeps the sign and limits the size: 12000 gives 8000, -9500 gives -8000, while 300 and 0
     * pass through unchanged.
     */
    private int clampFlingVelocity(int velocity) {
        if (velocity > 0) {
            return Math.min(velocity, MAX_FLING_VELOCITY);
        } else {
            return Math.max(velocity, -MAX_FLING_VELOCITY);
        }
    }
    @Override
    public boolean fling(int velocityX, int velocityY) {
        velocityX = clampFlingVelocity(velocityX);
        velocityY = clampFlingVelocity(velocityY);
        return super.fling(velocityX, velocityY);
    }


    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



}
