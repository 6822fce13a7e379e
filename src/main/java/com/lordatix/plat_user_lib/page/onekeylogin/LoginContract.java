package com.lordatix.plat_user_lib.page.onekeylogin;

import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.entity.UserLoginEntity;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 一键登录页
 */
public interface LoginContract {

    interface LoginView extends MvpView {

        /** The login answer of the token exchange, null when it failed. */
        void onUserLogin(UserLoginEntity userLoginEntity);

        void onLoginSuccess(UserInfoResponseEntity responseEntity);
    }
}
