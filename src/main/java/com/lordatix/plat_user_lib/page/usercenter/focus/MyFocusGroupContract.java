package com.lordatix.plat_user_lib.page.usercenter.focus;

import com.lordatix.basekit.entity.MyFocusGroupResponse;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 关注的采集群：按页的关注列表（没有时为推荐），关注与取消关注
 */
public interface MyFocusGroupContract {

    interface View extends MvpView {
        /** A page of the followed groups, or the recommended ones. */
        void showFocusGroups(MyFocusGroupResponse response);

        /** The group is followed. */
        void onFollowSuccess(String collectionGroupId, int type);

        /** The group is no longer followed. */
        void onFollowFailure(String collectionGroupId, int type);
    }
}
