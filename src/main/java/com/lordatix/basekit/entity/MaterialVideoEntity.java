/*
 * Holds two strings, a cover address and a video address, with getters only and no setters.
 */
package com.lordatix.basekit.entity;

/**
 * 视频素材：封面图和视频地址
 */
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
