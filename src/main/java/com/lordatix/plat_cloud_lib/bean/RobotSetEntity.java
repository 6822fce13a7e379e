/*
 * Holds a robot's settings as strings: two start/end time pairs, group time values, ids, place
 * name and description, screen words and word replacement. It also keeps the single send and
 * follow-up templates alongside ArrayList collections of each template kind.
 */
package com.lordatix.plat_cloud_lib.bean;

import java.util.ArrayList;

public class RobotSetEntity {
    private String end_time_1;
    private String end_time_2;
    /**
     * follow_tpl alone starts as an empty string, so getFollow_tpl returns "" rather than null
     * before any set. Every other String field starts null.
     */
    private String follow_tpl = "";//跟单话术
    private String group_out_time;
    private String group_time;
    private String pid;
    private String place_desc;
    private String place_name;
    private String relation_id;
    private String screen_word;
    /**
     * Times come in two numbered pairs, start_time_1/end_time_1 and start_time_2/end_time_2.
     * Nothing here parses them or checks that a start comes before its end.
     */
    private String start_time_1;
    private String start_time_2;
    private String tpl;
    private String word_replace;
    /**
     * The collections sit beside the single tpl and follow_tpl strings, and the class does not
     * copy a single template into its collection or the reverse.
     */
    private ArrayList<String> collect_follow_tpl; //跟单话术集合
    private ArrayList<String> collect_tpl; //发单话术集合

    /**
     * Returns the list itself rather than a copy, so adding to it changes this entity. It is null
     * until setCollect_follow_tpl is called.
     */
    public ArrayList<String> getCollect_follow_tpl() {
        return collect_follow_tpl;
    }

    public ArrayList<String> getCollect_tpl() {
        return collect_tpl;
    }

    public String getEnd_time_1() {
        return end_time_1;
    }

    public String getEnd_time_2() {
        return end_time_2;
    }

    public String getFollow_tpl() {
        return follow_tpl;
    }

    public String getGroup_out_time() {
        return group_out_time;
    }

    public String getGroup_time() {
        return group_time;
    }

    public String getPid() {
        return pid;
    }

    public String getPlace_desc() {
        return place_desc;
    }

    public String getPlace_name() {
        return place_name;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getScreen_word() {
        return screen_word;
    }

    public String getStart_time_1() {
        return start_time_1;
    }

    public String getStart_time_2() {
        return start_time_2;
    }

    public String getTpl() {
        return tpl;
    }

    public String getWord_replace() {
        return word_replace;
    }

    public void setCollect_follow_tpl(ArrayList<String> collect_follow_tpl) {
        this.collect_follow_tpl = collect_follow_tpl;
    }

    public void setCollect_tpl(ArrayList<String> collect_tpl) {
        this.collect_tpl = collect_tpl;
    }

    public void setEnd_time_1(String end_time_1) {
        this.end_time_1 = end_time_1;
    }

    public void setEnd_time_2(String end_time_2) {
        this.end_time_2 = end_time_2;
    }

    /**
     * Passing null here replaces the empty-string default, after which getFollow_tpl returns null.
     */
    public void setFollow_tpl(String follow_tpl) {
        this.follow_tpl = follow_tpl;
    }

    public void setGroup_out_time(String group_out_time) {
        this.group_out_time = group_out_time;
    }

    public void setGroup_time(String group_time) {
        this.group_time = group_time;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlace_desc(String place_desc) {
        this.place_desc = place_desc;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public void setScreen_word(String screen_word) {
        this.screen_word = screen_word;
    }

    public void setStart_time_1(String start_time_1) {
        this.start_time_1 = start_time_1;
    }

    public void setStart_time_2(String start_time_2) {
        this.start_time_2 = start_time_2;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public void setWord_replace(String word_replace) {
        this.word_replace = word_replace;
    }
}
