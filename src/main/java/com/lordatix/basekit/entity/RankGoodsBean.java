/*
 * Holds one page of ranked goods: page counters, a list of id and sellnum pairs, and a map from
 * string keys to BaseGoodsBean. This class does not tie dataList ids to map keys; the two
 * collections are set and read independently and stay null until set.
 */
package com.lordatix.basekit.entity;

import java.util.List;
import java.util.Map;

public class RankGoodsBean {

    /**
     * Both page counters default to 0 when never set, and nothing keeps current_page within
     * total_page.
     */
    private int current_page;
    private List<ListBean> dataList;
    private Map<String,BaseGoodsBean> list;
    private int total_page;

    public int getCurrent_page() {
        return current_page;
    }

    public List<ListBean> getDataList() {
        return dataList;
    }

    public Map<String,BaseGoodsBean> getList() {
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

    public void setList(Map<String,BaseGoodsBean> list) {
        this.list = list;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public static class ListBean {

        private String id;
        /**
         * Held as a String, so it is neither parsed nor checked here.
         */
        private String sellnum;

        public String getId() {
            return id;
        }

        public String getSellnum() {
            return sellnum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSellnum(String sellnum) {
            this.sellnum = sellnum;
        }
    }
}
