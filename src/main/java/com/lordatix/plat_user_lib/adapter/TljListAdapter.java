/*
 * Binds the rows of one list tab. The type given at construction, not the item, picks the action
 * label for every row, and share and action taps go to the item-child listener.
 */
package com.lordatix.plat_user_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.TljListBean;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 我的淘礼金：名称、面额与领用数量；发放中、使用中可分享、停止发放，已结束的可再创建
 */
public class TljListAdapter extends BaseQuickAdapter<TljListBean.DataBean, BaseViewHolder> {

    private final String type;

    public TljListAdapter(List<TljListBean.DataBean> data, String type) {
        super(R.layout.user_item_tlj, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TljListBean.DataBean item) {
        helper.setText(R.id.tv_tlj_name, item.getName());
        // Example: per_face 5, use_num 2 and total_num 10 give "单个 ¥5  已领 2/10  发放至 " followed by
        // send_end_time.
        helper.setText(R.id.tv_tlj_info, "单个 ¥" + item.getPer_face() + "  已领 " + item.getUse_num() + "/" + item.getTotal_num()
                + "  发放至 " + item.getSend_end_time());
        helper.setText(R.id.tv_stop_send, "3".equals(type) ? "再次创建" : "停止发放");
        helper.addOnClickListener(R.id.img_share, R.id.stop_send_layout);
    }
}
