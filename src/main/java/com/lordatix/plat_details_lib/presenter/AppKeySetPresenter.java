/*
 * Manages the user's gift-money app keys: fetchAppKeys hands the list to the view, setting a
 * default reports an authorization change, and deleting asks the view to reload.
 */
package com.lordatix.plat_details_lib.presenter;

import android.content.Context;

import com.lordatix.plat_details_lib.api.TljApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import contract.DdqLiveListContract;

/**
 * 淘礼金设置：用户的 Appkey 列表（tbk-key-list），设为默认（tbk-key-default），删除（tbk-key-del）
 */
public class AppKeySetPresenter extends UserRequestPresenter<DdqLiveListContract.DdqLiveListPresenter> {

    public void fetchAppKeys(Context context) {
        request(TljApi.INSTANCE.appKeys(), keys -> getView().onAppKeysLoaded(keys));
    }

    public void selectAppKey(Context context, String id) {
        request(TljApi.INSTANCE.selectAppKey(id), result -> getView().onAuthChanged(true));
    }

    public void deleteAppKey(Context context, String id) {
        // Deletion returns no list, so the view is asked to reload instead.
        request(TljApi.INSTANCE.deleteAppKey(id), result -> getView().onReloadRequested());
    }
}
