/*
 * Loads the super red detail in one request through UserRequestPresenter's request helper and
 * passes the data straight to onDetailLoaded.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.plat_user_lib.net.UserApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import contract.UserSuperRedContract;

/**
 * 超级红包明细（super-red-detail）
 */
public class UserSuperRedPresenter extends UserRequestPresenter<UserSuperRedContract.IView> {

    public void loadSuperRedDetail(Context context) {
        request(UserApi.INSTANCE.superRedDetail(), data -> getView().onDetailLoaded(data));
    }
}
