/*
 * LitePal table row: extending LitePalSupport lets an instance save and delete itself, with the
 * private fields as its columns. Only userId has a getter here; the other fields are set through
 * setters.
 */
package com.lordatix.common.database.table;

import org.litepal.crud.LitePalSupport;

/**
 * 本机登录过的账号：每个用户一行（userId），记录昵称、手机号、头像与最近一次的 token
 */
public class UserAccount extends LitePalSupport {

    private String userId;
    private String name;
    private String phone;
    private String headerUrl;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
