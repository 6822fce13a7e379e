/*
 * Adds a single list of BaseGoodsBean to BaseEmptyBean; the list stays null until set.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class RankBaseData extends BaseEmptyBean {
    private List<BaseGoodsBean> list;

    public List<BaseGoodsBean> getList() {
        return list;
    }

    public void setList(List<BaseGoodsBean> list) {
        this.list = list;
    }
}
