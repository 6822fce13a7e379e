/*
 * Describes one row in a user identity list. The row type is either GOLD or NORMAL, and the row
 * may carry an icon id, a level string and a label.
 */
package com.lordatix.plat_user_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * itemType has no setter, so the row type is fixed when the object is built.
 */
public class UserIdentityMutiEntity implements MultiItemEntity {
    private int itemType;
    public static final int GOLD = 1;
    public static final int NORMAL = 2;

    private int icon;
    private String user_level;
    private String label;

    /**
     * Leaves icon at 0 and user_level and label at null, so the bound view has to cope with rows
     * that have no content.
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

    @Override
    public int getItemType() {
        return itemType;
    }
}
