/*
 * Wraps one PurePushBean.ListBean as a text, picture or media row of a multi-item list, and
 * carries a mutable selected flag for that row.
 */
package com.lordatix.plat_details_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordatix.basekit.entity.PurePushBean;

public class PurePushMetrialMutiEntity implements MultiItemEntity {
    /**
     * Numbered 1 to 3, with a different base and order from GoodsMetrialNormalMutiEntity, so the
     * two sets of constants are not interchangeable.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PIC = 2;
    public static final int TYPE_MEDIA = 3;
    private int itemType;
    private boolean selected;

    private PurePushBean.ListBean bean;
    /**
     * Leaves selected at its default of false.
     */
    public PurePushMetrialMutiEntity(int itemType, PurePushBean.ListBean bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    public PurePushMetrialMutiEntity(boolean selected, int itemType, PurePushBean.ListBean bean) {
        this.selected = selected;
        this.itemType = itemType;
        this.bean = bean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public PurePushBean.ListBean getBean() {
        return bean;
    }

    public void setBean(PurePushBean.ListBean bean) {
        this.bean = bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
