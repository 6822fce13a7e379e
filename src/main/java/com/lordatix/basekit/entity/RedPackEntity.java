/*
 * Holds a red packet amount and a withdrawal-display flag, both as strings, exposed through
 * getters only.
 */
package com.lordatix.basekit.entity;

public class RedPackEntity {
    private String red_packet_amount;
    private String show_withdrawal;

    public String getRed_packet_amount() {
        return red_packet_amount;
    }

    public String getShow_withdrawal() {
        return show_withdrawal;
    }
}
