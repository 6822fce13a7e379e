package com.lordatix.basekit.entity;

/**
 * A user worth following (user-recommend-list). follow_status 1 means the current user already
 * follows them.
 */
public class RecommendFocusBean {
    private String uid;
    private String nickname;
    private String head_img;
    private int follow_status;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }
}
