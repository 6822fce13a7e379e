/*
 * Manages the data-module password through the view: sending a code, setting or clearing the
 * password with it, and checking a password. sendCode and setPwd share answer, which reads the
 * response code itself. verifyPwd passes its result through judgeData and reports true only for a
 * true value.
 */
package com.lordatix.plat_data_lib.page.presenter;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_data_lib.net.DataApi;

import contract.PwdContract;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 数据模块访问密码：发送验证码到本人手机，凭验证码设置（open）或取消密码，校验密码
 */
public class PwdPresenter extends BasePresenter3<PwdContract.View> {

    public void sendCode() {
        answer(DataApi.INSTANCE.getService().sendPwdCode(), success -> view.onSendCodeResult(success));
    }

    public void setPwd(String code, boolean open, String password) {
        // open becomes 1 or 0 for the request. It is also handed back to the view, so the view
        // knows which change the result belongs to.
        answer(DataApi.INSTANCE.getService().setPwd(code, open ? 1 : 0, password), success -> view.onPwdSetResult(success, open));
    }

    /** Hands on whether the server took the request; a refusal's message is shown. */
    private void answer(Observable<ResponseModel<Object>> request, Consumer<Boolean> result) {
        request.compose(RxSchedulers.Companion.io_main())
                .as(view.bindAutoDispose())
                .subscribe(response -> {
                    if (isViewAttached()) {
                        // Code 1 is success. Any other code shows its message and still reports
                        // false, while a failed request reaches onError and reports nothing.
                        if (response.getCode() != 1) {
                            view.showToast(response.getMsg());
                        }
                        result.accept(response.getCode() == 1);
                    }
                }, this::onError);
    }

    public void verifyPwd(String password) {
        DataApi.INSTANCE.getService().verifyPwd(password)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(right -> {
                    if (isViewAttached()) {
                        // Both null and false report false.
                        view.onVerifyResult(Boolean.TRUE.equals(right));
                    }
                }, this::onError);
    }

    private void onError(Throwable e) {
        if (isViewAttached()) {
            view.onError(e);
        }
    }
}
