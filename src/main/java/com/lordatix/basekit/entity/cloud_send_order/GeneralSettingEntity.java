/*
 * Read-only holder of the robot's follow settings, with no setters. Every value is kept as a
 * string exactly as received, so callers parse numbers and times themselves.
 */
package com.lordatix.basekit.entity.cloud_send_order;

/** The robot's Moments-follow settings (get-robot-sys): periods, interval in seconds, options, template. */
public class GeneralSettingEntity {
    /**
     * Start and end values are kept as separate strings; nothing here checks that a start comes
     * before its end.
     */
    private String follow_start_time1;
    private String follow_start_time2;
    private String follow_end_time1;
    private String follow_end_time2;
    /**
     * Kept as a string, so a caller converting it to seconds must handle null or non-numeric text.
     */
    private String follow_limit_time;
    private String follow_link_type;
    private String follow_other_tlj;
    private String follow_need_goods;
    private String follow_screen_word;
    private String follow_word_replace;
    private String circle_follow_tpl;
    /**
     * The template type is a string code stored apart from the template text; the getters return
     * both unchanged.
     */
    private String circle_follow_tpl_type;
    private String circle_default_tpl;

    public String getFollow_start_time1() {
        return follow_start_time1;
    }

    public String getFollow_start_time2() {
        return follow_start_time2;
    }

    public String getFollow_end_time1() {
        return follow_end_time1;
    }

    public String getFollow_end_time2() {
        return follow_end_time2;
    }

    public String getFollow_limit_time() {
        return follow_limit_time;
    }

    public String getFollow_link_type() {
        return follow_link_type;
    }

    public String getFollow_other_tlj() {
        return follow_other_tlj;
    }

    public String getFollow_need_goods() {
        return follow_need_goods;
    }

    public String getFollow_screen_word() {
        return follow_screen_word;
    }

    public String getFollow_word_replace() {
        return follow_word_replace;
    }

    public String getCircle_follow_tpl() {
        return circle_follow_tpl;
    }

    public String getCircle_follow_tpl_type() {
        return circle_follow_tpl_type;
    }

    public String getCircle_default_tpl() {
        return circle_default_tpl;
    }
}
