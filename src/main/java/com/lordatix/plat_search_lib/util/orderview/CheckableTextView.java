/*
 * Adds checked state to a TextView so drawable and colour selectors can react to state_checked.
 * setChecked and toggle store the flag and refresh the drawable state. onCreateDrawableState then
 * merges the checked state in whenever the flag is set.
 */
package com.lordatix.plat_search_lib.util.orderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

public class CheckableTextView extends AppCompatTextView implements Checkable {

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Merged into the view's drawable state while checked, so selector items with
     * android:state_checked match.
     */
    private static final int[] CHECKED_STATE = new int[]{android.R.attr.state_checked};

    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room to add CHECKED_STATE.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }

        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Rebuilding the drawable state calls onCreateDrawableState again, so the selectors redraw
        // with the new checked value.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
