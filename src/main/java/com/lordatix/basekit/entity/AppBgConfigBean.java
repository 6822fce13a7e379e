package com.lordatix.basekit.entity;

public class AppBgConfigBean {

    /** "1": the ranking tab's header uses rank_top_bg_url */
    private String rank_bg_switch;
    private String rank_top_bg_url;

    public String getRank_bg_switch() {
        return rank_bg_switch;
    }

    public String getRank_top_bg_url() {
        return rank_top_bg_url;
    }
}
