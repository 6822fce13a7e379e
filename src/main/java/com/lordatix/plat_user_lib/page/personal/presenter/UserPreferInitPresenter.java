package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_user_lib.net.UserApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;
import com.lordatix.plat_user_lib.page.personal.UserPreferInitActivity;

import contract.UserPreferContract;

/**
 * 首次偏好选择：类目列表（prefer-category-list），提交或跳过（prefer-category-set），再取用户资料（user-info）。
 */
public class UserPreferInitPresenter extends UserRequestPresenter<UserPreferContract.View> {

    public void loadCategories(Context context) {
        request(UserApi.INSTANCE.preferCategories(), list -> getView().onCategoriesLoaded(list));
    }

    public void submitPrefer(Context context, int type, String jsonIds) {
        if (type == UserPreferInitActivity.TYPE_SUBMIT) getView().showLoading("");
        UserApi.INSTANCE.setPreferCategories(jsonIds)
                .compose(RxSchedulers.Companion.io_main())
                .as(getView().bindAutoDispose())
                .subscribe(result -> {
                    if (!isViewAttached()) return;
                    getView().hideLoading();
                    if (type == UserPreferInitActivity.TYPE_SKIP) {
                        getView().onSkipResult(result);
                    } else {
                        getView().onSubmitResult(result);
                    }
                }, e -> {
                    if (isViewAttached()) getView().onError(e);
                });
    }

    public void loadUserInfo(Context context) {
        request(com.lordatix.kotlinbase.api.ApiController.INSTANCE.getService().getUserInfo(),
                info -> getView().onUserInfoSaved(info), msg -> getView().onUserInfoSaved(null));
    }
}
