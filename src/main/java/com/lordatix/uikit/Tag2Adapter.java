/*
 * Shows material groups as tags reading name(size), with one tag highlighted. selectedPosition
 * starts at 0, so the first tag is highlighted until setSelectedPosition moves it.
 */
package com.lordatix.uikit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.LocalMetrialFliterBean;

import java.util.List;

/**
 * 素材分组标签：名称与数量，选中的一项高亮
 */
public class Tag2Adapter extends BaseQuickAdapter<LocalMetrialFliterBean, BaseViewHolder> {

    private int selectedPosition;

    public Tag2Adapter(List<LocalMetrialFliterBean> data) {
        super(R.layout.item_recommend_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMetrialFliterBean item) {
        helper.setText(R.id.tv_tag, item.getTagName() + "(" + item.getSize() + ")");
        // Compares the row's adapter position with the stored one. setSelectedPosition redraws
        // every row, so the old highlight clears along with the new one being set.
        helper.getView(R.id.tv_tag).setSelected(helper.getAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
