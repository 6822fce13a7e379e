/*
 * Binds favorited goods rows: convert fills the title and a price line from priceText, and
 * registers the cancel-favorite view so its taps reach the item-child listener. Subclasses change
 * only the price line by overriding priceText, as OffShelfGoodsAdapter does.
 */
package com.lordatix.plat_user_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 收藏的在线商品：标题、收藏时价格与现价，取消收藏
 */
public class FavoriteGoodsAdapter extends BaseQuickAdapter<BaseGoodsBean, BaseViewHolder> {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnGoodsItemActionListener {
        void onRemoveClick(BaseGoodsBean goods);

        void onGoodsClick(BaseGoodsBean goods);
    }

    private OnRefreshListener refreshListener;

    public FavoriteGoodsAdapter(List<BaseGoodsBean> data) {
        super(R.layout.user_item_favorite_goods, data);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Sends a whole-row tap to onGoodsClick and any registered child tap to onRemoveClick. Since
     * convert registers only tv_cancel_fav, a child tap always means removal.
     */
    public void setOnGoodsItemActionListener(OnGoodsItemActionListener listener) {
        setOnItemClickListener((adapter, view, position) -> listener.onGoodsClick(getItem(position)));
        setOnItemChildClickListener((adapter, view, position) -> listener.onRemoveClick(getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseGoodsBean item) {
        helper.setText(R.id.tv_goods_title, item.getD_title());
        helper.setText(R.id.tv_goods_price, priceText(item));
        helper.addOnClickListener(R.id.tv_cancel_fav);
    }

    /**
     * Example: fav_price 9.9 and price 8.5 give "收藏时 ¥9.9  现价 ¥8.5".
     */
    protected String priceText(BaseGoodsBean item) {
        return "收藏时 ¥" + item.getFav_price() + "  现价 ¥" + item.getPrice();
    }
}
