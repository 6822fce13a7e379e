package com.lordatix.basekit.entity;

public class AuthBean {
    public static class TBAuthBean {
        private String token_time;
        private String taobao_user_nick;

        public String getTaobao_user_nick() {
            return taobao_user_nick;
        }

        public String getToken_time() {
            return token_time;
        }
    }
}
