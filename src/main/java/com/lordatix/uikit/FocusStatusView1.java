/*
 * A lighter follow chip that uses the same attributes and child ids as FocusStatusView but a
 * different layout. Its container background is cleared, and only the text color, icon visibility
 * and label change with the state. The constructor reads the attributes, inflates the layout,
 * draws the not-followed state and applies the text size in pixels.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * description: 关注状态条目
 */

public class FocusStatusView1 extends LinearLayout {

    private AppCompatImageView statusIcon;
    private AppCompatTextView titleView;
    private LinearLayout container;

    boolean focused;
    /**
     * The default of 12 is applied as raw pixels. An attribute value is converted to pixels by
     * getDimension.
     */
    private float textSize = 12;

    public FocusStatusView1(Context context) {
        this(context, null);
    }

    public FocusStatusView1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusStatusView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.focus_view_select);
        focused = ta.getBoolean(R.styleable.focus_view_select_focus_selected, false);
        textSize = ta.getDimension(R.styleable.focus_view_select_focus_text_size, 12);
        ta.recycle();
        initViews();
    }

    private void initViews() {
        // The ids looked up below must exist in view_focus_status1 as well.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_focus_status1, this, true);
        statusIcon = view.findViewById(R.id.img_statue);
        titleView = view.findViewById(R.id.tv_title);
        container = view.findViewById(R.id.layout);
        // The background is cleared once here. setFocusState never sets it, so it stays empty in
        // both states.
        container.setBackground(null);

        // This must follow the lookups above, because setFocusState dereferences the icon and the
        // title.
        setFocusState(false);//默认初始化为 未关注

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setInfo(String title, int icon) {

    }

    /**
     * 设置关注状态
     *
     * @param focused
     */
    public void setFocusState(boolean focused) {
        // Followed text is gray and not-followed text is blue.
        titleView.setTextColor(focused ? Color.parseColor("#808695") : Color.parseColor("#1962DB"));
        // The icon is visible only in the not-followed state.
        statusIcon.setVisibility(focused ? View.GONE : View.VISIBLE);
        titleView.setText(focused ? "已关注" : "关注");
    }

}
