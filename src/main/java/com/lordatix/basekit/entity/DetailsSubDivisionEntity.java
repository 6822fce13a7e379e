/*
 * Wraps one list of BaseGoodsBean; the getter returns the stored list itself, possibly null.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class DetailsSubDivisionEntity {

    private List<BaseGoodsBean> list;

    public List<BaseGoodsBean> getList() {
        return list;
    }

    public void setList(List<BaseGoodsBean> list) {
        this.list = list;
    }
}
