/*
 * The total is an int and reads 0 when unset, while the two amounts stay strings and are never
 * parsed here.
 */
package com.lordatix.basekit.entity;

/**
 * 京东业绩汇总（jd-order-total）：有效订单数、成交金额、预估佣金
 */
public class JdIncomeEntity {
    private int total;
    private String totalPrice;
    private String totalPreFee;

    public int getTotal() {
        return total;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPreFee() {
        return totalPreFee;
    }
}
