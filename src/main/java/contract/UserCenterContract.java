package contract;

import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.MyFocusUserResponse;
import com.lordatix.basekit.entity.UserCenterBasicInfo;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 用户主页：资料、推荐达人、关注与取消关注（View）；主页的内容页：按类型分页的动态、关注用户与采集群（IView）
 */
public interface UserCenterContract {

    interface View extends MvpView {
        /** The user's page data. */
        void onUserInfoLoaded(UserCenterBasicInfo basicInfo);

        /** Users worth following. */
        void onRecommendUsersLoaded(List<MyFocusUserResponse.RecommendUserListBean> users);

        /** User uid is followed now. */
        void onFollowSuccess(String uid);

        /** User uid is no longer followed. */
        void onUnfollowSuccess(String uid);
    }

    interface IView extends MvpView {
        /** A page of the user's posts. */
        void showSocialList(FocusListBean focusListBean);

        /** User uid is followed now. */
        void onFollowSuccess(String uid);

        /** User uid is no longer followed. */
        void onUnfollowSuccess(String uid);

        /** Collection group groupId is followed now. */
        void onFocusGroupSuccess(String groupId);

        /** Collection group groupId is no longer followed. */
        void onUnfocusGroupSuccess(String groupId);
    }
}
