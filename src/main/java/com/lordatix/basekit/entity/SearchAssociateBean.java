/*
 * Holds search suggestions as keyword entries together with two integer counts; the counts default
 * to 0 and the list to null until set.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class SearchAssociateBean {

    private int collect_count;
    private List<ListBean> list;
    private int user_count;

    public int getCollect_count() {
        return collect_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public static class ListBean {

        private String kw;
        /**
         * Held as a String, not a number.
         */
        private String num;
        /**
         * Starts at 1 for every new entry, so an entry whose type is never set still reads 1
         * rather than 0.
         */
        private int type = 1;

        public String getKw() {
            return kw;
        }

        public String getNum() {
            return num;
        }

        public int getType() {
            return type;
        }

        public void setKw(String kw) {
            this.kw = kw;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
