package com.lordatix.basekit.entity;

/**
 * The result of a red-packet / first-order conversion (get-parse-tpwd): the pasted text rewritten
 * (new_data), the goods it names (gid, item_id) and its new short link and pass-phrase.
 */
public class ToolParseUrlBean {
    private String new_data;
    private String gid;
    private String item_id;
    private String short_link;
    private String new_tpwd;

    public String getNew_data() {
        return new_data;
    }

    public String getGid() {
        return gid;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getShort_link() {
        return short_link;
    }

    public String getNew_tpwd() {
        return new_tpwd;
    }

    /** "1" when the pasted text names several goods. */
    private String is_multiple;

    public String getIs_multiple() {
        return is_multiple;
    }
}
