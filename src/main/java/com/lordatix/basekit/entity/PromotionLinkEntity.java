package com.lordatix.basekit.entity;

/**
 * One goods of a promotion summary (popularize-summary): its title, price and the user's own
 * link and code.
 */
public class PromotionLinkEntity {
    public String goodsid;
    public String title;
    public String price;
    public String short_link;
    public String tpwd;
}
