/*
 * Backs the content tabs of a user's page: paged moment lists per type, following users and
 * following collection groups. Each success echoes the uid or group id back to the view so it can
 * update the matching entry.
 */
package com.lordatix.plat_user_lib.page.usercenter.presenter;

import com.lordatix.plat_user_lib.net.UserCenterApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import contract.UserCenterContract;

/**
 * 用户主页的内容页：按类型分页的动态（user-moment-list），关注用户，关注采集群
 */
public class UserCenterPresenter extends UserRequestPresenter<UserCenterContract.IView> {

    /** sort: "0" none, "1" major, "2" newest (the review page); type: the page's content type. */
    public void loadMomentList(String uid, String page, String sort, String type) {
        // A null uid is sent as an empty string; page, sort and type pass through as given.
        request(UserCenterApi.INSTANCE.momentList(uid == null ? "" : uid, page, sort, type), data -> getView().showSocialList(data));
    }

    public void followUser(String token, String uid, String type, String remark) {
        request(UserCenterApi.INSTANCE.follow(uid, type, remark), data -> getView().onFollowSuccess(uid));
    }

    public void unfollowUser(String token, String uid) {
        request(UserCenterApi.INSTANCE.cancelFollow(uid), data -> getView().onUnfollowSuccess(uid));
    }

    public void focusGroup(String groupId) {
        request(UserCenterApi.INSTANCE.followGroup(groupId), data -> getView().onFocusGroupSuccess(groupId));
    }

    public void unfocusGroup(String groupId) {
        request(UserCenterApi.INSTANCE.cancelFollowGroup(groupId), data -> getView().onUnfocusGroupSuccess(groupId));
    }
}
