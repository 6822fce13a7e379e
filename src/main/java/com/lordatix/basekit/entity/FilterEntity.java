package com.lordatix.basekit.entity;

import java.util.List;

/**
 * A saved filter, read back with Gson from the JSON the filter dialog stores.
 */
public class FilterEntity {
    private List<String> cids;
    private String priceLow;
    private String priceHigh;
    private String commissionLow;
    private String commissionHigh;
    private String couponLow;
    private String couponHigh;
    private String sales;
    private List<String> brand;
    private String shop_new;
    private String dt;
    private String ti;
    private String activityType;
    private String activityGroup;
    private List<String> marketGroup;
    private String keywords;
    private List<String> material;
    private List<String> remark;
    private List<String> area;

    public FilterEntity(List<String> cids, String priceLow, String priceHigh, String commissionLow, String commissionHigh, String couponLow, String couponHigh, String sales, List<String> brand, String shop_new) {
        this.cids = cids;
        this.priceLow = priceLow;
        this.priceHigh = priceHigh;
        this.commissionLow = commissionLow;
        this.commissionHigh = commissionHigh;
        this.couponLow = couponLow;
        this.couponHigh = couponHigh;
        this.sales = sales;
        this.brand = brand;
        this.shop_new = shop_new;
    }

    public String getActivityGroup() {
        return activityGroup;
    }

    public String getActivityType() {
        return activityType;
    }

    public List<String> getArea() {
        return area;
    }

    public List<String> getBrand() {
        return brand;
    }

    public List<String> getCids() {
        return cids;
    }

    public String getCommissionHigh() {
        return commissionHigh;
    }

    public String getCommissionLow() {
        return commissionLow;
    }

    public String getCouponHigh() {
        return couponHigh;
    }

    public String getCouponLow() {
        return couponLow;
    }

    public String getDt() {
        return dt;
    }

    public String getKeywords() {
        return keywords;
    }

    public List<String> getMarketGroup() {
        return marketGroup;
    }

    public List<String> getMaterial() {
        return material;
    }

    public String getPriceHigh() {
        return priceHigh;
    }

    public String getPriceLow() {
        return priceLow;
    }

    public List<String> getRemark() {
        return remark;
    }

    public String getSales() {
        return sales;
    }

    public String getShop_new() {
        return shop_new;
    }

    public String getTi() {
        return ti;
    }
}
