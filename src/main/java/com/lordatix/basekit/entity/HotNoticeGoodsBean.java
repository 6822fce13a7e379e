/*
 * Wraps one RecommendGoodsBaseBean under goods_info, read through a getter.
 */
package com.lordatix.basekit.entity;

public class HotNoticeGoodsBean {
    private RecommendGoodsBaseBean goods_info;

    public RecommendGoodsBaseBean getGoods_info() {
        return goods_info;
    }
}
