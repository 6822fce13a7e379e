/*
 * Describes one purchase option for a bot plan, shaped like the sample in the field comment. It
 * holds a picture, original and discounted prices in yuan, a discount rate, a duration in days, a
 * first-purchase flag, an availability flag, and two values kept as strings.
 */
package com.lordatix.plat_cloud_lib.bean;

public class BuyBotBean {

    /**
     * origin : 0
     * discount : 0.1
     * price : 0.1
     * day : 7
     * first : 0
     * enable : true
     * new_discount_price : 50
     * old_giving_day : 12
     */
    /**
     * 图片
     */
    private String pic;
    /**
     * 原价(rmb)
     */
    private double origin;
    /**
     * 折扣
     */
    private double discount;
    /**
     * 优惠后的价格(rmb)
     */
    private double price;
    /**
     * 天数
     */
    private int day;
    /**
     * 是否首购，0=否 1=是
     */
    private int first;
    /**
     * 是否可用
     */
    private boolean enable;
    /**
     * 推广费
     */
    private String new_discount_price;
    /**
     * 老用户2月内可额外赠送天数
     */
    private String old_giving_day;

    public int getDay() {
        return day;
    }

    /**
     * discount and price are stored independently; nothing here derives price from origin and
     * discount.
     */
    public double getDiscount() {
        return discount;
    }

    /**
     * first is an int flag rather than a boolean: 0 means not a first purchase and 1 means a first
     * purchase.
     */
    public int getFirst() {
        return first;
    }

    /**
     * new_discount_price and old_giving_day are Strings even though the sample shows 50 and 12, so
     * callers must parse them before any arithmetic.
     */
    public String getNew_discount_price() {
        return new_discount_price;
    }

    public String getOld_giving_day() {
        return old_giving_day;
    }

    public double getOrigin() {
        return origin;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setNew_discount_price(String new_discount_price) {
        this.new_discount_price = new_discount_price;
    }

    public void setOld_giving_day(String old_giving_day) {
        this.old_giving_day = old_giving_day;
    }

    public void setOrigin(double origin) {
        this.origin = origin;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
