/*
 * Holds one sales threshold string for a filter, together with its key constant and a label that
 * ends in ">=" and is shown before the value.
 */
package com.lordatix.basekit.entity;

public class FilterSalesBean {
    public static final String MAP_KEY_SALES = "sales";

    public static final String ITEM_NAME_SALES = "月销量>=";

    String sales;

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
