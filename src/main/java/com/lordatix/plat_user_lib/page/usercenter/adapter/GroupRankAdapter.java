/*
 * Binds the rows of one ranking list: each row shows its 1-based place, the title and a price
 * prefixed with ¥, and the whole row is registered as a child click target.
 */
package com.lordatix.plat_user_lib.page.usercenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.GroupRankBean;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 团长实时榜的一个分类（stageType）：名次、商品标题、券后价；整行（rank_item_base）打开商品详情
 */
public class GroupRankAdapter extends BaseQuickAdapter<GroupRankBean, BaseViewHolder> {

    public GroupRankAdapter(String stageType, List<GroupRankBean> data) {
        super(R.layout.user_item_group_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupRankBean item) {
        // The place is the adapter position minus the header rows plus one, so with one header the
        // first item at position 1 shows 1.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() - getHeaderLayoutCount() + 1));
        helper.setText(R.id.tv_title, item.getD_title());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // The row is a child click target, so the page handles it in its child click listener by
        // the rank_item_base id.
        helper.addOnClickListener(R.id.rank_item_base);
    }
}
