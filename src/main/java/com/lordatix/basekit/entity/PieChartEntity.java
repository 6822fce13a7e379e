package com.lordatix.basekit.entity;

import java.util.List;

/**
 * 饼图数据：各项与总数
 */
public class PieChartEntity {
    private List<ChartEntity> list;
    private int amount;

    public List<ChartEntity> getList() {
        return list;
    }

    public int getAmount() {
        return amount;
    }
}
