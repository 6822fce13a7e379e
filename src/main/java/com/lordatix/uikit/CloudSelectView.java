/*
 * Selectable label row holding a title and a selection indicator. Attributes from the
 * cloud_bot_select styleable set the label, the initial selection, and whether the indicator is
 * drawn as a circle or a rectangle. setSelectedState swaps the indicator image for that style and
 * records the state that getSelected returns.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public class CloudSelectView extends LinearLayout {
    int iconResId;
    boolean selected, circle;
    String label;
    private AppCompatImageView selectIcon;
    private AppCompatTextView titleView;

    public CloudSelectView(Context context) {
        this(context, null);
    }

    public CloudSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.cloud_bot_select);
        label = ta.getString(R.styleable.cloud_bot_select_label);
        iconResId = ta.getResourceId(R.styleable.cloud_bot_select_resourceId, R.mipmap.icon_unselected);
        selected = ta.getBoolean(R.styleable.cloud_bot_select_selected, false);
        // circle defaults to true, so without the attribute the round selected and unselected
        // mipmaps are used.
        circle = ta.getBoolean(R.styleable.cloud_bot_select_circle, true);
        ta.recycle();
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cloud_bot_select1, this, true);
        selectIcon = rootView.findViewById(R.id.img_select);
        titleView = rootView.findViewById(R.id.tv_title);
        setTitleText(label, iconResId);
        setSelectedState(selected);
    }

    /**
     * Clicks are taken by the indicator image only, not the whole row.
     */
    public void setSelectClickListener(OnClickListener onClickListener) {
        if (selectIcon != null) {
            selectIcon.setOnClickListener(onClickListener);
        }
    }

    public void setTitleText(String title, int iconId) {
        titleView.setText(title);
    }

    public void setTitleOnly(String title, String icon) {
        titleView.setText(title);
    }

    public void setSelectedState(boolean selected) {
        if (circle) {
            selectIcon.setImageResource(selected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
        } else {
            selectIcon.setImageResource(selected? R.drawable.cloud_rect_select :R.drawable.cloud_rect_unselect);
        }
        // Storing the flag after the image swap keeps getSelected in step with what is shown.
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Expects a resolved color value, not a color resource id.
     */
    public void setTextColor(int textColor) {
        titleView.setTextColor(textColor);
    }

    /**
     * TextView.setTextSize with one argument treats the value as scaled pixels, so 14 here means
     * 14sp.
     */
    public void setTextSize(int size) {
        titleView.setTextSize(size);
    }
}
