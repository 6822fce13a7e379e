package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import java.util.HashMap;

import contract.HighCIntroContract;

/**
 * 新手扶持计划：取计划的淘宝授权页地址（tb-oauth-url，join_commission_plan），有地址后打开授权页
 */
public class HighCIntroPresenter extends UserRequestPresenter<HighCIntroContract.IHighCIntroView> {

    private String authUrl;

    public String getAuthUrl() {
        return authUrl;
    }

    /**
     * Asks the address of the plan's authorization page (join_commission_plan: the sign-in joins
     * the plan); the page hears onTokenReceived once it is known.
     */
    public void requestAuthToken(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("join_commission_plan", "1");
        request(ApiController.INSTANCE.getService().getTbAuthUrl(params), data -> {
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
