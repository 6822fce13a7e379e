/*
 * Row for a user identity list: itemType is GOLD or NORMAL, and each row carries an icon value, a
 * level string and a label.
 */
package com.lordatix.plat_details_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserIdentityMutiEntity implements MultiItemEntity {

    /**
     * NORMAL has the higher value; nothing in this class ties either kind to a particular icon or
     * level.
     */
    public static final int NORMAL = 2;
    public static final int GOLD =  1;
    private int itemType;
    private int icon;
    private String user_level;
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    /**
     * Leaves icon at 0 and user_level and label null until their setters run.
     */
    public UserIdentityMutiEntity(int itemType) {
        this.itemType = itemType;
    }

    public UserIdentityMutiEntity(int itemType, int icon, String user_level, String label) {
        this.itemType = itemType;
        this.icon = icon;
        this.user_level = user_level;
        this.label = label;
    }


    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
