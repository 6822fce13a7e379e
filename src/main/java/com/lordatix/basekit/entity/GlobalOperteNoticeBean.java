/*
 * Carries a notice as image, title and description strings, readable through getters only; nothing
 * in the class sets them.
 */
package com.lordatix.basekit.entity;

public class GlobalOperteNoticeBean {
    private String img;
    private String title;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
