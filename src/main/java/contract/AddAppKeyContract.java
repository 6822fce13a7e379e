package contract;

import com.lordatix.basekit.mvp.MvpView;

/**
 * 新增 Appkey：手动填写（名称、Appkey、AppSecret、PID）或填共享码
 */
public interface AddAppKeyContract {

    interface View extends MvpView {
        /** The manual key saved (true) or refused by the server (false). */
        void onSaveResult(boolean success);

        /** The key of the share code added. */
        void onSaveSuccess();
    }
}
