/*
 * Holds one page of order records: page and item counts plus a list of nested Data entries, each a
 * flat record of order, item, fee and status values. Nothing here computes, parses or checks a
 * value; each getter returns its field and each setter overwrites it. Almost every Data field is a
 * String, including those named for prices, rates, fees and times, so arithmetic or date handling
 * needs a conversion elsewhere.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class TbOrderDetailListResponse {

    /**
     * Both counts are plain ints that default to 0; nothing here keeps total_page consistent with
     * total or with the size of list.
     */
    private int total_page;
    private int total;
    /**
     * Null until set; getList returns this same reference, so edits made through it change the
     * response.
     */
    private List<Data> list;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Data> getList() {
        return list;
    }

    /**
     * Stores the given list itself, so the caller and this object share it afterwards.
     */
    public void setList(List<Data> list) {
        this.list = list;
    }

    /**
     * One order record; a new instance has every String null, refundTag at 0 and isFoulOrder
     * false.
     */
    public static class Data {

        /**
         * Identifiers such as tradeId, itemId, gid and relationId are Strings, so they must be
         * compared with equals, not ==, and are never parsed here.
         */
        private String tradeId;
        private String siteName;
        private String adzoneName;
        private String itemNum;
        /**
         * Time values such as clickTime and tbPaidTime stay as the raw strings they were set with;
         * no format is enforced.
         */
        private String clickTime;
        private String itemTitle;
        private String itemId;
        private String tbPaidTime;
        /**
         * Price, rate and fee fields are Strings too, so summing or comparing them needs a
         * conversion first, and a null or empty value must be handled by the caller.
         */
        private String alipayTotalPrice;
        private String totalCommissionRate;
        private String totalCommissionFee;
        private String alimamaRate;
        private String calculateIncomeFee;
        private String relationId;
        private String relationRate;
        private String subsidyFee;
        private String specialId;
        /**
         * type, orderType and orderTag are three separate String fields, and this class gives none
         * of them a fixed set of values.
         */
        private String type;
        private String orderTag;
        private String orderType;
        /**
         * tkStatus and violationType are Strings rather than numbers or enums, so any status check
         * is a string comparison.
         */
        private String tkStatus;
        private String violationType;
        /**
         * The field keeps the is prefix while the accessors are isFoulOrder and setFoulOrder, so
         * bean-style tools see a property named foulOrder and anything that maps by field name
         * sees isFoulOrder.
         */
        private boolean isFoulOrder;
        private String gid;
        /**
         * itemLink and itemImg are kept as plain strings, and no URL check happens here.
         */
        private String itemLink;
        private String itemImg;
        private String orderSceneFee;
        private String terminalType;
        private String violationReason;
        private String pubSharePreFee;
        private String tkCreateTime;
        private String tkEarningTime;
        private String sellerShopTitle;
        private String taobaoUserNick;
        private String itemCategoryName;
        /**
         * The only int in Data; it reads 0 when never set, while the other fields read null or
         * false.
         */
        private int refundTag;

        /**
         * The getters below return fields unchanged, with no trimming, defaulting or null
         * replacement.
         */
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

        public String getSiteName() {
            return siteName;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getSubsidyFee() {
            return subsidyFee;
        }

        public String getTaobaoUserNick() {
            return taobaoUserNick;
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

        public String getViolationReason() {
            return violationReason;
        }

        public String getViolationType() {
            return violationType;
        }

        /**
         * Reads the field isFoulOrder; a fresh record returns false.
         */
        public boolean isFoulOrder() {
            return isFoulOrder;
        }

        /**
         * The setters below store the argument as given, null included, with no validation.
         */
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
         * The parameter is named foulOrder, so the field is assigned without this.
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

        /**
         * Accepts any int; no range is checked.
         */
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

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public void setSubsidyFee(String subsidyFee) {
            this.subsidyFee = subsidyFee;
        }

        public void setTaobaoUserNick(String taobaoUserNick) {
            this.taobaoUserNick = taobaoUserNick;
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

        public void setViolationReason(String violationReason) {
            this.violationReason = violationReason;
        }

        public void setViolationType(String violationType) {
            this.violationType = violationType;
        }
    }
}
