package com.lordatix.basekit.entity;

public class MaterialVideoEntity {
    private String coverUrl;
    private String sourceVideoUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSourceVideoUrl() {
        return sourceVideoUrl;
    }
}
