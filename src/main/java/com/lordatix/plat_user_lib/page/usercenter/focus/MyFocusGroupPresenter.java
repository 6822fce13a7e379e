/*
 * Loads followed collection groups ten per page and follows or unfollows one group. Each success
 * passes the group id and the caller's type back to the view so it can update the matching row.
 */
package com.lordatix.plat_user_lib.page.usercenter.focus;

import com.lordatix.plat_user_lib.net.UserCenterApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

/**
 * 关注的采集群：按页取（每页 10 个），关注与取消关注
 */
public class MyFocusGroupPresenter extends UserRequestPresenter<MyFocusGroupContract.View> {

    public void loadGroups(int page) {
        request(UserCenterApi.INSTANCE.followGroups(page, 10), data -> getView().showFocusGroups(data));
    }

    public void followGroup(String id, int type) {
        request(UserCenterApi.INSTANCE.followGroup(id), data -> getView().onFollowSuccess(id, type));
    }

    public void cancelFollowGroup(String id, int type) {
        // A successful unfollow is reported through onFollowFailure, which the contract describes
        // as the group no longer being followed.
        request(UserCenterApi.INSTANCE.cancelFollowGroup(id), data -> getView().onFollowFailure(id, type));
    }
}
