/*
 * Sends an SMS code of the given type once the slider check has passed. Any failure calls
 * onSliderVerify(true, false), so the user has to do the slider check again.
 */
package com.lordatix.plat_user_lib.page.account.presenter;

import android.content.Context;

import com.lordatix.plat_user_lib.net.UserApi;

import contract.UserVerifyPhoneContract;

/**
 * 验证手机号（找回/修改密码）：滑块通过后发送验证码
 */
public class UserVerifyPhonePresenter extends UserRequestPresenter<UserVerifyPhoneContract.View> {

    /**
     * The phone and slider ticket go to the same send endpoint the login screens use.
     */
    public void sendSmsCode(Context context, int type, String phone, String ticket) {
        request(UserApi.INSTANCE.sendSmsCode(phone, ticket, type),
                data -> getView().onCodeSent("验证码已发送"),
                msg -> getView().onSliderVerify(true, false));
    }
}
