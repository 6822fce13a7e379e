/*
 * Wraps a list of RecommendGoodsBaseBean that starts empty; setList can replace it, including with
 * null.
 */
package com.lordatix.basekit.entity;

import java.util.ArrayList;

public class RecommendGoodsBaseBeanList {
    ArrayList<RecommendGoodsBaseBean> list=new ArrayList<>();

    public ArrayList<RecommendGoodsBaseBean> getList() {
        return list;
    }

    public void setList(ArrayList<RecommendGoodsBaseBean> list) {
        this.list = list;
    }
}
