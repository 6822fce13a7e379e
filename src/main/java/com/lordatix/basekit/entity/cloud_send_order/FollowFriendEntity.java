package com.lordatix.basekit.entity.cloud_send_order;

/** A robot's WeChat friend whose Moments it can follow (friend-list). */
public class FollowFriendEntity {
    private String id;
    private String nickname;
    private int is_follow;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
