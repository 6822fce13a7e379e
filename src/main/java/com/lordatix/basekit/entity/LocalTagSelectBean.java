package com.lordatix.basekit.entity;

public class LocalTagSelectBean {
    private String tag;
    private boolean selected;

    public LocalTagSelectBean(String tag, boolean selected) {
        this.tag = tag;
        this.selected = selected;
    }
}
