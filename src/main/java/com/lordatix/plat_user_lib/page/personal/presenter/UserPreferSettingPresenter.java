/*
 * Loads the preference category list for the view and saves the chosen category ids.
 * submitPreferCategories sends the ids as one JSON array string and, only when the server answers
 * code 1, parses that same string into a list and stores it on the cached UserBean through
 * UserManager, so the local profile holds what the server accepted.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_user_lib.net.UserApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import java.util.List;

import contract.UserPreferSettingContract;

/**
 * 偏好设置：类目列表（prefer-category-list），保存所选类目 id（JSON 数组）后记在当前用户上。
 */
public class UserPreferSettingPresenter extends UserRequestPresenter<UserPreferSettingContract.IView> {

    public void loadPreferCategories(Context context) {
        request(UserApi.INSTANCE.preferCategories(), list -> getView().setCategories(list));
    }

    public void submitPreferCategories(Context context, String jsonIds) {
        getView().showLoadingDialog("");
        UserApi.INSTANCE.setPreferCategories(jsonIds)
                .compose(RxSchedulers.Companion.io_main())
                .as(getView().bindAutoDispose())
                .subscribe(result -> {
                    // With the view detached the reply is dropped entirely, including the local
                    // save.
                    if (!isViewAttached()) return;
                    getView().dismissLoadingDialog();
                    if (result.getCode() == 1) {
                        UserBean user = UserManager.getInstance().getUserInfo();
                        // jsonIds must be a JSON array of strings, e.g. "[\"3\",\"7\"]" becomes
                        // the list "3", "7"; malformed JSON makes Gson throw here.
                        user.setPreferSetList(new Gson().<List<String>>fromJson(jsonIds, new TypeToken<List<String>>() {
                        }.getType()));
                        UserManager.getInstance().saveUserInfo(user);
                    }
                    // onSubmitResult gets the result for every code, so the view decides what to
                    // show when the server rejects the ids.
                    getView().onSubmitResult(result);
                }, e -> {
                    if (!isViewAttached()) return;
                    getView().dismissLoadingDialog();
                    getView().onError(e);
                });
    }
}
