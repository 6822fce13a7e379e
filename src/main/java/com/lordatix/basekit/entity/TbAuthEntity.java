package com.lordatix.basekit.entity;

import java.util.List;

/**
 * 一个淘宝授权：token 与其推广位；the account's nickname, its expiry (token_time, epoch seconds) and
 * whether it is the default one ("1").
 */
public class TbAuthEntity {
    private String token;
    private List<Object> pid_data;
    private String id;
    private String taobao_user_nick;
    private String token_time;
    private String is_default;

    public String getToken() {
        return token;
    }

    public List<Object> getPid_data() {
        return pid_data;
    }

    public String getId() {
        return id;
    }

    public String getTaobao_user_nick() {
        return taobao_user_nick;
    }

    public String getToken_time() {
        return token_time;
    }

    public String getIs_default() {
        return is_default;
    }
}
