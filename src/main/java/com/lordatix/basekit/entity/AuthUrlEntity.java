package com.lordatix.basekit.entity;

/**
 * The address of a platform's authorization page (tb-oauth-url).
 */
public class AuthUrlEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
