/*
 * Pairs an int count with a commission string, so the count reads 0 when unset while the amount
 * stays null.
 */
package com.lordatix.basekit.entity;

/**
 * 违规订单汇总：笔数与冻结佣金
 */
public class FoulOrderTotalEntity {
    private int total;
    private String frozen_commission;

    public int getTotal() {
        return total;
    }

    public String getFrozen_commission() {
        return frozen_commission;
    }
}
