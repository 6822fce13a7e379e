/*
 * Loads the goods of one ranking category for a group leader and hands the beans to
 * onRankBeansLoaded; a null uid is sent as an empty string.
 */
package com.lordatix.plat_user_lib.page.usercenter.presenter;

import android.content.Context;

import com.lordatix.plat_user_lib.net.UserCenterApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import contract.GroupRankListContract;

/**
 * 团长实时榜的一个分类（stage_type）：团长 uid 推的商品（group-leader-rank）
 */
public class GroupRankListPresenter extends UserRequestPresenter<GroupRankListContract.View> {

    public void loadRankList(Context context, String stageType, String uid) {
        request(UserCenterApi.INSTANCE.groupLeaderRank(stageType, uid == null ? "" : uid), data -> getView().onRankBeansLoaded(data));
    }
}
