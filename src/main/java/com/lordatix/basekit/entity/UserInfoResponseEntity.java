/*
 * Carries a user's account data: a token, an id, a phone, profile text, counters, flags, a tag
 * list and a nested UpInfoEntity. Every field has a plain getter and setter with no checks, so the
 * object holds exactly what was last set. Types are mixed. follow_count, user_level,
 * is_album_talent, is_group_leader and is_merchants_team are ints that default to 0. fans_count,
 * is_selection, is_group and is_circle are Strings that default to null.
 */
package com.lordatix.basekit.entity;

import java.util.List;

/**
 * @ClassName UserInfoResponseEntity
 *
 */
public class UserInfoResponseEntity {

    /**
     * is_selection : 1
     * user_level : 3
     * is_group : 0
     * fans_count : 0
     * tag_have : a:1:{i:0;s:2:"文案";}
     * tag_set : null
     * follow_count : 1
     * is_album_talent : 1
     * is_group_leader : 0
     * is_circle : 1
     * is_merchants_team : 0
     */

    private String AppToken;
    private String id;
    /**
     * The nested object stays null until set, so callers check getUp_info() before using it.
     */
    private UpInfoEntity up_info;
    private String nickname;
    private String is_selection;
    private int user_level;
    private String is_group;
    /**
     * This is text while follow_count is an int. For example, the sample's fans_count 0 is held as
     * "0", while follow_count holds 1 as a number.
     */
    private String fans_count;
    private String des;
    private String tag_set;
    private int follow_count;
    private String head_img;
    private int is_album_talent;
    private String phone;
    /**
     * As an int, this defaults to 0 when never set, which matches the sample's value for a
     * non-leader.
     */
    private int is_group_leader;
    private String is_circle;
    private int is_merchants_team;
    /**
     * The getter returns this same list, so a caller who edits it changes this object's tags; it
     * is null until set.
     */
    private List<String> tag_have;

    public String getAppToken() {
        return AppToken;
    }

    public String getDes() {
        return des;
    }

    public String getFans_count() {
        return fans_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    public int getIs_album_talent() {
        return is_album_talent;
    }

    public String getIs_circle() {
        return is_circle;
    }

    public String getIs_group() {
        return is_group;
    }

    public int getIs_group_leader() {
        return is_group_leader;
    }

    public int getIs_merchants_team() {
        return is_merchants_team;
    }

    public String getIs_selection() {
        return is_selection;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getTag_have() {
        return tag_have;
    }

    public String getTag_set() {
        return tag_set;
    }

    public UpInfoEntity getUp_info() {
        return up_info;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setAppToken(String appToken) {
        AppToken = appToken;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_album_talent(int is_album_talent) {
        this.is_album_talent = is_album_talent;
    }

    public void setIs_circle(String is_circle) {
        this.is_circle = is_circle;
    }

    public void setIs_group(String is_group) {
        this.is_group = is_group;
    }

    public void setIs_group_leader(int is_group_leader) {
        this.is_group_leader = is_group_leader;
    }

    public void setIs_merchants_team(int is_merchants_team) {
        this.is_merchants_team = is_merchants_team;
    }

    public void setIs_selection(String is_selection) {
        this.is_selection = is_selection;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTag_have(List<String> tag_have) {
        this.tag_have = tag_have;
    }

    public void setTag_set(String tag_set) {
        this.tag_set = tag_set;
    }

    public void setUp_info(UpInfoEntity up_info) {
        this.up_info = up_info;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }
}
