package com.lordatix.basekit.entity;

public class FoulOrderTotalEntity {
    private int total;
    private String frozen_commission;

    public String getFrozen_commission() {
        return frozen_commission;
    }

    public int getTotal() {
        return total;
    }
}
