/*
 * Adapter for a choice list that shows each item's title and adds " ✓" to the one row whose
 * adapter position equals selectedPosition. A null list is replaced by an empty list.
 */
package com.lordatix.uikit.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择弹框的选项：标题，选中的一项标为“✓”
 */
public class TribeTypeAdapter extends BaseQuickAdapter<BaseItemBean, BaseViewHolder> {

    /**
     * -1 means no row is selected, since no adapter position is negative.
     */
    private int selectedPosition = -1;

    public TribeTypeAdapter(List<BaseItemBean> data) {
        super(R.layout.uikit_item_type_choice, data == null ? new ArrayList<>() : data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row so the old row loses its mark and the new one gains it; e.g. with
        // position 2 selected, title "A" at position 2 shows "A ✓".
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseItemBean item) {
        boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.setText(R.id.tv_title, selected ? item.getTitle() + " ✓" : item.getTitle());
    }
}
