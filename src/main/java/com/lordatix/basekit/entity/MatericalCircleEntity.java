/*
 * Holds one official circle post as strings plus a picture list. Every field is read-only except
 * link, whose setter lets a caller store the share text once it has been produced.
 */
package com.lordatix.basekit.entity;

import java.util.List;

/**
 * 官方素材圈的一条素材（official-circle-info）
 */
public class MatericalCircleEntity {
    /** 素材 id */
    private String id;
    /** "1" 商品在架、"2" 商品、其他为纯文案 */
    private String circle_type;
    /** 淘宝商品 id */
    private String goodsid;
    /** 本平台商品 id */
    private String gid;
    /** 商品标题 */
    private String title;
    /** 文案 */
    private String content;
    /** 图片 */
    private List<String> pictures;
    /** 发布时间 */
    private String msg_time;
    /** "0" 无券 */
    private String has_coupon;
    /** 券 id */
    private String quan_id;
    /** 转好的分享文案（本地缓存） */
    private String link;

    public String getId() {
        return id;
    }

    public String getCircle_type() {
        return circle_type;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getGid() {
        return gid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getPictures() {
        return pictures;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public String getHas_coupon() {
        return has_coupon;
    }

    public String getQuan_id() {
        return quan_id;
    }

    public String getLink() {
        return link;
    }

    /**
     * The only mutable field; it is null until set, so a caller can test it to tell whether the
     * share text has been made.
     */
    public void setLink(String link) {
        this.link = link;
    }
}
