package com.lordatix.basekit.entity;

import java.util.List;

public class PieChartEntity {
    private List<ChartEntity> list;
    private List<ChartEntity> amount;

    public List<ChartEntity> getAmount() {
        return amount;
    }

    public List<ChartEntity> getList() {
        return list;
    }
}
