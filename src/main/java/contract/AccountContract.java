package contract;

import com.lordatix.basekit.mvp.MvpView;

/**
 * 账号安全：删除授权前的短信验证
 */
public interface AccountContract {

    interface UnbindAuthView extends MvpView {

        /** Seconds left before a code may be asked again. */
        void setCountdown(int countdownTime);

        void enableGetCode();

        void disableGetCode();

        void onCodeResponse(String msg);

        void onUnbindSuccess();
    }
}
