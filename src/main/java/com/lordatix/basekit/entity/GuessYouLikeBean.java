/*
 * Holds seven String fields for one entry and is Serializable, which lets GuessLikeList put it
 * into a Parcel as a whole object. Every field is reachable through a plain getter and setter with
 * no validation, so any of them may be null.
 */
package com.lordatix.basekit.entity;

import java.io.Serializable;

public class GuessYouLikeBean implements Serializable {

    /**
     * All seven fields, including the ids, are Strings, so numeric comparisons need parsing by the
     * caller; serialization carries every field because none is transient.
     */
    private String category_id;
    private String goodsid;
    private String id;
    private String keyword;
    private String main_pic;
    private String sa1;
    private String sa2;

    public String getCategory_id() {
        return category_id;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getSa1() {
        return sa1;
    }

    public String getSa2() {
        return sa2;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public void setSa1(String sa1) {
        this.sa1 = sa1;
    }

    public void setSa2(String sa2) {
        this.sa2 = sa2;
    }
}
