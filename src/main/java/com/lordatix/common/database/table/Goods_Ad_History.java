/*
 * LitePal table model storing one ad_id string per row along with an int id, each with a plain
 * getter and setter; Serializable so records can be passed between components.
 */
package com.lordatix.common.database.table;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class Goods_Ad_History extends LitePalSupport implements Serializable {


    private String ad_id;
    private int id;

    public String getAd_id() {
        return ad_id;
    }

    public int getId() {
        return id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
