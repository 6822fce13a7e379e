/*
 * Reuses TbOrderDetailListResponse.Data for its rows, so any change to that class changes these
 * rows too; total_page is an int.
 */
package com.lordatix.basekit.entity;

import java.util.List;

/**
 * 京东订单的一页（jd-order-list）：每行与淘宝订单同样的字段
 */
public class JdOrderEntityList {
    private int total_page;
    private List<TbOrderDetailListResponse.Data> list;

    public int getTotal_page() {
        return total_page;
    }

    public List<TbOrderDetailListResponse.Data> getList() {
        return list;
    }
}
