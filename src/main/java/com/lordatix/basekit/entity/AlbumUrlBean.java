package com.lordatix.basekit.entity;

/**
 * An album's promotion link (album-get-album-link) and its share template, whose tags #推广链接#,
 * #专辑标题# and #推广图# the sharer fills in.
 */
public class AlbumUrlBean {
    public String link_url;
    public String module_config;
}
