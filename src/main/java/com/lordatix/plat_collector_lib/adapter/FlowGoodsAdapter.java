/*
 * Binds collector-group messages that carry goods to rows showing picture, title, price, coupon,
 * sales count and message time. convert reads the message's goods_info, and because rows are
 * recycled it writes every field on each bind.
 */
package com.lordatix.plat_collector_lib.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lordatix.basekit.entity.ColGroupMsgBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.utinity.PriceUtils;
import com.lordatix.plat_collector_lib.R;

import java.util.List;

/**
 * 采集群的商品：群消息里带的商品（图、标题、券后价、券、销量）
 */
public class FlowGoodsAdapter extends BaseQuickAdapter<ColGroupMsgBean, BaseViewHolder> {

    public FlowGoodsAdapter(List<ColGroupMsgBean> data) {
        super(R.layout.collector_item_flow_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColGroupMsgBean item) {
        ColGroupMsgBean.GoodsInfoBean goods = item.getGoods_info();
        // Without goods, every text is cleared and the image controller is dropped, so a recycled
        // row shows nothing from an earlier message.
        if (goods == null) {
            helper.setText(R.id.tv_goods_title, "");
            helper.setText(R.id.tv_price, "");
            helper.setText(R.id.tv_coupon, "");
            helper.setText(R.id.tv_sell_count, "");
            helper.setText(R.id.tv_time, "");
            ((SimpleDraweeView) helper.getView(R.id.img_goods)).setController(null);
            return;
        }
        helper.setText(R.id.tv_goods_title, goods.getD_title());
        helper.setText(R.id.tv_price, "¥" + PriceUtils.formatAmount(goods.getJiage()));
        String coupon = goods.getQuan_jine();
        // Only an empty value or the exact string "0" hides the coupon; any other value fills the
        // %s元券 pattern with PriceUtils' formatting of it.
        helper.setText(R.id.tv_coupon, TextUtils.isEmpty(coupon) || "0".equals(coupon) ? "" : FormatUtils.format("%s元券", PriceUtils.formatAmount(coupon)));
        // Sales show as 已售N件, so "120" gives 已售120件, and an empty value leaves the field blank.
        helper.setText(R.id.tv_sell_count, TextUtils.isEmpty(goods.getXiaoliang()) ? "" : FormatUtils.format("已售%s件", goods.getXiaoliang()));
        // A null create_time is shown as an empty string rather than passed on to setText.
        helper.setText(R.id.tv_time, item.getCreate_time() == null ? "" : item.getCreate_time());
        ImageLoader.loadImage(goods.getPic(), (SimpleDraweeView) helper.getView(R.id.img_goods));
    }
}
