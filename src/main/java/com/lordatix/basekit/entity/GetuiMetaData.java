/*
 * Carries three credential strings, an id, a key and a security value. The constructor sets all
 * three together, and setters can replace each one separately. There is no no-argument
 * constructor, so all three must be supplied at creation.
 */
package com.lordatix.basekit.entity;

/**
 * 鉴权
 */

public class GetuiMetaData {
    private String id;
    private String key;
    private String security;

    public GetuiMetaData(String id, String key, String security) {
        this.id = id;
        this.key = key;
        this.security = security;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }
}
