/*
 * One row of a multi-type goods-details list: itemType picks the row kind and a set of
 * independent, nullable payload fields carries the row's data. There is no constructor, so callers
 * build an empty instance, call setItemType and then whichever setters the row needs. Nothing here
 * checks that the payload that was filled matches the type. getItemType is what a BaseQuickAdapter
 * multi-item adapter reads to choose the layout for the row.
 */
package com.lordatix.plat_details_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordatix.basekit.entity.GoodsCompassEntity;
import com.lordatix.basekit.entity.GoodsDetailsAuthorBean;
import com.lordatix.basekit.entity.GoodsDetailsBasicInfoBean;
import com.lordatix.basekit.entity.GoodsDetailsComentsBean;
import com.lordatix.basekit.entity.GoodsDetailsHotTitleBean;
import com.lordatix.basekit.entity.GoodsDetailsMaterialBean;
import com.lordatix.basekit.entity.GoodsDetailsShopInfoBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;

public class GoodsDetailsMutiEntity implements MultiItemEntity {

    /**
     * Row kinds run from 0 to 10 and must stay distinct, because the adapter maps each value to
     * one layout. An instance whose setItemType never runs reports 0, which is TYPE_ACTIVITY.
     */
    public static final int TYPE_ACTIVITY = 0;
    public static final int TYPE_STATUE = 1;
    public static final int TYPE_BASIC = 2;
    public static final int TYPE_SHOP = 3;
    public static final int TYPE_COMMENTS = 4;
    public static final int TYPE_AUTHOR = 5;
    public static final int TYPE_MATERIAL = 6;
    public static final int TYPE_HOT = 7;//爆款详情
    public static final int TYPE_GOODS = 8;//猜你喜欢
    //当前数据来源
    public static final int TYPE_DATA_COMPASS = 9;
    //历史数据来源
    public static final int TYPE_DATA_COMPASS_RECORD = 10;



    private int itemType;
    /**
     * No payload field is initialised, so each getter returns null until its own setter has run.
     */
    private GoodsDetailsHotTitleBean goodsDetailsHotTitleBean;
    private GoodsDetailsMaterialBean goodsDetailsMaterialBean;
    private GoodsDetailsBasicInfoBean goodsDetailsBasicInfoBean;
    private GoodsDetailsAuthorBean goodsDetailsAuthorBean;
    private GoodsDetailsShopInfoBean goodsDetailsShopInfoBean;
    private GoodsDetailsComentsBean goodsDetailsComentsBean;
    /**
     * Holds a single RecommendGoodsBaseBean, not a collection.
     */
    private RecommendGoodsBaseBean goodsBeans;
    /**
     * There is only one GoodsCompassEntity field, so within this class current-data and record
     * compass rows can differ only by itemType.
     */
    private GoodsCompassEntity dataCompass;

    public GoodsCompassEntity getDataCompass() {
        return dataCompass;
    }

    public void setDataCompass(GoodsCompassEntity dataCompass) {
        this.dataCompass = dataCompass;
    }

    public RecommendGoodsBaseBean getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(RecommendGoodsBaseBean goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    public GoodsDetailsComentsBean getGoodsDetailsComentsBean() {
        return goodsDetailsComentsBean;
    }

    public void setGoodsDetailsComentsBean(GoodsDetailsComentsBean goodsDetailsComentsBean) {
        this.goodsDetailsComentsBean = goodsDetailsComentsBean;
    }

    public GoodsDetailsAuthorBean getGoodsDetailsAuthorBean() {
        return goodsDetailsAuthorBean;
    }

    public void setGoodsDetailsAuthorBean(GoodsDetailsAuthorBean goodsDetailsAuthorBean) {
        this.goodsDetailsAuthorBean = goodsDetailsAuthorBean;
    }

    public GoodsDetailsShopInfoBean getGoodsDetailsShopInfoBean() {
        return goodsDetailsShopInfoBean;
    }

    public void setGoodsDetailsShopInfoBean(GoodsDetailsShopInfoBean goodsDetailsShopInfoBean) {
        this.goodsDetailsShopInfoBean = goodsDetailsShopInfoBean;
    }

    public GoodsDetailsBasicInfoBean getGoodsDetailsBasicInfoBean() {
        return goodsDetailsBasicInfoBean;
    }

    public void setGoodsDetailsBasicInfoBean(GoodsDetailsBasicInfoBean goodsDetailsBasicInfoBean) {
        this.goodsDetailsBasicInfoBean = goodsDetailsBasicInfoBean;
    }

    public GoodsDetailsMaterialBean getGoodsDetailsMaterialBean() {
        return goodsDetailsMaterialBean;
    }

    public void setGoodsDetailsMaterialBean(GoodsDetailsMaterialBean goodsDetailsMaterialBean) {
        this.goodsDetailsMaterialBean = goodsDetailsMaterialBean;
    }

    public GoodsDetailsHotTitleBean getGoodsDetailsHotTitleBean() {
        return goodsDetailsHotTitleBean;
    }

    public void setGoodsDetailsHotTitleBean(GoodsDetailsHotTitleBean goodsDetailsHotTitleBean) {
        this.goodsDetailsHotTitleBean = goodsDetailsHotTitleBean;
    }

    /**
     * Called by the multi-item adapter for each row; it returns whatever setItemType last stored,
     * with no range check.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Stores any int without checking it against the TYPE_ constants.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
