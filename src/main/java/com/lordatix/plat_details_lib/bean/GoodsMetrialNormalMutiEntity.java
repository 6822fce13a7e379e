/*
 * Pairs one LocalGoodsResourceBean with a fixed row kind (media, picture or text) for a multi-item
 * material list. The kind is set only in the constructor, while the resource can be swapped later.
 */
package com.lordatix.plat_details_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;

/**
 * Description: goods metrial normal entity
 */
public class GoodsMetrialNormalMutiEntity implements MultiItemEntity {

    /**
     * Numbered from 0 here, unlike PurePushMetrialMutiEntity, whose text, picture and media kinds
     * start at 1.
     */
    public static final int TYPE_MEDIA = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_TEXT = 2;

    private int itemType;
    private LocalGoodsResourceBean localGoodsResourceBean;

    public GoodsMetrialNormalMutiEntity(int itemType, LocalGoodsResourceBean localGoodsResourceBean) {
        this.itemType = itemType;
        this.localGoodsResourceBean = localGoodsResourceBean;
    }
    public void setLocalGoodsResourceBean(LocalGoodsResourceBean localGoodsResourceBean){
        this.localGoodsResourceBean = localGoodsResourceBean;
    }
    public LocalGoodsResourceBean getLocalGoodsResourceBean(){
        return localGoodsResourceBean;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}
