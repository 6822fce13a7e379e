package com.lordatix.basekit.entity;

import java.util.ArrayList;

/**
 * A page of the first-order gift goods (search): the goods and how many there are in all.
 */
public class SearchFirstOrderBean {
    private ArrayList<FirstGoodsZipListEntity> list = new ArrayList<>();
    private int total;

    public ArrayList<FirstGoodsZipListEntity> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
