/*
 * Groups a nested TokenBean, a red_num count kept as text and a list of ListBean rows. Each row
 * holds id, uid, num and three date or time strings. Nothing is parsed or checked: numbers and
 * dates stay as the text they were set with, so any sorting or arithmetic must parse them first.
 */
package com.lordatix.basekit.entity;

import java.util.List;

/**
 * @ClassName UserSuperRedDetailEntity
 *
 */
public class UserSuperRedDetailEntity {

    /**
     * list : [{"id":"5268","num":"20","date_time":"1","date_str":"2017-01","update_time":"2017-01-04 13:22:20"}]
     * red_num : 0
     */

    private TokenBean token;
    /**
     * A count kept as text, with sample value "0". Integer.parseInt on it throws for null.
     */
    private String red_num;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getRed_num() {
        return red_num;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setRed_num(String red_num) {
        this.red_num = red_num;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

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

    /**
     * A static nested row type. uid appears in no sample row, so expect it to be null when absent.
     */
    public static class ListBean {
        /**
         * id : 5268
         * num : 20
         * date_time : 1
         * date_str : 2017-01
         * update_time : 2017-01-04 13:22:20
         */

        private String id;
        private String uid;
        private String num;
        private String date_time;
        /**
         * Dates stay as text. Comparing two of them as strings orders them correctly only when
         * both use one fixed-width format.
         */
        private String date_str;
        private String update_time;

        public String getDate_str() {
            return date_str;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setDate_str(String date_str) {
            this.date_str = date_str;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
