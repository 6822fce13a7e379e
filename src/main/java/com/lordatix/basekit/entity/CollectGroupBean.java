package com.lordatix.basekit.entity;

public class CollectGroupBean {
    private String id;

    public String getId() {
        return id;
    }
}
