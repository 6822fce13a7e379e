/*
 * Lists the collection groups that hold a goods, binding only each group's name into its row. No
 * child views are registered for clicks.
 */
package com.lordatix.plat_details_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.GoodsCollectionGroupListResponse;
import com.lordatix.plat_details_lib.R;

import java.util.List;

/**
 * 收录了商品的采集群
 */
public class GoodsCollectAdapter extends BaseQuickAdapter<GoodsCollectionGroupListResponse.Data, BaseViewHolder> {

    public GoodsCollectAdapter(List<GoodsCollectionGroupListResponse.Data> data) {
        super(R.layout.details_item_collect_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCollectionGroupListResponse.Data item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
