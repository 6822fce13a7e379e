package com.lordatix.plat_user_lib.bean;

/**
 * EventBus message asking the page of one tab type to scroll back to the top.
 */
public class EventToTop {
    private String type;

    public EventToTop(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
