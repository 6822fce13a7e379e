/*
 * Holds one hot-search entry through two strings, corner and value, each null until its setter
 * runs.
 */
package com.lordatix.basekit.entity;

public class SearchHotSearchBean {

    private String corner;
    private int jump_type;
    private String value;

    public String getCorner() {
        return corner;
    }

    public String getValue() {
        return value;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
