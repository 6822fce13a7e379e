/*
 * Carries one page of favorite goods: two int paging counters, a map from String keys to
 * BaseGoodsBean objects, and a list of ListBean rows with notice and price text. Fields are only
 * stored and returned as given. No code ties map keys to row ids. The sample shows page 1 out of a
 * total of 4.
 */
package com.lordatix.basekit.entity;

import java.util.List;
import java.util.Map;

public class UserFavoriteGoodsBean {


    /**
     * current_page : 1
     * total_page : 4
     * dataList : [{"id":"20112","notice_type":"1","notice_date":"2019-02-26","fav_id":"0","fav_price":"0.00"},{"id":"32067","notice_type":"1","notice_date":"2018-02-26","fav_id":"36388","fav_price":"3.00"}]
     */

    private int current_page;
    /**
     * Lookups need the exact key text. The getter returns this same Map rather than a copy, so
     * edits through it change this object.
     */
    private Map<String, BaseGoodsBean> list;
    private int total_page;
    /**
     * Rows are kept as a List, so their order is the order in which they were set.
     */
    private List<ListBean> dataList;

    public int getCurrent_page() {
        return current_page;
    }

    public List<ListBean> getDataList() {
        return dataList;
    }

    public Map<String, BaseGoodsBean> getList() {
        return list;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setDataList(List<ListBean> dataList) {
        this.dataList = dataList;
    }

    public void setList(Map<String, BaseGoodsBean> list) {
        this.list = list;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * A static nested class, so outside code names it UserFavoriteGoodsBean.ListBean, which keeps
     * it apart from the ListBean in UserFootGoodsBean.
     */
    public static class ListBean {
        /**
         * id : 20112
         * notice_type : 1
         * notice_date : 2019-02-26
         * fav_id : 0
         * fav_price : 0.00
         */

        private String id;
        private String notice_type;
        private String notice_date;
        private String fav_id;
        /**
         * The price stays as text such as "3.00", so sums need new BigDecimal(getFav_price()) or
         * similar, and that throws on null.
         */
        private String fav_price;

        public String getFav_id() {
            return fav_id;
        }

        public String getFav_price() {
            return fav_price;
        }

        public String getId() {
            return id;
        }

        public String getNotice_date() {
            return notice_date;
        }

        public String getNotice_type() {
            return notice_type;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
        }

        public void setFav_price(String fav_price) {
            this.fav_price = fav_price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNotice_date(String notice_date) {
            this.notice_date = notice_date;
        }

        public void setNotice_type(String notice_type) {
            this.notice_type = notice_type;
        }
    }
}
