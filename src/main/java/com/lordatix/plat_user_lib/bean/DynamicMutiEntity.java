/*
 * Wraps one FocusListBean.Social record with an int row type so a multi-type list adapter can
 * choose a layout for it. It also holds a StatusType that an expandable text view reads and writes
 * through ExpandableStatusFix, so the expanded or collapsed state stays with the data item rather
 * than with the view.
 */
package com.lordatix.plat_user_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.lordatix.basekit.entity.FocusListBean;

import com.ctetin.expandabletextviewlibrary.app.ExpandableStatusFix;

public class DynamicMutiEntity implements MultiItemEntity, ExpandableStatusFix {

    public static final int TYPE_DIANPING = 1;
    public static final int TYPE_SHOP_NEW = 2;
    public static final int TYPE_PC_ALBUM = 3;
    public static final int TYPE_COL_GROUP_GOODS_METRIAL = 4;
    public static final int TYPE_COL_GROUP = 5;
    public static final int TYPE_FANGDAN = 6;
    public static final int TYPE_ALBUM = 7;

    /**
     * Sits well outside the 1 to 7 range of the other type codes, so it cannot clash with them if
     * more are added in sequence.
     */
    public static final int TYPE_COL_GROUP_NOR = 100;

    private int itemType;
    private FocusListBean.Social bean;
    /**
     * Starts null and stays null until the expandable text view calls setStatus.
     */
    private StatusType status;


    /**
     * The status is not set here, so a new entity begins with a null status.
     */
    public DynamicMutiEntity(int itemType, FocusListBean.Social bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    public FocusListBean.Social getBean() {
        return bean;
    }

    public void setBean(FocusListBean.Social bean) {
        this.bean = bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public StatusType getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusType status) {
        this.status = status;
    }

}
