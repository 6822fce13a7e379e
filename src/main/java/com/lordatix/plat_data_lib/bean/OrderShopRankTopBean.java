/*
 * Holds one shop ranking row as strings with getters only; DataApi.getShopRank returns a list of
 * them, and OrderRankShopListAdapter shows every field except commission.
 */
package com.lordatix.plat_data_lib.bean;

/**
 * 店铺排行的一行：店铺名、订单量、成交额、佣金
 */
public class OrderShopRankTopBean {
    private String shop_name;
    private String total_num;
    private String total_price;
    private String commission;

    public String getShop_name() {
        return shop_name;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getCommission() {
        return commission;
    }
}
