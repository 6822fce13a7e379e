/*
 * A bottom menu item that pairs an icon with a title, both inflated from its own layout. Callers
 * fill the icon and title through setItem and read the title back as a string. A listener typed by
 * item position can be stored through setOnItemClicked.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * description: 商品详情底部菜单项（图标 + 标题）
 */

public class GoodsDetailsBottomMenuView extends LinearLayout {

    private AppCompatTextView titleView;
    private AppCompatImageView icon;
    private OnItemClickListener listener;

    public GoodsDetailsBottomMenuView(Context context) {
        this(context, null);
    }

    public GoodsDetailsBottomMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDetailsBottomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views are resolved here, so setItem can be called right after construction.
        initViews();
    }

    private void initViews() {
        // With attachToRoot set to true, the layout's children are added to this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_deatils_bottom_menu, this, true);
        titleView = view.findViewById(R.id.menu_title);
        icon = view.findViewById(R.id.menu_icon);
    }


    public void setItem(String title, int iconId) {
        titleView.setText(title);
        icon.setImageResource(iconId);
    }

    public String getTitle() {
        // Returns the current text, which is an empty string before setItem is called.
        return titleView.getText().toString();
    }

    public void setOnItemClicked(OnItemClickListener listener) {
        // Replaces any earlier listener, and null is accepted.
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
