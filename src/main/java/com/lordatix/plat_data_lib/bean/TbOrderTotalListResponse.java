/*
 * Holds five lists of aggregated order data: price bands, order types, table rows, terminal types
 * and a top list. The band, order-type and terminal-type rows all extend TypeBean, which gives
 * each one a key and an integer count. Table and top-list rows have their own fields. Every list
 * is null until its setter is called. OrderAnalyseMultEntity carries these same nested row types.
 */
package com.lordatix.plat_data_lib.bean;

import java.util.List;

public class TbOrderTotalListResponse {
    /**
     * The capitalised field name is matched by getOnePrice and setOnePrice.
     */
    private List<OnePriceBean> OnePrice;
    private List<OrderTypeBean> orderType;
    private List<TableListBean> tableList;
    private List<TerminalTypeBean> terminalType;
    private List<TopListBean> topList;

    public List<OnePriceBean> getOnePrice() {
        return OnePrice;
    }

    public List<OrderTypeBean> getOrderType() {
        return orderType;
    }

    public List<TableListBean> getTableList() {
        return tableList;
    }

    public List<TerminalTypeBean> getTerminalType() {
        return terminalType;
    }

    public List<TopListBean> getTopList() {
        return topList;
    }

    public void setOnePrice(List<OnePriceBean> OnePrice) {
        this.OnePrice = OnePrice;
    }

    public void setOrderType(List<OrderTypeBean> orderType) {
        this.orderType = orderType;
    }

    public void setTableList(List<TableListBean> tableList) {
        this.tableList = tableList;
    }

    public void setTerminalType(List<TerminalTypeBean> terminalType) {
        this.terminalType = terminalType;
    }

    public void setTopList(List<TopListBean> topList) {
        this.topList = topList;
    }

    /**
     * Adds from and to strings to the key and count inherited from TypeBean.
     */
    public static class OnePriceBean extends TypeBean {
        private String from;
        private String to;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setTo(String to) {
            this.to = to;
        }
    }

    /**
     * Adds nothing to TypeBean, and neither does TerminalTypeBean. Both exist only so the two
     * lists have distinct element types.
     */
    public static class OrderTypeBean extends TypeBean{
    }

    /**
     * Here doc_count is a String, while TypeBean stores an int under the same name. Code that
     * reads both must convert between them.
     */
    public static class TableListBean {
        private String doc_count;
        private String name;
        private String pay_amount;
        private String total;

        public String getDoc_count() {
            return doc_count;
        }

        public String getName() {
            return name;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getTotal() {
            return total;
        }

        public void setDoc_count(String doc_count) {
            this.doc_count = doc_count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    public static class TerminalTypeBean extends TypeBean{
    }

    public static class TopListBean {
        private String name;
        /**
         * percent is a primitive float and defaults to 0 when it is never set, while total is a
         * String that stays null.
         */
        private float percent;
        private String total;

        public String getName() {
            return name;
        }

        public float getPercent() {
            return percent;
        }

        public String getTotal() {
            return total;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
    /**
     * Shared base for key-and-count rows. doc_count is a primitive int, so a missing value reads
     * as 0, not null.
     */
    public static class TypeBean{
        private int doc_count;
        private String key;

        public int getDoc_count() {
            return doc_count;
        }

        public String getKey() {
            return key;
        }

        public void setDoc_count(int doc_count) {
            this.doc_count = doc_count;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
