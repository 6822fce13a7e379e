package com.lordatix.basekit.entity;

public class AppBgConfigBean {

    /** "1": the ranking tab's header uses rank_top_bg_url */
    private String rank_bg_switch;
    private String rank_top_bg_url;
    /** "1": the home tab's header shows home_top_bg_url behind the search box and
     * home_indicator_bg_url behind the header and its tab bar */
    private String home_bg_switch;
    private String home_top_bg_url;
    private String home_indicator_bg_url;
    /** "1": the tools tab's header uses tool_top_bg_url */
    private String tool_bg_switch;
    private String tool_top_bg_url;

    public String getRank_bg_switch() {
        return rank_bg_switch;
    }

    public String getRank_top_bg_url() {
        return rank_top_bg_url;
    }

    public String getHome_bg_switch() {
        return home_bg_switch;
    }

    public String getHome_top_bg_url() {
        return home_top_bg_url;
    }

    public String getHome_indicator_bg_url() {
        return home_indicator_bg_url;
    }

    public String getTool_bg_switch() {
        return tool_bg_switch;
    }

    public String getTool_top_bg_url() {
        return tool_top_bg_url;
    }
}
