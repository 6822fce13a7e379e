package com.lordatix.basekit.entity;

public class ChartEntity {
    private String key;
    private String doc_count;

    public String getDoc_count() {
        return doc_count;
    }

    public String getKey() {
        return key;
    }
}
