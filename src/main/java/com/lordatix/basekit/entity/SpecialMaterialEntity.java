/*
 * Every field is set once by the constructor in its parameter order, and the class has no setters.
 * Getters exist only for content and type.
 */
package com.lordatix.basekit.entity;

/**
 * 官方采集群的一条素材：type "0" 文案、"1" 图片
 */
public class SpecialMaterialEntity {
    private String content;
    private String type;
    private String cover;
    private String group_id;
    private String material_id;
    private String create_time;
    private String goodsid;
    private String gid;

    /**
     * Arguments must be passed in field order; all eight are strings, so a swapped pair still
     * compiles.
     */
    public SpecialMaterialEntity(String content, String type, String cover, String group_id, String material_id,
                                 String create_time, String goodsid, String gid) {
        this.content = content;
        this.type = type;
        this.cover = cover;
        this.group_id = group_id;
        this.material_id = material_id;
        this.create_time = create_time;
        this.goodsid = goodsid;
        this.gid = gid;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
