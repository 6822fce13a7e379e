/*
 * Reuses the favorite-goods row and listeners and changes only the price line, which drops the
 * current price.
 */
package com.lordatix.plat_user_lib.adapter;

import com.lordatix.basekit.entity.BaseGoodsBean;

import java.util.List;

/**
 * 收藏的下架商品：标题与收藏时价格，取消收藏
 */
public class OffShelfGoodsAdapter extends FavoriteGoodsAdapter {

    public OffShelfGoodsAdapter(List<BaseGoodsBean> data) {
        super(data);
    }

    @Override
    protected String priceText(BaseGoodsBean item) {
        return "已下架  收藏时 ¥" + item.getFav_price();
    }
}
