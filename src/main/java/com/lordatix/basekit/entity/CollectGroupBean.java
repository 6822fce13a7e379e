/*
 * One collection group in the material circle: id, name, avatar and two counts, all kept as
 * strings. There are no setters, so the values are only read through getters.
 */
package com.lordatix.basekit.entity;

/**
 * 素材圈的采集群组（taobaoapi/cloud-collect-list 的一条）
 */
public class CollectGroupBean {
    private String id;
    private String name;
    private String head_img;
    private String goods_count;
    private String group_push_count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getGroup_push_count() {
        return group_push_count;
    }
}
