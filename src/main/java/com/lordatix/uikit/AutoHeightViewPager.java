/*
 * ViewPager whose height follows its tallest retained page. onMeasure lets ViewPager measure
 * first, picks the tallest non-decor child, and passes it to measureHeight, which resolves that
 * height against the parent's height spec.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager  extends ViewPager {

    public AutoHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resolves a height from the spec: EXACTLY returns the spec size; AT_MOST caps the child's
     * height at it, e.g. a 300 px child with a 200 px limit gives 200; UNSPECIFIED returns the
     * child's height. A null view counts as 0, so a pager with no pages measures 0 unless the spec
     * is EXACTLY.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int height = 0;
        int heightSize = View.MeasureSpec.getSize(measureSpec);
        int heightMode = View.MeasureSpec.getMode(measureSpec);
        if (heightMode == View.MeasureSpec.EXACTLY) {//确切   match_parent 100
            result = heightSize;
        } else {
            if (view != null) {
                height = view.getMeasuredHeight();//item
            }
            if (heightMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(height, heightSize);// wrap_content 200- 100---wrap_content
            } else {
                result = height;
            }
        }
        return result;
    }

    /**
     * Measures the given view with UNSPECIFIED width and height specs, letting it take its natural
     * size.
     */
    public void measureChild(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View
                .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = null;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // Decor views such as tab strips are skipped so they never set the pager's height.
            if (((LayoutParams) page.getLayoutParams()).isDecor) {
                continue;
            }
            // Remeasures each retained page with the pager's own specs so measureHeight can read
            // the tallest height.
            page.measure(widthMeasureSpec, heightMeasureSpec);
            if (child == null || page.getMeasuredHeight() > child.getMeasuredHeight()) {
                child = page;
            }
        }
        // Width stays as ViewPager measured it; only the height follows the tallest retained page.
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, child));
    }

}
