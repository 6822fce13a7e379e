/*
 * Carries a set of summary figures as a plain mutable bean. Every figure except total is held as a
 * String, so callers must parse amounts and rates themselves. topList holds a list of key/value
 * pairs. No method computes or checks anything: each getter returns what its setter last stored,
 * and fields never set stay null, or 0 for total.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class TbOrderTotalResponse {

    private String allTotal;
    private String allTotalPreFee;
    private String allTotalPrice;
    private String avgFee;
    private String avgPrice;
    private String foulPreFee;
    private String foulPrice;
    /**
     * Held as text like the other figures, so turning it into a number, and deciding what scale it
     * uses, is left to whoever reads the bean.
     */
    private String foulRate;
    private String foulTotal;
    private String refundPreFee;
    private String refundPrice;
    private String refundRate;
    private String refundTotal;
    /**
     * The only primitive field, and an int defaults to 0. So a missing value cannot be told apart
     * from a real zero, while the String fields stay null when unset.
     */
    private int total;
    private String totalFee;
    private String totalPreFee;
    private String totalPrice;
    private String totalSales;
    /**
     * Null until setTopList is called. The assignment keeps the caller's list reference, so later
     * changes the caller makes to that list show through getTopList.
     */
    private List<TopListBean> topList;

    public String getAllTotal() {
        return allTotal;
    }

    public String getAllTotalPreFee() {
        return allTotalPreFee;
    }

    public String getAllTotalPrice() {
        return allTotalPrice;
    }

    public String getAvgFee() {
        return avgFee;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public String getFoulPreFee() {
        return foulPreFee;
    }

    public String getFoulPrice() {
        return foulPrice;
    }

    public String getFoulRate() {
        return foulRate;
    }

    public String getFoulTotal() {
        return foulTotal;
    }

    public String getRefundPreFee() {
        return refundPreFee;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public String getRefundRate() {
        return refundRate;
    }

    public String getRefundTotal() {
        return refundTotal;
    }

    public List<TopListBean> getTopList() {
        return topList;
    }

    /**
     * Returns 0 when setTotal was never called, since the field is a primitive int.
     */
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

    public void setAllTotal(String allTotal) {
        this.allTotal = allTotal;
    }

    public void setAllTotalPreFee(String allTotalPreFee) {
        this.allTotalPreFee = allTotalPreFee;
    }

    public void setAllTotalPrice(String allTotalPrice) {
        this.allTotalPrice = allTotalPrice;
    }

    public void setAvgFee(String avgFee) {
        this.avgFee = avgFee;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setFoulPreFee(String foulPreFee) {
        this.foulPreFee = foulPreFee;
    }

    public void setFoulPrice(String foulPrice) {
        this.foulPrice = foulPrice;
    }

    public void setFoulRate(String foulRate) {
        this.foulRate = foulRate;
    }

    public void setFoulTotal(String foulTotal) {
        this.foulTotal = foulTotal;
    }

    public void setRefundPreFee(String refundPreFee) {
        this.refundPreFee = refundPreFee;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundRate(String refundRate) {
        this.refundRate = refundRate;
    }

    public void setRefundTotal(String refundTotal) {
        this.refundTotal = refundTotal;
    }

    /**
     * Accepts null or an empty list alike, and getTopList then returns that same value, so code
     * that iterates the result must handle null.
     */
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
     * One entry of topList, pairing a key string with a value string, both null until set. No
     * ordering or uniqueness of keys is enforced, so duplicate keys are kept as given.
     */
    public static class TopListBean {

        private String key;
        private String value;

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
