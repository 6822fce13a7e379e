/*
 * Binds each recommendation record into a row of nickname, tags and comment, with no click
 * handling of its own.
 */
package com.lordatix.plat_details_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.GoodsSelectorResponse;
import com.lordatix.plat_details_lib.R;

import java.util.List;

/**
 * 商品的推荐记录：推荐人、理由标签与点评
 */
public class SelectorRecordAdapter extends BaseQuickAdapter<GoodsSelectorResponse.DataBean.ListBean, BaseViewHolder> {

    public SelectorRecordAdapter(List<GoodsSelectorResponse.DataBean.ListBean> data) {
        super(R.layout.details_item_selector_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSelectorResponse.DataBean.ListBean item) {
        helper.setText(R.id.tv_nickname, item.getNickname());
        // Tags arrive as one comma-separated string and are shown with spaces, so "a,b" becomes "a
        // b". Null gives an empty line.
        helper.setText(R.id.tv_tags, item.getTags() == null ? "" : item.getTags().replace(",", " "));
        helper.setText(R.id.tv_comments, item.getComment());
    }
}
