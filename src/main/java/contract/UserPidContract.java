package contract;

import com.lordatix.basekit.entity.UserPidBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 推广位（PID）管理：用户的淘宝授权状态、其下的 PID 列表与选用的 PID
 */
public interface UserPidContract {

    interface View extends MvpView {
        /** The user's Taobao PIDs; the one in use is selected. */
        void onPidListLoaded(List<UserPidBean> pids);

        /** Whether the user holds a valid default Taobao authorization, and its account's nickname. */
        void onAuthState(boolean authState, String nickname);

        /** Opens the Taobao authorization page at address. */
        void openTbAuth(String address);

        void showLoadingDialog(String msg);

        void dismissLoading();

        void onViewReady();
    }
}
