/*
 * Backs a dropdown grid of categories with one TextView per GoodsCategoryBean, and highlights the
 * cell whose position equals page. setData swaps in a new list and setPage moves the highlight.
 * Both call notifyDataSetChanged, so getView rebinds every visible cell. getView reuses
 * convertView, so fixed styling is applied once per new view, while text, colour and background
 * are set on each bind.
 */
package com.lordatix.plat_home_lib.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.plat_home_lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单下拉菜单的格子：每个榜单一格，当前页的那格高亮
 */
public class CategoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount is 0 before setData. setData keeps the caller's list object
     * itself, not a copy.
     */
    private List<GoodsCategoryBean> data = new ArrayList<>();
    /**
     * Defaults to 0, so the first cell is highlighted until setPage is called.
     */
    private int page;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GoodsCategoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Highlights the cell at position. */
    public void setPage(int position) {
        page = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public GoodsCategoryBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        // Padding, gravity and text size (13 sp, the TextView default unit) are set only when a
        // new view is built, because a recycled view already carries them.
        if (view == null) {
            view = new TextView(context);
            int padding = DensityUtil.dp2px(context, 8);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(13);
        }
        view.setText(getItem(position).getName());
        // Colour and background are set in both branches because a recycled view keeps the
        // previous cell's look. With page 2, only position 2 gets the FF5C3D colour and the select
        // background.
        boolean selected = position == page;
        view.setTextColor(ContextCompat.getColor(context, selected ? R.color.color_FF5C3D : R.color.color_4A4A4A));
        view.setBackground(ContextCompat.getDrawable(context, selected ? R.drawable.rank_sub_select_bg : R.drawable.rank_sub_normal_bg));
        return view;
    }
}
