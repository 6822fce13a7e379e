/*
 * An immutable event that carries a content-type string, fixed at construction.
 */
package com.lordatix.plat_user_lib.bean;

/**
 * 回到顶部：用户主页的某个内容页（type 为内容类型）把列表滚回第一行
 */
public class EventToTop {

    private final String type;

    public EventToTop(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
