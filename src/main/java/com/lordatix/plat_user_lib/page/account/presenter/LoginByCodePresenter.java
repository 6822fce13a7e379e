package com.lordatix.plat_user_lib.page.account.presenter;

import android.content.Context;

import com.lordatix.plat_user_lib.net.UserApi;

import contract.LoginContract;

/**
 * 验证码登录第一步：滑块通过后发送登录/注册验证码（type 0）
 */
public class LoginByCodePresenter extends UserRequestPresenter<LoginContract.View> {

    /** A refused send closes the slider, so the next try asks for a new check. */
    public void sendVerifyCode(Context context, String phone, String ticket) {
        request(UserApi.INSTANCE.sendSmsCode(phone, ticket, 0),
                data -> getView().onSendCodeSuccess("验证码已发送"),
                msg -> getView().onSliderState(true, false));
    }
}
