package com.lordatix.basekit.entity;

public class SpecialMaterialEntity {
    private String content;
    private String type;
    private String cover;
    private String group_id;
    private String msg_id;
    private String msg_time;
    private String gid;
    private String goodsid;

    public SpecialMaterialEntity(String content, String type, String cover, String group_id, String msg_id, String msg_time, String gid, String goodsid) {
        this.content = content;
        this.type = type;
        this.cover = cover;
        this.group_id = group_id;
        this.msg_id = msg_id;
        this.msg_time = msg_time;
        this.gid = gid;
        this.goodsid = goodsid;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
