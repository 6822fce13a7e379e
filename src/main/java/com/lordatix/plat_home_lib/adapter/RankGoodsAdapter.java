/*
 * Binds BaseGoodsBean rows of a rank list into home_item_rank_goods. Each row is numbered from its
 * position, and its sales figure is labelled according to stageType. Taps on rank_item_base go
 * through BaseQuickAdapter's child-click listener.
 */
package com.lordatix.plat_home_lib.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.entity.RankStageBean;
import com.lordatix.plat_home_lib.R;

import java.util.List;

/**
 * 榜单商品：名次、图、标题、券后价、券与榜单销量；整行点击交给 OnItemChildClickListener
 */
public class RankGoodsAdapter extends BaseQuickAdapter<BaseGoodsBean, BaseViewHolder> {

    /**
     * May be null (set by the second constructor), which gives the plain "销量" label.
     */
    private final String stageType;

    public RankGoodsAdapter(String stageType, List<BaseGoodsBean> data) {
        super(R.layout.home_item_rank_goods, data);
        this.stageType = stageType;
    }

    public RankGoodsAdapter(List<BaseGoodsBean> data) {
        this(null, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseGoodsBean item) {
        // The header count is subtracted so numbering starts at 1 below any headers: with one
        // header, adapter position 1 shows 1 and position 5 shows 5.
        helper.setText(R.id.tv_rank_num, String.valueOf(helper.getAdapterPosition() - getHeaderLayoutCount() + 1));
        helper.setText(R.id.tv_title, item.getD_title());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_coupon, item.getCoupon_amount() + "元券");
        // The label, a space, then getRankSell: for example "销量 1200" when stageType matches
        // neither stage constant.
        helper.setText(R.id.tv_rank_sell, salesLabel() + " " + item.getRankSell());
        ImageView image = helper.getView(R.id.img_goods);
        Glide.with(mContext).load(item.getMain_pic()).into(image);
        helper.addOnClickListener(R.id.rank_item_base);
    }

    private String salesLabel() {
        // equals is called on the constant, so a null stageType compares without error and falls
        // through to "销量".
        if (RankStageBean.STAGE_2_HOUR.equals(stageType)) {
            return RankStageBean.STAGE_2_HOUR_SELL_REMIND;
        }
        if (RankStageBean.STAGE_24_HOUR.equals(stageType)) {
            return RankStageBean.STAGE_24_HOUR_SELL_REMIND;
        }
        return "销量";
    }
}
