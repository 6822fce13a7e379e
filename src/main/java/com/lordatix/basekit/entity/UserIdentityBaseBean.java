/*
 * Holds a user's identity data entirely as Strings, even counts, levels and yes/no flags, each
 * behind a plain getter and setter. The sample lists most fields as null, so callers must expect
 * null from any getter. Fields such as is_group_leader and user_level are ints in
 * UserCenterBasicInfo but Strings here, so values cannot be copied across without conversion.
 */
package com.lordatix.basekit.entity;

public class UserIdentityBaseBean {

    /**
     * follow_status : 0
     * goods_count : 0
     * group_name : null
     * head_img : null
     * id : null
     * identity_text : null
     * is_album_person : null
     * is_album_talent : null
     * is_group_leader : null
     * is_merchants : null
     * is_merchants_team : null
     * is_selection : null
     * nickname : null
     * user_level : 0
     */

    private String follow_status;
    /**
     * A count kept as text. Integer.parseInt on it throws for null or non-numeric content, such as
     * a goods_count that was never set.
     */
    private String goods_count;
    private String group_name;
    private String head_img;
    private String id;
    private String identity_text;
    private String is_album_person;
    private String is_album_talent;
    /**
     * The sample shows null here, so a null check has to come before any comparison.
     */
    private String is_group_leader;
    private String is_merchants;
    private String is_merchants_team;
    private String is_selection;
    private String nickname;
    /**
     * This is a String here but an int in UserCenterBasicInfo. Copying there needs
     * Integer.parseInt, and copying back needs String.valueOf, which turns 0 into "0".
     */
    private String user_level;

    public String getFollow_status() {
        return follow_status;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    public String getIdentity_text() {
        return identity_text;
    }

    public String getIs_album_person() {
        return is_album_person;
    }

    public String getIs_album_talent() {
        return is_album_talent;
    }

    public String getIs_group_leader() {
        return is_group_leader;
    }

    public String getIs_merchants() {
        return is_merchants;
    }

    public String getIs_merchants_team() {
        return is_merchants_team;
    }

    public String getIs_selection() {
        return is_selection;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity_text(String identity_text) {
        this.identity_text = identity_text;
    }

    public void setIs_album_person(String is_album_person) {
        this.is_album_person = is_album_person;
    }

    public void setIs_album_talent(String is_album_talent) {
        this.is_album_talent = is_album_talent;
    }

    public void setIs_group_leader(String is_group_leader) {
        this.is_group_leader = is_group_leader;
    }

    public void setIs_merchants(String is_merchants) {
        this.is_merchants = is_merchants;
    }

    public void setIs_merchants_team(String is_merchants_team) {
        this.is_merchants_team = is_merchants_team;
    }

    public void setIs_selection(String is_selection) {
        this.is_selection = is_selection;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }
}
