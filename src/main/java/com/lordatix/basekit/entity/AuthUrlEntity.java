package com.lordatix.basekit.entity;

public class AuthUrlEntity {
    /** The Taobao authorization page's address. */
    private String url;

    public String getUrl() {
        return url;
    }
}
