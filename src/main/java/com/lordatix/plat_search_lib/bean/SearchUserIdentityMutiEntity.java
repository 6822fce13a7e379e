/*
 * Holds one identity badge row for the search user-identity list, typed GOLD or NORMAL. The
 * adapter reads that type through getItemType.
 */
package com.lordatix.plat_search_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchUserIdentityMutiEntity implements MultiItemEntity {

    /**
     * getItemType returns one of these values, and the multi-type adapter uses it to pick the row
     * layout.
     */
    public static final int GOLD = 1;
    public static final int NORMAL = 2;
    private int itemType;

    public SearchUserIdentityMutiEntity(int itemType, int icon, String user_level, String label) {
        this.itemType = itemType;
        this.icon = icon;
        this.user_level = user_level;
        this.label = label;
    }

    /**
     * This constructor leaves icon at 0 and user_level and label null, so callers must fill them
     * through the setters.
     */
    public SearchUserIdentityMutiEntity(int itemType) {
        this.itemType = itemType;
    }

    private int icon;
    private String user_level;
    private String label;

    public int getIcon() {
        return icon;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLabel() {
        return label;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }
}
