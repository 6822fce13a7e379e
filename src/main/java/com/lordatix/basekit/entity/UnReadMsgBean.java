/*
 * Carries one unread-message count, which is zero when it is not set.
 */
package com.lordatix.basekit.entity;

public class UnReadMsgBean {
    private int total;

    public int getTotal() {
        return total;
    }
}
