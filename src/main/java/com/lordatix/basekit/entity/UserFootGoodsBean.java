/*
 * Carries one page of goods: int paging counters, a String-keyed map of BaseGoodsBean objects and
 * a list of rows that each hold only an id. All are stored and returned as given.
 */
package com.lordatix.basekit.entity;

import java.util.List;
import java.util.Map;

public class UserFootGoodsBean {


    /**
     * current_page : 1
     * total_page : 4
     * dataList : [{"id":"1956343"},{"id":"1956159"},{"id":"1955892"}]
     */

    private int current_page;
    /**
     * The getter returns this same Map, so edits made through it change this object.
     */
    private Map<String, BaseGoodsBean> list;
    private int total_page;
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
     * It shares its simple name with the favorites row class but is a different type, reached as
     * UserFootGoodsBean.ListBean.
     */
    public static class ListBean {
        /**
         * id : 1956343
         */

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
