/*
 * Wraps a GoodsDetailsEntity as one row of a multi-item list; the row kind is chosen at
 * construction and can be changed later through setItemType.
 */
package com.lordatix.plat_details_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordatix.basekit.entity.GoodsDetailsEntity;

public class PlaningPosterMutiEntity implements MultiItemEntity {

    /**
     * Kinds run from 1 to 5, so an itemType of 0 matches none of them.
     */
    public  static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    private int itemType;
    private GoodsDetailsEntity entity;
    public PlaningPosterMutiEntity(int itemType,GoodsDetailsEntity entity) {
        this.itemType = itemType;
        this.entity = entity;
    }


    public GoodsDetailsEntity getEntity() {
        return entity;
    }

    public void setEntity(GoodsDetailsEntity entity) {
        this.entity = entity;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
