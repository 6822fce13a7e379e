package contract;

import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 设置页
 */
public interface UserSettingContract {

    interface UserInfoView extends MvpView {
        void onRequestComplete();

        void setUserInfo(UserInfoResponseEntity entity);

        /** The count of unread messages (the Mine tab shows it on its message entry). */
        default void setUnreadMsgCount(int count) {
        }
    }
}
