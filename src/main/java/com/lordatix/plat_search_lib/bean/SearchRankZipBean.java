/*
 * Groups two hot-search ranking lists, maijia_list and taoke_list, with an int type tag.
 */
package com.lordatix.plat_search_lib.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchRankZipBean {
    /**
     * Both lists start empty, so the getters return a non-null list unless a setter has stored
     * null.
     */
    List<SearchHotRankBean> maijia_list = new ArrayList<>();
    List<SearchHotRankBean> taoke_list = new ArrayList<>();
    int type;

    public List<SearchHotRankBean> getMaijia_list() {
        return maijia_list;
    }

    public List<SearchHotRankBean> getTaoke_list() {
        return taoke_list;
    }

    public int getType() {
        return type;
    }

    public void setMaijia_list(List<SearchHotRankBean> maijia_list) {
        this.maijia_list = maijia_list;
    }

    public void setTaoke_list(List<SearchHotRankBean> taoke_list) {
        this.taoke_list = taoke_list;
    }

    public void setType(int type) {
        this.type = type;
    }
}
