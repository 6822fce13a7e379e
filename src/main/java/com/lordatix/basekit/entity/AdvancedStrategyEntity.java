package com.lordatix.basekit.entity;

/** A strategy article (攻略): its title and web page. */
public class AdvancedStrategyEntity {
    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
