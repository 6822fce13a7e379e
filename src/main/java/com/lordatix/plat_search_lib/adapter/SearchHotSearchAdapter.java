/*
 * Fills each search_item_hot_search cell with the entry's value text. The list passed to the
 * constructor becomes the adapter's data.
 */
package com.lordatix.plat_search_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.SearchHotSearchBean;
import com.lordatix.plat_search_lib.R;

import java.util.List;

/**
 * 热搜词：两列，每格一个词
 */
public class SearchHotSearchAdapter extends BaseQuickAdapter<SearchHotSearchBean, BaseViewHolder> {

    public SearchHotSearchAdapter(List<SearchHotSearchBean> data) {
        super(R.layout.search_item_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHotSearchBean item) {
        helper.setText(R.id.tv_hot_search_name, item.getValue());
    }
}
