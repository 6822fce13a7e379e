package com.lordatix.basekit.entity;

/**
 * A goods of the commission plan (direct-rate-apply-list, conflict-goods): the goods, its price
 * and the plan's commission rate.
 */
public class ApplyGoodsEntity {
    public String goodsid;
    public String title;
    public String main_pic;
    public String price;
    public String commission_rate;
    /** Why the goods can't be applied for (conflict-goods). */
    public String reason;
}
