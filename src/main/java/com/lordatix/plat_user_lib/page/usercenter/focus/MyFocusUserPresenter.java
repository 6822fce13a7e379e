/*
 * Loads the followed user page and follows or unfollows users. Page "1" fetches the recommended
 * users instead of the followed list; any other page goes to followUsers with the caller's options
 * passed on unchanged.
 */
package com.lordatix.plat_user_lib.page.usercenter.focus;

import com.lordatix.plat_user_lib.net.UserCenterApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import java.util.Map;

/**
 * 我关注的达人：第 1 页先取推荐达人（页面收到后再取关注列表），其余按页取关注列表；关注与取消关注（album-post-follow）
 */
public class MyFocusUserPresenter extends UserRequestPresenter<MyFocusContract.IView> {

    public void requestFocusUsers(Map<String, String> options) {
        // The page is compared as the string "1", so a missing page key or a value like "01" takes
        // the followed list branch.
        if ("1".equals(options.get("page"))) {
            request(UserCenterApi.INSTANCE.recommendUsers(), data -> getView().showRecommendUsers(data));
        } else {
            request(UserCenterApi.INSTANCE.followUsers(options), data -> getView().showFollowUsers(data));
        }
    }

    public void requestFollow(String token, String uid, String type, String remark, int followType) {
        // followType is not sent; it only comes back in onFollowChanged so the view knows which
        // list changed.
        request(UserCenterApi.INSTANCE.follow(uid, type, remark), data -> getView().onFollowChanged(followType));
    }

    public void requestCancelFollow(String token, String uid, int followType) {
        request(UserCenterApi.INSTANCE.cancelFollow(uid), data -> getView().onUnfollowChanged(followType));
    }
}
