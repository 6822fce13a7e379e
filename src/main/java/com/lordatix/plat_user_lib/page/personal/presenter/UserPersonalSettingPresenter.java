/*
 * Serves the settings and personal pages: getUserInfo and loadUnreadMsgCount fetch from the
 * service, unwrap the reply through judgeData and push the result to the view, while loadSetting
 * and checkUpdate make no request and only signal completion. Unlike the UserRequestPresenter
 * subclasses it uses BasePresenter3's view field directly and checks isViewAttached before each
 * callback.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import contract.UserSettingContract;

/**
 * 设置页与“我的”：登录用户的资料（user-info）。The update check has nothing to ask (ApiService
 * names no update endpoint); loadSetting has no settings of its own to load here.
 */
public class UserPersonalSettingPresenter extends BasePresenter3<UserSettingContract.UserInfoView> {

    public void getUserInfo(Context context) {
        ApiController.INSTANCE.getService().getUserInfo()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(info -> {
                    if (isViewAttached()) {
                        view.setUserInfo(info);
                    }
                }, e -> {
                    if (isViewAttached()) {
                        // A failure reaches the view through onError.
                        view.onError(e);
                    }
                });
    }

    public void loadSetting(Context context) {
        if (isViewAttached()) {
            // Completion is signalled at once, inside this call, with no request behind it.
            view.onRequestComplete();
        }
    }

    public void checkUpdate(Context context) {
        if (isViewAttached()) {
            view.onRequestComplete();
        }
    }

    /**
     * A failure only prints a stack trace and the view is not told, so the shown count stays as it
     * was.
     */
    public void loadUnreadMsgCount(Context context) {
        ApiController.INSTANCE.getService().requestAllUnreadMsgCount()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(unread -> {
                    if (isViewAttached()) {
                        // Only the total from the reply is passed on.
                        view.setUnreadMsgCount(unread.getTotal());
                    }
                }, Throwable::printStackTrace);
    }
}
