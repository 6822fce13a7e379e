/*
 * Binds each RecommendGoodsBaseBean into goods_item_stock and chooses, row by row, between the
 * goods layout and the ad image by whether getAdBean returns null. Images load through Glide. Ad
 * clicks go to the listener set by setOnAdClickListener, which is read when the click happens.
 */
package com.lordatix.plat_goods_lib.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.HomeAdBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.plat_goods_lib.R;

import java.util.List;

/**
 * 商品库的格子：商品（图、标题、券后价、券、销量），或一条广告（只有图，点它交给 OnAdClickListener）
 */
public class GoodsStockResultAdapter extends BaseQuickAdapter<RecommendGoodsBaseBean, BaseViewHolder> {

    public interface OnAdClickListener {
        void onAdClick(HomeAdBean adBean);
    }

    private OnAdClickListener onAdClickListener;

    public GoodsStockResultAdapter(List<RecommendGoodsBaseBean> data) {
        super(R.layout.goods_item_stock, data);
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.onAdClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoodsBaseBean item) {
        HomeAdBean ad = item.getAdBean();
        ImageView adImage = helper.getView(R.id.img_stock_ad);
        // Both visibilities are set on every bind because rows are recycled, so an ad row reused
        // for goods must show the goods layout again.
        helper.getView(R.id.layout_stock_goods).setVisibility(ad == null ? View.VISIBLE : View.GONE);
        adImage.setVisibility(ad == null ? View.GONE : View.VISIBLE);
        if (ad != null) {
            Glide.with(adImage).load(ad.getImage()).into(adImage);
            adImage.setOnClickListener(v -> {
                if (onAdClickListener != null) onAdClickListener.onAdClick(ad);
            });
            // Ad rows stop here, so their hidden goods texts keep whatever an earlier bind put
            // there.
            return;
        }
        helper.setText(R.id.tv_stock_title, item.getTitle())
                .setText(R.id.tv_stock_price, "¥" + item.getPrice() + "  券" + item.getCoupon_amount() + "元")
                .setText(R.id.tv_stock_sales, "已售 " + item.getSales());
        ImageView image = helper.getView(R.id.img_stock_goods);
        Glide.with(image).load(item.getMain_pic()).into(image);
    }
}
