/*
 * Holds a nested TokenBean with an account id, nickname, token and token time, plus the now and
 * oauth_url strings. All are plain fields behind getters and setters.
 */
package com.lordatix.basekit.entity;

public class UserTbAuthBean {


    /**
     * now : 1552572121
     */

    private TokenBean token;
    /**
     * A numeric value kept as text. Long.parseLong converts it and throws on null or non-digit
     * content.
     */
    private String now;
    /**
     * The value stays null until set, so it must be checked before it is used.
     */
    private String oauth_url;

    public String getNow() {
        return now;
    }

    public String getOauth_url() {
        return oauth_url;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setOauth_url(String oauth_url) {
        this.oauth_url = oauth_url;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    /**
     * Same fields as UserSuperRedDetailEntity.TokenBean but a distinct type, so values move
     * between the two only by copying each field.
     */
    public static class TokenBean {

        private String taobao_user_id;
        private String taobao_user_nick;
        private String token;
        private String token_time;

        public String getTaobao_user_id() {
            return taobao_user_id;
        }

        public String getTaobao_user_nick() {
            return taobao_user_nick;
        }

        public String getToken() {
            return token;
        }

        public String getToken_time() {
            return token_time;
        }

        public void setTaobao_user_id(String taobao_user_id) {
            this.taobao_user_id = taobao_user_id;
        }

        public void setTaobao_user_nick(String taobao_user_nick) {
            this.taobao_user_nick = taobao_user_nick;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setToken_time(String token_time) {
            this.token_time = token_time;
        }
    }
}
