/*
 * A single-choice grid. The selected position is marked by showing the empty index label. A tap
 * selects the cell, redraws everything and then tells the listener.
 */
package com.lordatix.plat_details_lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.plat_details_lib.R;

import java.util.List;

/**
 * 单图营销图的素材：选一张，选择变了告诉监听者
 */
public class SelectedResourceAdapter extends BaseQuickAdapter<LocalGoodsResourceBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first item is marked before any tap.
     */
    private int selectedPosition;
    private Runnable onSelectChange;

    public SelectedResourceAdapter(List<LocalGoodsResourceBean> data) {
        super(R.layout.details_item_pic_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalGoodsResourceBean item) {
        ImageLoader.loadImage(item.getUrl(), (SimpleDraweeView) helper.getView(R.id.img));
        // Found by equality in the data, so when items are equal the first match's position is
        // used.
        int position = getData().indexOf(item);
        helper.getView(R.id.tv_index).setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_index, "");
        helper.itemView.setOnClickListener(v -> {
            // Selects the position captured when the cell was bound.
            setSelectedPosition(position);
            if (onSelectChange != null) {
                onSelectChange.run();
            }
        });
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnSelectChangeListener(Runnable listener) {
        onSelectChange = listener;
    }
}
