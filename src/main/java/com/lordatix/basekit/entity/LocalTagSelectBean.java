/*
 * Tracks a tag's selection with a mutable flag, while the name and id cannot change once set.
 */
package com.lordatix.basekit.entity;

/**
 * 一个可选的标签（推荐理由等）：名称与是否选中
 */
public class LocalTagSelectBean {
    private String id;
    private String name;
    private boolean selected;

    public LocalTagSelectBean() {
    }

    /**
     * Sets the name and selection only, leaving id null.
     */
    public LocalTagSelectBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
