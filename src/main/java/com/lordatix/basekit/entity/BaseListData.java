package com.lordatix.basekit.entity;

import java.util.List;

public class BaseListData<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    /** How many items there are in all (every page). */
    private int total;

    public int getTotal() {
        return total;
    }
}
