package com.lordatix.plat_user_lib.page.account.presenter;

import android.content.Context;

import com.lordatix.plat_user_lib.net.UserApi;

import contract.LoginContract;

/**
 * 密码登录：手机号 + 密码换 token，再取用户资料
 */
public class DdqLiveListPresenter extends UserRequestPresenter<LoginContract.LoginView> {

    /** inviteCode and fromRegister are not part of the password login request. */
    public void login(Context context, String phone, String password, String inviteCode, boolean fromRegister) {
        request(UserApi.INSTANCE.login(phone, password), entity -> getView().onLoginResult(entity));
    }

    public void requestUserInfo(Context context) {
        requestUserInfo(info -> getView().onUserInfoResult(info));
    }
}
