/*
 * Holds one chart item, a key with its count, and exposes both only through getters.
 */
package com.lordatix.basekit.entity;

/**
 * 图表的一项：名称与数量
 */
public class ChartEntity {
    private String key;
    private int doc_count;

    public String getKey() {
        return key;
    }

    public int getDoc_count() {
        return doc_count;
    }
}
