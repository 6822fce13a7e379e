package com.lordatix.plat_user_lib.page.usercenter.focus;

import com.lordatix.basekit.entity.MyFocusUserResponse;
import com.lordatix.basekit.mvp.MvpView;
import com.lordatix.plat_user_lib.bean.MyFlowShopResponse;

import java.util.List;

/**
 * 我的关注：关注的达人（按页）、推荐达人、关注与取消关注
 */
public interface MyFocusContract {

    interface IView extends MvpView {
        /** The users worth following (the strip above the list). */
        void showRecommendUsers(List<MyFocusUserResponse.RecommendUserListBean> data);

        /** A page of the followed users. */
        void showFollowUsers(MyFocusUserResponse data);

        /** The followed shops. */
        void showFlowShops(MyFlowShopResponse data);

        /** A follow went through; followType 0 the recommended strip, 1 the followed list. */
        void onFollowChanged(int followType);

        /** An unfollow went through; followType as in onFollowChanged. */
        void onUnfollowChanged(int followType);
    }
}
