package com.lordatix.plat_home_lib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Height-animating layout: it swaps between 0 and the height it measured once after its first
 * layout. The expanded flag only sets the direction of the next animation.
 */
public class DropExpandLayout extends RelativeLayout {

    private boolean expanded;
    private int expandedHeight;
    private long animationDuration;
    private View targetView;


    public DropExpandLayout(Context context) {
        this(context, null);
    }


    public DropExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DropExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        targetView = this;
        this.expanded = true;
        this.animationDuration = 300; // 300ms
        // Posted so the read happens after the first measure. Before that, getMeasuredHeight() is
        // 0.
        captureExpandedHeight();

    }

    private void animate(long duration) {
        ValueAnimator valueAnimator;
        if (expanded) {
            valueAnimator = ValueAnimator.ofFloat(0, expandedHeight);
        } else {
            valueAnimator = ValueAnimator.ofFloat(expandedHeight, 0);
        }

        // the height animation runs for half the duration, after a delay of the other half
        valueAnimator.setDuration(duration/2);
        valueAnimator.setStartDelay(duration/2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // The height is cut to a whole pixel, so the last frame lands exactly on 0 or
                // expandedHeight.
                setViewHeight(targetView, value.intValue());

            }
        });
        valueAnimator.start();
    }

    private void captureExpandedHeight() {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                // The height is captured only once. If it reads 0 here, every later animation runs
                // from 0 to 0.
                if (expandedHeight <= 0) {
                    expandedHeight = targetView.getMeasuredHeight();
                }
            }
        });
    }

    /**
     * <p>This will collapse your view with animation duration set by {@link #setAnimationDuration(long)}, default is 300ms</p>
     *
     */
    public void collapse() {
        this.expanded = false;

        animate(animationDuration);
    }

    /**
     * <p>This will expand your view with animation duration set by {@link #setAnimationDuration(long)}, default is 300ms</p>
     *
     */
    public void expand() {
        this.expanded = true;

        animate(animationDuration);
    }


    /**
     * <p>Sets the expanded state; when not expanded, the view is collapsed almost instantly</p>
     *
     * @param expanded whether want to show it expanded, default is true
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        // Only the collapsed state is applied, in 10 ms (5 delay + 5 run). Setting true changes
        // the flag but does not animate.
        if (!expanded) {
            animate(10);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setViewHeight(View view, int height) {
        // The view must already have layout params, which it gets once added to a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;

        view.requestLayout();
    }

    public void toggle() {
        if(expanded){
            collapse();
        }else{
            expand();
        }
    }


    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }
}
