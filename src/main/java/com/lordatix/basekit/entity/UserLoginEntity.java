/*
 * Holds a token, a need_set_pwd flag kept as text and a nested LoginUserInfoEntity with user id,
 * nickname and head image. All are plain fields behind getters and setters with no checks.
 */
package com.lordatix.basekit.entity;

/**
 * @ClassName UserLoginEntity
 *
 */
public class UserLoginEntity {

    /**
     * need_set_pwd : 1
     */
    private String AppToken;
    /**
     * A text flag whose sample value is "1". Compare it with "1".equals(...), and note that a null
     * value matches no code.
     */
    private String need_set_pwd;
    private LoginUserInfoEntity userinfo;

    public String getAppToken() {
        return AppToken;
    }

    public String getNeed_set_pwd() {
        return need_set_pwd;
    }

    public LoginUserInfoEntity getUserinfo() {
        return userinfo;
    }

    public void setAppToken(String appToken) {
        AppToken = appToken;
    }

    public void setNeed_set_pwd(String need_set_pwd) {
        this.need_set_pwd = need_set_pwd;
    }

    public void setUserinfo(LoginUserInfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Static nested type that stays null until setUserinfo is called.
     */
    public static class LoginUserInfoEntity {

        private String userid;
        private String nickname;
        private String head_img;

        public String getHead_img() {
            return head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserid() {
            return userid;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
