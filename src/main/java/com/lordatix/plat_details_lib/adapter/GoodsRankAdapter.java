/*
 * Binds each row of the ranking: its place, title, price, sales count and main picture. The
 * picture is loaded through Glide after ImageLoaderHelper turns it into a URL.
 */
package com.lordatix.plat_details_lib.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.plat_details_lib.R;

import java.util.List;

/**
 * 热销榜的商品：名次、图、标题、券后价、销量
 */
public class GoodsRankAdapter extends BaseQuickAdapter<BaseGoodsBean, BaseViewHolder> {

    public GoodsRankAdapter(List<BaseGoodsBean> data) {
        super(R.layout.details_item_goods_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseGoodsBean item) {
        // The place is the holder's adapter position plus one, so the first item shows 1. It
        // follows list order, not a field of the goods.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_sales, "已售" + item.getSales());
        Glide.with(mContext).load(ImageLoaderHelper.getImageUrl(item.getMain_pic())).into((ImageView) helper.getView(R.id.img_goods));
    }
}
