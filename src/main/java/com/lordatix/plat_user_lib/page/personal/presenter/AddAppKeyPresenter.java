/*
 * Sends either an Appkey with its secret, name and pid, or a share code, each through request. The
 * manual add reports true or false to onSaveResult. The share-code add only calls onSaveSuccess
 * and passes request no failure handler.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.plat_details_lib.api.TljApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import contract.AddAppKeyContract;

/**
 * 新增 Appkey：手动添加（tbk-key-add）或按共享码添加（tbk-key-share-add），加到淘礼金设置的 Appkey 列表里
 */
public class AddAppKeyPresenter extends UserRequestPresenter<AddAppKeyContract.View> {

    public void addAppKey(Context context, String appKey, String appSecret, String name, String pid) {
        request(TljApi.INSTANCE.addAppKey(appKey, appSecret, name, pid),
                data -> getView().onSaveResult(true), msg -> getView().onSaveResult(false));
    }

    public void addByShareCode(Context context, String shareCode) {
        request(TljApi.INSTANCE.addAppKeyByShareCode(shareCode), data -> getView().onSaveSuccess());
    }
}
