/*
 * Splits login into two view roles. View serves the phone-number page of code login: sending the
 * code, the slider's state, the start and failure of verification, and the invite-code check each
 * have a callback. LoginView serves password login with a tip that can be shown and dismissed, the
 * login result, and the user info.
 */
package contract;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.UserCheckInviteCode;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.entity.UserLoginEntity;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 登录：View 为验证码登录的手机号页，LoginView 为密码登录页
 */
public interface LoginContract {

    interface View extends MvpView {

        void onSendCodeSuccess(String msg);

        /** isDismiss closes the slider, isRefresh reloads it. */
        void onSliderState(boolean isDismiss, boolean isRefresh);

        void onVerifyStarted();

        void onVerifyFailed(String errorMsg);

        void onInviteCodeChecked(BaseResult<UserCheckInviteCode> baseResult);
    }

    interface LoginView extends MvpView {

        void showTip(String tipText);

        void dismissTip();

        void onLoginResult(UserLoginEntity result);

        void onUserInfoResult(UserInfoResponseEntity info);
    }
}
