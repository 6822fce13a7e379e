package com.lordatix.basekit.entity;

/**
 * A Taobao authorization: the account's nickname, its expiry (token_time, epoch seconds) and
 * whether it is the default one ("1").
 */
public class TbAuthEntity {

    private String id;
    private String taobao_user_nick;
    private String token_time;
    private String is_default;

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
