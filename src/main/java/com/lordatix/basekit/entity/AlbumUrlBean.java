package com.lordatix.basekit.entity;

public class AlbumUrlBean {
    private String link_url;
    private String module_config;

    public String getLink_url() {
        return link_url;
    }

    public String getModule_config() {
        return module_config;
    }
}
