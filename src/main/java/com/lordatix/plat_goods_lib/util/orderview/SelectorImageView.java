/*
 * An image view that exposes one of four custom drawable states, chosen by an integer type, so
 * that a state-list drawable can show a different image for each state. The type comes from the
 * selector_type attribute at construction, defaulting to TYPE_NORMAL, and can be changed later
 * with setType, which refreshes the drawable state.
 */
package com.lordatix.plat_goods_lib.util.orderview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lordatix.plat_goods_lib.R;

public class SelectorImageView extends AppCompatImageView {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SELECTED = 2;
    public static final int TYPE_UP = 3;
    public static final int TYPE_DOWN = 4;
    final int[] typeAttrs = new int[]{R.attr.selector_type};
    final int[] normalAttrs = new int[]{R.attr.selector_type_normal};
    final int[] selectedAttrs = new int[]{R.attr.selector_type_selected};
    final int[] upAttrs = new int[]{R.attr.selector_type_up};
    final int[] downAttrs = new int[]{R.attr.selector_type_down};

    private int type = TYPE_NORMAL;

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads only selector_type; index 0 refers to the single entry of typeAttrs.
        TypedArray array = context.obtainStyledAttributes(attrs, typeAttrs);
        if (array != null) {
            int initialType = array.getInt(0, TYPE_NORMAL);
            setType(initialType);
            array.recycle();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot holds the state for the current type. A type outside 1 to 4 merges
        // nothing and keeps only the inherited states; this also applies while the superclass
        // constructor runs, because type is still 0 then.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        switch (type) {
            case TYPE_NORMAL:
                mergeDrawableStates(drawableState, normalAttrs);
                break;
            case TYPE_SELECTED:
                mergeDrawableStates(drawableState, selectedAttrs);
                break;
            case TYPE_UP:
                mergeDrawableStates(drawableState, upAttrs);
                break;
            case TYPE_DOWN:
                mergeDrawableStates(drawableState, downAttrs);
                break;
            default:
                break;
        }
        return drawableState;
    }

    public void setType(int type) {
        this.type = type;
        refreshDrawableState();
    }
}
