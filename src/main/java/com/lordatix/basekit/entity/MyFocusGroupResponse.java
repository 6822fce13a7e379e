/*
 * Holds two lists of MyFocusGroupBean, one named follow_collect_group_list and one named
 * recommend_collect_group_list, with getters and setters.
 */
package com.lordatix.basekit.entity;

import java.util.ArrayList;

public class MyFocusGroupResponse {

    /**
     * Both are typed as ArrayList rather than List, so the setters need that concrete class. Each
     * stays null until set.
     */
    private ArrayList<MyFocusGroupBean> follow_collect_group_list;
    private ArrayList<MyFocusGroupBean> recommend_collect_group_list;

    public ArrayList<MyFocusGroupBean> getFollow_collect_group_list() {
        return follow_collect_group_list;
    }

    public ArrayList<MyFocusGroupBean> getRecommend_collect_group_list() {
        return recommend_collect_group_list;
    }

    public void setFollow_collect_group_list(ArrayList<MyFocusGroupBean> follow_collect_group_list) {
        this.follow_collect_group_list = follow_collect_group_list;
    }

    public void setRecommend_collect_group_list(ArrayList<MyFocusGroupBean> recommend_collect_group_list) {
        this.recommend_collect_group_list = recommend_collect_group_list;
    }
}
