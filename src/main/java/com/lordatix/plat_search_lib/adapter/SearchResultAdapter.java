/*
 * Binds each goods entry into search_item_goods through chained setText calls and one Glide image
 * load. The texts are built by string concatenation, so a null field is shown as the text "null".
 */
package com.lordatix.plat_search_lib.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.plat_search_lib.R;

import java.util.List;

/**
 * 搜索结果的商品格：图、标题、券后价、券、销量
 */
public class SearchResultAdapter extends BaseQuickAdapter<RecommendGoodsBaseBean, BaseViewHolder> {

    public SearchResultAdapter(List<RecommendGoodsBaseBean> data) {
        super(R.layout.search_item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoodsBaseBean item) {
        // For price 9.9, coupon_amount 5 and sales 120, the row reads "¥9.9", "券 5元" and "已售 120".
        helper.setText(R.id.tv_goods_title, item.getTitle())
                .setText(R.id.tv_goods_price, "¥" + item.getPrice())
                .setText(R.id.tv_goods_coupon, "券 " + item.getCoupon_amount() + "元")
                .setText(R.id.tv_goods_sales, "已售 " + item.getSales());
        ImageView image = helper.getView(R.id.img_goods);
        // The load is scoped to the ImageView, so rebinding a recycled cell replaces the previous
        // image request.
        Glide.with(image).load(item.getMain_pic()).into(image);
    }
}
