/*
 * Two password flows share the base request helper: phone, code and new password, or a temporary
 * token plus a new password. Each reports only success, because the base handles failures.
 */
package com.lordatix.plat_user_lib.page.account.presenter;

import android.content.Context;

import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.net.UserApi;

import contract.IUserAccountSetPswContract;

/**
 * 设置密码：register 用手机号 + 验证码重设密码（找回，type 3）；resetPassword 用验证码登录给的临时 token
 * 设置新用户的首个密码（type 1）
 */
public class UserSetPswPresenter extends UserRequestPresenter<IUserAccountSetPswContract.IView> {

    public void register(Context context, String phone, String code, String password) {
        // The parameters go to the resetPassword endpoint, and success opens the view's reset
        // dialog.
        request(UserApi.INSTANCE.resetPassword(phone, code, password), data -> getView().showResetDialog());
    }

    public void resetPassword(Context context, String password) {
        // The token is read at call time from the user info that UserManager holds for this
        // context.
        String tempToken = UserManager.getInstance().getUserInfo(context).getTempToken();
        request(UserApi.INSTANCE.setPassword(tempToken, password), data -> getView().onRegisterSuccess());
    }

    public void getUserInfo(Context context) {
        requestUserInfo(info -> getView().onUserInfoLoaded(info));
    }
}
