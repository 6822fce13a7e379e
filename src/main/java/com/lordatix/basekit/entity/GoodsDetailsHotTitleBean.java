/*
 * Wraps one GoodsDetailsEntity reference behind a getter and setter, so the details object can be
 * carried as a separate type.
 */
package com.lordatix.basekit.entity;

public class GoodsDetailsHotTitleBean {

    private GoodsDetailsEntity goodsDetailsEntity;

    public GoodsDetailsEntity getGoodsDetailsEntity() {
        return goodsDetailsEntity;
    }

    public void setGoodsDetailsEntity(GoodsDetailsEntity goodsDetailsEntity) {
        this.goodsDetailsEntity = goodsDetailsEntity;
    }
}
