/*
 * Holds one page of order detail records as plain mutable state: total_page, total and a List of
 * Data entries, each carrying one record's identifiers, times, titles, links, amounts and rates.
 * Nearly all Data values, including those named like prices, fees, rates and times, are stored as
 * String. Any sum, comparison or date handling therefore needs the caller to parse them and to
 * cope with null or malformed text. Only refundTag is an int and isFoulOrder a boolean. Getters
 * return fields and setters overwrite them, with no other logic.
 */
package com.lordatix.plat_data_lib.bean;

import java.util.List;

public class TbOrderDetailListResponse {

    /**
     * Defaults to 0 when never set; nothing here checks it against total or against the size of
     * list.
     */
    private int total_page;
    private int total;
    /**
     * Null until setList is called; getList returns the same reference rather than a copy.
     */
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * One order record. Every String field is null, refundTag is 0 and isFoulOrder is false until
     * set.
     */
    public static class Data {

        private String adzoneName;
        /**
         * Rate and price values such as this one are kept as text, so "12.5" and "12.50" compare
         * unequal as strings and must be parsed before any numeric comparison.
         */
        private String alimamaRate;
        private String alipayTotalPrice;
        private String calculateIncomeFee;
        /**
         * Time values are plain strings with no format enforced here; sorting records by them as
         * text is only correct if every value shares one fixed-width format.
         */
        private String clickTime;
        /**
         * The accessors are isFoulOrder() and setFoulOrder(), so JavaBeans-style introspection
         * names this property foulOrder, not isFoulOrder.
         */
        private boolean isFoulOrder;
        private String gid;
        private String itemCategoryName;
        private String itemId;
        private String itemImg;
        private String itemLink;
        /**
         * Held as text as well, so a quantity must be parsed before arithmetic.
         */
        private String itemNum;
        private String itemTitle;
        private String orderSceneFee;
        private String orderTag;
        private String orderType;
        private String pubSharePreFee;
        /**
         * The one int among the record's codes; it reads 0 both when never set and when explicitly
         * set to 0.
         */
        private int refundTag;
        private String relationId;
        private String relationRate;
        private String sellerShopTitle;
        private String specialId;
        private String tbPaidTime;
        private String terminalType;
        private String tkCreateTime;
        private String tkEarningTime;
        private String tkStatus;
        /**
         * Like the other fee fields, kept as text; adding several records' fees requires parsing
         * each one and handling null.
         */
        private String totalCommissionFee;
        private String totalCommissionRate;
        /**
         * Kept as text, so long identifiers are preserved exactly without numeric overflow.
         */
        private String tradeId;
        /**
         * Stored as free text; no set of allowed values is checked here.
         */
        private String type;
        private String violationType;

        public String getAdzoneName() {
            return adzoneName;
        }

        public String getAlimamaRate() {
            return alimamaRate;
        }

        public String getAlipayTotalPrice() {
            return alipayTotalPrice;
        }

        public String getCalculateIncomeFee() {
            return calculateIncomeFee;
        }

        public String getClickTime() {
            return clickTime;
        }

        public String getGid() {
            return gid;
        }

        public String getItemCategoryName() {
            return itemCategoryName;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemImg() {
            return itemImg;
        }

        public String getItemLink() {
            return itemLink;
        }

        public String getItemNum() {
            return itemNum;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getOrderSceneFee() {
            return orderSceneFee;
        }

        public String getOrderTag() {
            return orderTag;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPubSharePreFee() {
            return pubSharePreFee;
        }

        public int getRefundTag() {
            return refundTag;
        }

        public String getRelationId() {
            return relationId;
        }

        public String getRelationRate() {
            return relationRate;
        }

        public String getSellerShopTitle() {
            return sellerShopTitle;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getTbPaidTime() {
            return tbPaidTime;
        }

        public String getTerminalType() {
            return terminalType;
        }

        public String getTkCreateTime() {
            return tkCreateTime;
        }

        public String getTkEarningTime() {
            return tkEarningTime;
        }

        public String getTkStatus() {
            return tkStatus;
        }

        public String getTotalCommissionFee() {
            return totalCommissionFee;
        }

        public String getTotalCommissionRate() {
            return totalCommissionRate;
        }

        public String getTradeId() {
            return tradeId;
        }

        public String getType() {
            return type;
        }

        public String getViolationType() {
            return violationType;
        }

        public boolean isFoulOrder() {
            return isFoulOrder;
        }

        public void setAdzoneName(String adzoneName) {
            this.adzoneName = adzoneName;
        }

        public void setAlimamaRate(String alimamaRate) {
            this.alimamaRate = alimamaRate;
        }

        public void setAlipayTotalPrice(String alipayTotalPrice) {
            this.alipayTotalPrice = alipayTotalPrice;
        }

        public void setCalculateIncomeFee(String calculateIncomeFee) {
            this.calculateIncomeFee = calculateIncomeFee;
        }

        public void setClickTime(String clickTime) {
            this.clickTime = clickTime;
        }

        /**
         * Assigns the field without "this." because the parameter is named foulOrder, not
         * isFoulOrder.
         */
        public void setFoulOrder(boolean foulOrder) {
            isFoulOrder = foulOrder;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setItemCategoryName(String itemCategoryName) {
            this.itemCategoryName = itemCategoryName;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemImg(String itemImg) {
            this.itemImg = itemImg;
        }

        public void setItemLink(String itemLink) {
            this.itemLink = itemLink;
        }

        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setOrderSceneFee(String orderSceneFee) {
            this.orderSceneFee = orderSceneFee;
        }

        public void setOrderTag(String orderTag) {
            this.orderTag = orderTag;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPubSharePreFee(String pubSharePreFee) {
            this.pubSharePreFee = pubSharePreFee;
        }

        public void setRefundTag(int refundTag) {
            this.refundTag = refundTag;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public void setRelationRate(String relationRate) {
            this.relationRate = relationRate;
        }

        public void setSellerShopTitle(String sellerShopTitle) {
            this.sellerShopTitle = sellerShopTitle;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public void setTbPaidTime(String tbPaidTime) {
            this.tbPaidTime = tbPaidTime;
        }

        public void setTerminalType(String terminalType) {
            this.terminalType = terminalType;
        }

        public void setTkCreateTime(String tkCreateTime) {
            this.tkCreateTime = tkCreateTime;
        }

        public void setTkEarningTime(String tkEarningTime) {
            this.tkEarningTime = tkEarningTime;
        }

        public void setTkStatus(String tkStatus) {
            this.tkStatus = tkStatus;
        }

        public void setTotalCommissionFee(String totalCommissionFee) {
            this.totalCommissionFee = totalCommissionFee;
        }

        public void setTotalCommissionRate(String totalCommissionRate) {
            this.totalCommissionRate = totalCommissionRate;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setViolationType(String violationType) {
            this.violationType = violationType;
        }
    }
}
