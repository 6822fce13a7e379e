/*
 * Describes one row of a followed-shops list. A row can carry a single followed shop or a list of
 * recommended shops, and the row type tells the adapter which of the two to use.
 */
package com.lordatix.plat_user_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * There is no constructor, so itemType stays 0 until setItemType is called, and 0 matches neither
 * TYPE_1 nor TYPE_2.
 */
public class FocusShopMutiEntity implements MultiItemEntity {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    private List<MyFlowShopResponse.FollowShopListBean> recommend_shop;
    /**
     * Despite its name, this holds one shop bean, not a list.
     */
    private MyFlowShopResponse.FollowShopListBean follow_shop_list;
    private int itemType;

    public MyFlowShopResponse.FollowShopListBean getFollow_shop_list() {
        return follow_shop_list;
    }

    public void setFollow_shop_list(MyFlowShopResponse.FollowShopListBean follow_shop_list) {
        this.follow_shop_list = follow_shop_list;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<MyFlowShopResponse.FollowShopListBean> getRecommend_shop() {
        return recommend_shop;
    }

    public void setRecommend_shop(List<MyFlowShopResponse.FollowShopListBean> recommend_shop) {
        this.recommend_shop = recommend_shop;
    }
}
