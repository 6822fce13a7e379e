/*
 * Image view that adds one of four custom drawable states, picked by an integer type, so a
 * state-list drawable can show a different image for each state. The type comes from the
 * selector_type attribute at construction and changes through setType, which rebuilds the drawable
 * state.
 */
package com.lordatix.plat_search_lib.util.orderview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lordatix.plat_search_lib.R;

public class SelectorImageView extends AppCompatImageView
{
    final int[] typeAttrs = {R.attr.selector_type};
    final int[] normalState = {R.attr.selector_type_normal};
    final int[] selectedState = {R.attr.selector_type_selected};
    final int[] upState = {R.attr.selector_type_up};
    final int[] downState = {R.attr.selector_type_down};
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SELECTED = 2;
    public static final int TYPE_UP = 3;
    public static final int TYPE_DOWN = 4;
    private int type = 1;

    public SelectorImageView(Context context)
    {
        this(context, null);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        // Reserves one extra slot for the single custom state merged below; a type outside 1 to 4
        // merges nothing and leaves only the standard states.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        switch (type)
        {
        case 1:
            View.mergeDrawableStates(drawableState, normalState);
            break;
        case 2:
            View.mergeDrawableStates(drawableState, selectedState);
            break;
        case 3:
            View.mergeDrawableStates(drawableState, upState);
            break;
        case 4:
            View.mergeDrawableStates(drawableState, downState);
            break;
        }

        return drawableState;
    }

    public void setType(int type)
    {
        this.type = type;
        // Makes the view call onCreateDrawableState again, so the drawable switches to the item
        // for the new type.
        refreshDrawableState();
    }

    public SelectorImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, this.typeAttrs);
        if (typedArray != null)
        {
            // Index 0 is selector_type, the only entry in typeAttrs; when the attribute is absent
            // the type defaults to 1.
            setType(typedArray.getInt(0, 1));
            typedArray.recycle();
        }
    }
}
