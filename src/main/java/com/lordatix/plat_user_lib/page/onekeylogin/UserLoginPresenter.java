/*
 * Turns the one-key token into a login answer for onUserLogin, or null when the request fails.
 * getUserInfo is a separate step that hands the user's info to onLoginSuccess.
 */
package com.lordatix.plat_user_lib.page.onekeylogin;

import android.content.Context;

import com.lordatix.plat_user_lib.net.UserApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

/**
 * 一键登录：运营商认证 token 换登录，再取用户资料
 */
public class UserLoginPresenter extends UserRequestPresenter<LoginContract.LoginView> {

    public void oneKeyLogin(Context context, String token) {
        request(UserApi.INSTANCE.oneKeyLogin(token), entity -> getView().onUserLogin(entity),
                msg -> getView().onUserLogin(null));
    }

    public void getUserInfo(Context context) {
        requestUserInfo(info -> getView().onLoginSuccess(info));
    }
}
