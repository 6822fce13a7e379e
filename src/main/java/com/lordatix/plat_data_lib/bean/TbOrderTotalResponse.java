/*
 * Holds aggregate order figures as plain mutable state: a count, several averages and totals, and
 * a list of key and value pairs. Except for total, every figure is a String, so callers must parse
 * before doing arithmetic.
 */
package com.lordatix.plat_data_lib.bean;

import java.util.List;

public class TbOrderTotalResponse {

    private String avgPrice;
    /**
     * Defaults to 0 when never set, which a reader cannot tell apart from a real count of zero.
     */
    private int total;
    private String avgFee;
    private String totalPreFee;
    private String totalSales;
    private String totalPrice;
    private String totalFee;
    /**
     * Null until setTopList is called; entries keep whatever order the setter received.
     */
    private List<TopListBean> topList;

    public String getAvgFee() {
        return avgFee;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public List<TopListBean> getTopList() {
        return topList;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getTotalPreFee() {
        return totalPreFee;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public void setAvgFee(String avgFee) {
        this.avgFee = avgFee;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setTopList(List<TopListBean> topList) {
        this.topList = topList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setTotalPreFee(String totalPreFee) {
        this.totalPreFee = totalPreFee;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    /**
     * One pair in topList. Both key and value are text, so a numeric value must be parsed before
     * ranking or summing.
     */
    public static class TopListBean {

        private String value;
        private String key;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
