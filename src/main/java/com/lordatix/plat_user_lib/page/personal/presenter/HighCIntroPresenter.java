package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import java.util.HashMap;

import contract.HighCIntroContract;

/**
 * 新手扶持计划：取淘宝授权页地址（tb-oauth-url），有地址后打开授权页
 */
public class HighCIntroPresenter extends UserRequestPresenter<HighCIntroContract.IHighCIntroView> {

    private String authUrl;

    public String getAuthUrl() {
        return authUrl;
    }

    /** Asks the authorization page's address; the page hears onTokenReceived once it is known. */
    public void requestAuthToken(Context context) {
        request(ApiController.INSTANCE.getService().getTbAuthUrl(new HashMap<>()), data -> {
            authUrl = data == null ? null : data.getUrl();
            if (!TextUtils.isEmpty(authUrl)) {
                getView().onTokenReceived(null);
            }
        });
    }

    /** Opens the authorization page, asking its address first when none is known. */
    public void authorize(Context context) {
        if (TextUtils.isEmpty(authUrl)) {
            requestAuthToken(context);
        } else {
            getView().openAuthPage(authUrl);
        }
    }
}
