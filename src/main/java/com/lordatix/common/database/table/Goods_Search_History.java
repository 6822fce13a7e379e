/*
 * LitePal table model for one search keyword and the time it was searched, both held as strings,
 * with plain accessors; Serializable so records can be passed between components.
 */
package com.lordatix.common.database.table;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class Goods_Search_History extends LitePalSupport implements Serializable {


    private String keyword;
    private String search_time;

    public String getKeyword() {
        return keyword;
    }

    public String getSearch_time() {
        return search_time;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }
}
