package com.lordatix.plat_data_lib.bean;

public class ChartLegendEntity {
    private String key;
    private String value;

    public ChartLegendEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
