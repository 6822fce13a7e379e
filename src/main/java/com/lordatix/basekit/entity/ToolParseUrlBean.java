package com.lordatix.basekit.entity;

public class ToolParseUrlBean {
    private String gid;
    private String item_id;
    private String new_data;
    private String short_link;
    private String new_tpwd;
    private String is_multiple;

    public String getGid() {
        return gid;
    }

    public String getIs_multiple() {
        return is_multiple;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getNew_data() {
        return new_data;
    }

    public String getNew_tpwd() {
        return new_tpwd;
    }

    public String getShort_link() {
        return short_link;
    }
}
