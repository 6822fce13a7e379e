/*
 * Holds one ranked goods row with every value, including price and totals, kept as a string; the
 * class neither parses nor sorts them, so any ranking comes from the order in which rows are
 * given.
 */
package com.lordatix.basekit.entity;

/**
 * 京东实时入账排名（jd-order-top-new）的一行商品：商品 id、标题、图、价格，名次所按的成交额与订单量，佣金
 */
public class JdOrderRankEntity {
    private String itemId;
    private String title;
    private String img;
    private String price;
    private String total_price;
    private String total_num;
    private String commission;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getCommission() {
        return commission;
    }
}
