package com.lordatix.basekit.entity;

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
