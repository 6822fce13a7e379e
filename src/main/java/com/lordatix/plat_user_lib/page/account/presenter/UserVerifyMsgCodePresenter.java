/*
 * A successful send reports the slider as passed and starts a resend countdown, while login and
 * code checks pass their results straight to the view. The countdown timer is the only state: a
 * new countdown cancels the old one, and detachView cancels it so no tick reaches a detached view.
 */
package com.lordatix.plat_user_lib.page.account.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.lordatix.plat_user_lib.net.UserApi;

import contract.UserVerifyMsgCodeContract;

/**
 * 输入短信验证码：重发倒计时、验证码登录（type 0）、校验验证码（type 3）、重发
 */
public class UserVerifyMsgCodePresenter extends UserRequestPresenter<UserVerifyMsgCodeContract.View> {

    /** Seconds before a code may be sent again. */
    private static final int RESEND_SECONDS = 60;

    /**
     * Null until the first countdown starts.
     */
    private CountDownTimer countdown;

    public void startCountdown() {
        // Cancelling first keeps two timers from updating the view at once.
        if (countdown != null) countdown.cancel();
        getView().onResendDisabled();
        // 60 × 1000 ms in total, with a tick about every second.
        countdown = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are rounded up, so 59,400 ms left shows 60 and 58,999 shows 59.
                if (isViewAttached()) getView().onCountdownTick((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) getView().onResendEnabled();
            }
        };
        countdown.start();
    }

    public void verifyMsgCode(Context context, String phone, String code, String inviteCode) {
        // Success passes the login entity to the view, and failures follow the base handling.
        request(UserApi.INSTANCE.loginByCode(phone, code, inviteCode), entity -> getView().onLoginSuccess(entity));
    }

    public void checkPhoneCode(Context context, String phone, String code) {
        // The view gets back the code it just checked.
        request(UserApi.INSTANCE.checkSmsCode(phone, code), data -> getView().onCodeVerified(code));
    }

    public void sendVerifyCode(Context context, int type, String phone, String ticket) {
        // The countdown starts only after the server accepts the send. A failure reports an empty
        // slider error.
        request(UserApi.INSTANCE.sendSmsCode(phone, ticket, type), data -> {
            getView().onSliderVerify(true, false);
            startCountdown();
        }, msg -> getView().onSliderError(""));
    }

    public void fetchUserInfo(Context context) {
        requestUserInfo(info -> getView().onUserInfoLoaded(info));
    }

    @Override
    public void detachView() {
        // The timer is cancelled before the base detaches the view, so no tick fires after the
        // view is gone.
        if (countdown != null) countdown.cancel();
        super.detachView();
    }
}
