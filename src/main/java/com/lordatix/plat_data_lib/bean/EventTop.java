package com.lordatix.plat_data_lib.bean;

/**
 * EventBus message asking the list at one position to scroll back to the top.
 */
public class EventTop {
    private int pos;

    public EventTop(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
