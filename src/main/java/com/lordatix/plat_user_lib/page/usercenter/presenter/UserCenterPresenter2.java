/*
 * Backs the user page header: profile info by uid, recommended users, and following or unfollowing
 * with the uid echoed back on success. It uses the same follow endpoints as UserCenterPresenter
 * but reports to UserCenterContract.View.
 */
package com.lordatix.plat_user_lib.page.usercenter.presenter;

import com.lordatix.plat_user_lib.net.UserCenterApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import contract.UserCenterContract;

/**
 * 用户主页：资料（user-center-info）、推荐达人（user-recommend-list）、关注与取消关注（album-post-follow）
 */
public class UserCenterPresenter2 extends UserRequestPresenter<UserCenterContract.View> {

    public void loadUserInfo(String uid) {
        // A null uid becomes an empty string before the request.
        request(UserCenterApi.INSTANCE.userCenterInfo(uid == null ? "" : uid), data -> getView().onUserInfoLoaded(data));
    }

    public void loadRecommendUsers() {
        request(UserCenterApi.INSTANCE.recommendUsers(), data -> getView().onRecommendUsersLoaded(data));
    }

    public void followUser(String token, String uid, String type, String remark) {
        request(UserCenterApi.INSTANCE.follow(uid, type, remark), data -> getView().onFollowSuccess(uid));
    }

    public void unfollowUser(String token, String uid) {
        request(UserCenterApi.INSTANCE.cancelFollow(uid), data -> getView().onUnfollowSuccess(uid));
    }
}
