package com.lordatix.basekit.entity;

import java.util.List;

public class MatericalCircleEntity {
    private String id;
    private String gid;
    private String goodsid;
    private String title;
    private String content;
    private String circle_type;
    private String has_coupon;
    private String quan_id;
    private String link;
    private String msg_time;
    private List<String> pictures;

    public String getCircle_type() {
        return circle_type;
    }

    public String getContent() {
        return content;
    }

    public String getGid() {
        return gid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getHas_coupon() {
        return has_coupon;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getQuan_id() {
        return quan_id;
    }

    public String getTitle() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
