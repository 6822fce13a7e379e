/*
 * Holds one record of fifteen string fields, each with a plain getter and setter whose names copy
 * the field names verbatim, underscores included. Nothing is validated, converted or defaulted, so
 * every value is null until set and limits, counts and flags all stay as text.
 */
package com.lordatix.basekit.entity;

public class AppKeyEntity {

    private String id;
    private String uid;
    /**
     * app_key and app_secret are held as ordinary strings like every other field, with no special
     * handling.
     */
    private String app_key;
    private String app_secret;
    /**
     * is_check and is_default are strings, so tests against them must compare text, and a null
     * value matches nothing.
     */
    private String is_check;
    private String is_default;
    private String create_time;
    private String mark;
    private String share_code;
    private String share_type;
    /**
     * share_use_num and the three limit fields below are text; arithmetic needs parsing first,
     * which fails on null or non-numeric content.
     */
    private String share_use_num;
    private String amount_limit;
    private String able_spend;
    private String day_limit;
    private String pid;

    /**
     * Each getter returns its field unchanged, null included.
     */
    public String getAble_spend() {
        return able_spend;
    }

    public String getAmount_limit() {
        return amount_limit;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDay_limit() {
        return day_limit;
    }

    public String getId() {
        return id;
    }

    public String getIs_check() {
        return is_check;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getMark() {
        return mark;
    }

    public String getPid() {
        return pid;
    }

    public String getShare_code() {
        return share_code;
    }

    public String getShare_type() {
        return share_type;
    }

    public String getShare_use_num() {
        return share_use_num;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Each setter stores what it is given, including null or an empty string, with no check.
     */
    public void setAble_spend(String able_spend) {
        this.able_spend = able_spend;
    }

    public void setAmount_limit(String amount_limit) {
        this.amount_limit = amount_limit;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDay_limit(String day_limit) {
        this.day_limit = day_limit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setShare_use_num(String share_use_num) {
        this.share_use_num = share_use_num;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
