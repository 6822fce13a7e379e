/*
 * A follow-status chip made of a background container, an icon and a title, all switched together
 * between a followed and a not-followed look by setFocusState. The constructor reads a focused
 * flag and a text size from attributes, inflates the layout, draws the followed state and applies
 * the text size in pixels.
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
import androidx.core.content.ContextCompat;

/**
 * description: 关注状态条目
 */

public class FocusStatusView extends LinearLayout {

    private AppCompatImageView statusIcon;
    private AppCompatTextView titleView;
    private LinearLayout container;

    boolean focused;
    /**
     * The default of 12 is used directly as pixels. It is not converted from sp.
     */
    private float textSize = 12;

    public FocusStatusView(Context context) {
        this(context, null);
    }

    public FocusStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.focus_view_select);
        focused = ta.getBoolean(R.styleable.focus_view_select_focus_selected, false);
        // getDimension converts units to pixels. Example: 14sp at a scaled density of 3 returns
        // 42, which is then applied as 42 px.
        textSize = ta.getDimension(R.styleable.focus_view_select_focus_text_size, 12);
        ta.recycle();
        initViews();
    }

    private void initViews() {
        // With attachToRoot set to true, the returned view is this layout, so the lookups below
        // search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_focus_status, this, true);
        statusIcon = view.findViewById(R.id.img_statue);
        titleView = view.findViewById(R.id.tv_title);
        container = view.findViewById(R.id.layout);

        // This must come after the three lookups, because setFocusState dereferences all of them.
        setFocusState(true);//默认初始化为 已关注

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
        // A value of true picks the bg_no_focus_13dp drawable, and false picks bg_focused_13dp.
        container.setBackground(focused ? ContextCompat.getDrawable(getContext(), R.drawable.bg_no_focus_13dp) : ContextCompat.getDrawable(getContext(), R.drawable.bg_focused_13dp));
        // Followed text is blue and not-followed text is opaque white.
        titleView.setTextColor(focused ? Color.parseColor("#1962db") : 0xffffffff);
        // The icon is shown only in the not-followed state.
        statusIcon.setVisibility(focused ? View.GONE : View.VISIBLE);
        titleView.setText(focused ? "已关注" : "关注");
    }

}
