/*
 * Both lists stay null unless deserialization fills them, since the class has no setters or
 * constructor arguments.
 */
package com.lordatix.basekit.entity;

import java.util.List;

/**
 * 饼图数据：按订单数（list）与按成交额（amount）的各项
 */
public class PieChartEntity {
    private List<ChartEntity> list;
    private List<ChartEntity> amount;

    public List<ChartEntity> getList() {
        return list;
    }

    public List<ChartEntity> getAmount() {
        return amount;
    }
}
