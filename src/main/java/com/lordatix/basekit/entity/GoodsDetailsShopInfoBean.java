/*
 * Wraps a single GoodsDetailsEntity reference with a getter and setter; it has no other state and
 * no serialization.
 */
package com.lordatix.basekit.entity;

public class GoodsDetailsShopInfoBean {
    public GoodsDetailsEntity getGoodsDetailsEntity() {
        return goodsDetailsEntity;
    }

    public void setGoodsDetailsEntity(GoodsDetailsEntity goodsDetailsEntity) {
        this.goodsDetailsEntity = goodsDetailsEntity;
    }

    private GoodsDetailsEntity goodsDetailsEntity;


}
