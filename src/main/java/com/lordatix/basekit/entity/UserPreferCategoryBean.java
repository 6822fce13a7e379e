/*
 * The category id and tag name are read-only; the selected flag starts false and is changed
 * through setSelected.
 */
package com.lordatix.basekit.entity;

/**
 * 偏好设置里的一个类目：id、名称，是否已选
 */
public class UserPreferCategoryBean {

    private String id;
    private String tag_name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
