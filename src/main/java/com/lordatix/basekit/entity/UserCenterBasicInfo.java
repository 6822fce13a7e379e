/*
 * Holds a user's profile and today's figures as plain fields. Each field is read and written
 * through its own getter and setter, with no checks, conversion or shared state, so the calls can
 * come in any order. Counts and flags come in two kinds. Strings stay null until set. Ints and
 * booleans start at 0 or false, so an unset int flag reads the same as an explicit 0.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class UserCenterBasicInfo {

    /**
     * The flag is kept as text, so tests compare strings, e.g. "1".equals(getCan_follow_circle());
     * a null value matches neither "1" nor "0".
     */
    private String can_follow_circle;//	（1可操作，0不可操作）
    private String circle_introduce;//quan 简介
    private String circle_switch;// 1开启Ip发圈权限
    private String city;//地址
    private String province;
    private String des; //简介
    /**
     * This is a String even though follow_count below is an int. Summing fans and follows needs
     * Integer.parseInt first, and that throws for a null or non-numeric value.
     */
    private String fans_count;//粉丝
    private int follow_count;// 关注数
    /**
     * As an int it reads 0 when never set, which the listed codes treat as the not-followed case.
     * A missing status and a real 0 therefore look the same.
     */
    private int follow_status;//0未关注1已关注2互相关注
    private String friend_id; //环信ID
    /**
     * It can hold more than two codes, so a branch on it has to handle each listed value rather
     * than treat it as a yes/no flag.
     */
    private int is_album_talent;//判断是否有关注权限 1有 0用户没有 2是加入审核 3邀约用户 4主动转化
    private String is_circle;//是否加入圈子 1加入 0未加入
    private String is_group;//是否加入战队1加入0未加入
    private int is_group_leader;//判断是否是群主 1是 0不是
    private int is_merchants_team;//是否 商家队伍
    private String is_selection;//精选商家0无权限1有权限
    private String nickname;// 昵称
    private String qq;
    private String stay_time_duration;//累计停留
    private List<String> tag_have;//具备技能
    private String tag_set;//感兴趣的主题
    private int user_level;//身份等级
    /**
     * This and the three today_ fields below are Strings. Money such as today_sale_money must be
     * parsed, e.g. with new BigDecimal, before any arithmetic; adding two of them with + joins the
     * text instead.
     */
    private String online_goods_num;//在售
    private String today_obtain_coupon_num;//今日转链
    private String today_sale_money;//今日估算奖励
    private String today_sale_num;//今日成交



    /**
     * Fields from here down have no inline notes. group_id and id are text and start null, while
     * the two booleans start false.
     */
    private String group_introduce;
    private boolean is_ip_carry_group_master;
    private String head_img;
    private boolean can_put_order;
    private String group_id;
    private String id;

    public String getCan_follow_circle() {
        return can_follow_circle;
    }

    public String getCircle_introduce() {
        return circle_introduce;
    }

    public String getCircle_switch() {
        return circle_switch;
    }

    public String getCity() {
        return city;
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

    public int getFollow_status() {
        return follow_status;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_introduce() {
        return group_introduce;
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

    public String getOnline_goods_num() {
        return online_goods_num;
    }

    public String getProvince() {
        return province;
    }

    public String getQq() {
        return qq;
    }

    public String getStay_time_duration() {
        return stay_time_duration;
    }

    /**
     * Returns the stored List object itself. Edits a caller makes to it show up in this object,
     * and a list that was never set comes back null.
     */
    public List<String> getTag_have() {
        return tag_have;
    }

    public String getTag_set() {
        return tag_set;
    }

    public String getToday_obtain_coupon_num() {
        return today_obtain_coupon_num;
    }

    public String getToday_sale_money() {
        return today_sale_money;
    }

    public String getToday_sale_num() {
        return today_sale_num;
    }

    public int getUser_level() {
        return user_level;
    }

    /**
     * Reads false when never set, so an absent value cannot be told apart from an explicit false.
     */
    public boolean isCan_put_order() {
        return can_put_order;
    }

    /**
     * Follows the bean rule for boolean getters by putting "is" before the field name, which gives
     * the doubled isIs_ prefix.
     */
    public boolean isIs_ip_carry_group_master() {
        return is_ip_carry_group_master;
    }

    public void setCan_follow_circle(String can_follow_circle) {
        this.can_follow_circle = can_follow_circle;
    }

    public void setCan_put_order(boolean can_put_order) {
        this.can_put_order = can_put_order;
    }

    public void setCircle_introduce(String circle_introduce) {
        this.circle_introduce = circle_introduce;
    }

    public void setCircle_switch(String circle_switch) {
        this.circle_switch = circle_switch;
    }

    public void setCity(String city) {
        this.city = city;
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

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_introduce(String group_introduce) {
        this.group_introduce = group_introduce;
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

    public void setIs_ip_carry_group_master(boolean is_ip_carry_group_master) {
        this.is_ip_carry_group_master = is_ip_carry_group_master;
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

    public void setOnline_goods_num(String online_goods_num) {
        this.online_goods_num = online_goods_num;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setStay_time_duration(String stay_time_duration) {
        this.stay_time_duration = stay_time_duration;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * also change this object's tags.
     */
    public void setTag_have(List<String> tag_have) {
        this.tag_have = tag_have;
    }

    public void setTag_set(String tag_set) {
        this.tag_set = tag_set;
    }

    public void setToday_obtain_coupon_num(String today_obtain_coupon_num) {
        this.today_obtain_coupon_num = today_obtain_coupon_num;
    }

    public void setToday_sale_money(String today_sale_money) {
        this.today_sale_money = today_sale_money;
    }

    public void setToday_sale_num(String today_sale_num) {
        this.today_sale_num = today_sale_num;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }
}
