package com.lordatix.basekit.entity;

public class AdvancedStrategyEntity {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
