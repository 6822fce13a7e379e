/*
 * Holds two separate lists of GoodsCategoryBean, each starting empty rather than null.
 */
package com.lordatix.basekit.entity;

import java.util.ArrayList;

public class RankTabMenuList {
    ArrayList<GoodsCategoryBean> list=new ArrayList<>();

    ArrayList<GoodsCategoryBean> data=new ArrayList<>();

    public ArrayList<GoodsCategoryBean> getData() {
        return data;
    }

    public ArrayList<GoodsCategoryBean> getList() {
        return list;
    }

    /**
     * Setters replace the list object, so passing null undoes the empty default.
     */
    public void setData(ArrayList<GoodsCategoryBean> data) {
        this.data = data;
    }

    public void setList(ArrayList<GoodsCategoryBean> list) {
        this.list = list;
    }
}
