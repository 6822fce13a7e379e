/*
 * View callbacks for the SMS code page. They cover countdown ticks and the resend button's state,
 * the verified code, the login result followed by the user info, slider state and errors, and a
 * loading dialog.
 */
package contract;

import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.entity.UserLoginEntity;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 输入短信验证码页
 */
public interface UserVerifyMsgCodeContract {

    interface View extends MvpView {

        void onCountdownTick(int tick);

        void onResendEnabled();

        void onResendDisabled();

        void onLoginSuccess(UserLoginEntity loginEntity);

        void onUserInfoLoaded(UserInfoResponseEntity userInfo);

        void onCodeVerified(String code);

        void showLoadingDialog(String tips);

        void dismissLoading();

        /** fail closes the slider, retry reloads it. */
        void onSliderVerify(boolean fail, boolean retry);

        void onSliderError(String msg);
    }
}
