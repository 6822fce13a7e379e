/*
 * Prepares and submits gift-money creation: loadData fires the app key list and the authorized
 * promotion locations as two separate requests, and createTlj sends the form params and hands the
 * created gift to the view.
 */
package com.lordatix.plat_details_lib.presenter;

import android.content.Context;

import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.plat_details_lib.api.TljApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import java.util.Map;

import contract.TljCreateContract;

/**
 * 创建淘礼金：用户的 Appkey（tbk-key-list）与淘宝授权的推广位（tb-config-list），提交创建（create-tlj）
 */
public class TljCreatePresenter extends UserRequestPresenter<TljCreateContract.TljCreateView> {

    public void loadData(Context context) {
        request(TljApi.INSTANCE.appKeys(), keys -> getView().showAppKeys(keys));
        // The two requests are not chained, so either callback may arrive first.
        request(ApiController.INSTANCE.getService().getTbAuthAppLoc("3"), loc -> getView().showAuthLocation(loc));
    }

    public void createTlj(Context context, Map<String, String> params) {
        request(TljApi.INSTANCE.createTlj(params), tlj -> getView().showCreateResult(tlj));
    }
}
