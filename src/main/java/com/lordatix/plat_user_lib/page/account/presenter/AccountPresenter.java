/*
 * Sends a delete-authorization code, then deletes one authorization of the chosen kind through the
 * shared request path. A successful send starts a countdown that disables the get-code button and
 * re-enables it when the countdown ends; detachView cancels it.
 */
package com.lordatix.plat_user_lib.page.account.presenter;

import android.content.Context;

import com.lordatix.basekit.bean.ResponseEmptyModel;
import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.utinity.CountDownHelper;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.plat_user_lib.net.UserApi;

import java.util.HashMap;
import java.util.Map;

import contract.AccountContract;
import io.reactivex.Observable;

/**
 * 删除授权：向登录手机发验证码（from 为 tb / jd / pdd），凭验证码删除该授权
 */
public class AccountPresenter extends UserRequestPresenter<AccountContract.UnbindAuthView> {

    /** Seconds before a code may be sent again. */
    private static final int RESEND_SECONDS = 60;

    private final CountDownHelper countdown = new CountDownHelper();

    public void getVerifyCode(Context context, String from) {
        // The view is told the code was sent before the countdown starts, and a failed send starts
        // no countdown.
        request(UserApi.INSTANCE.sendAuthDeleteCode(from), data -> {
            getView().onCodeResponse("验证码已发送");
            startCountdown();
        });
    }

    private void startCountdown() {
        getView().disableGetCode();
        countdown.start(RESEND_SECONDS * 1000L, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the label never shows 0 while time remains: 59001 ms gives (59001
                // + 999) / 1000 = 60, and 59000 ms gives 59.
                if (isViewAttached()) getView().setCountdown((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish(long millisInFuture) {
                if (isViewAttached()) getView().enableGetCode();
            }
        });
    }

    public void deleteTbAuth(String code, String authId) {
        delete(ApiController.INSTANCE.getService().tbAuthDelete(params(code, authId)));
    }

    public void deleteJdAuth(String code, String authId) {
        delete(ApiController.INSTANCE.getService().jdAuthDelete(params(code, authId)));
    }

    public void deletePddAuth(String code, String authId) {
        delete(ApiController.INSTANCE.getService().pddAuthDelete(params(code, authId)));
    }

    /**
     * Every delete sends the same two keys, code and auth_id; the kind of authorization is chosen
     * only by the endpoint.
     */
    private static Map<String, String> params(String code, String authId) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("auth_id", authId);
        return params;
    }

    private <T> void delete(Observable<ResponseEmptyModel<T>> call) {
        // Turns the empty-body response into a ResponseModel with the same code and message and
        // empty data, so that it matches the type request expects.
        request(call.map(m -> new ResponseModel<Object>(m.getCode(), m.getMsg(), "")), data -> {
            getView().showToast("删除成功");
            getView().onUnbindSuccess();
        });
    }

    @Override
    public void detachView() {
        // Cancelled before detaching so that no tick or finish arrives after the view is gone; the
        // isViewAttached checks in the callbacks guard the same case.
        countdown.cancel();
        super.detachView();
    }
}
