/*
 * Every login presenter sends its calls through request, so all of them handle the loading
 * indicator and errors the same way. Subclasses supply only what to do with the data and, if they
 * want, with a failure. The view is checked for attachment before loading is shown and again when
 * the answer arrives, because the answer can come after the screen has gone.
 */
package com.lordatix.plat_user_lib.page.account.presenter;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.mvp.MvpView;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 登录各页 presenter 的共同部分：发请求，成功（code 1）交给 onData；失败时收起 loading 并提示服务端的 msg
 */
public abstract class UserRequestPresenter<V extends MvpView> extends BasePresenter3<V> {

    /**
     * A refused request (another code than 1) shows the server's message; either failure reports
     * onError to the view, then onFail with the server's message (null when the request failed).
     */
    protected <T> void request(Observable<ResponseModel<T>> call, Consumer<T> onData, Consumer<String> onFail) {
        // With no attached view, no loading is shown, but the call still runs.
        if (isViewAttached()) getView().showLoading("");
        call.compose(RxSchedulers.Companion.<ResponseModel<T>>io_main())
                .as(getView().<ResponseModel<T>>bindAutoDispose())
                .subscribe(model -> {
                    if (!isViewAttached()) return;
                    getView().hideLoading();
                    // Only code 1 counts as success. For example, code 0 with msg "x" shows toast
                    // "x", reports Error "x(0)" and then calls onFail("x").
                    if (model.getCode() == 1) {
                        onData.accept(model.getData());
                    } else {
                        getView().showToast(model.getMsg());
                        getView().onError(new Error(model.getMsg() + "(" + model.getCode() + ")"));
                        onFail.accept(model.getMsg());
                    }
                }, e -> {
                    // A network or parse failure shows no toast here and passes null to onFail, so
                    // a failure handler can tell it apart from a refusal.
                    if (!isViewAttached()) return;
                    getView().hideLoading();
                    getView().onError(e);
                    onFail.accept(null);
                });
    }

    /**
     * Failures still hide loading and reach onError, and refusals still show their toast. Only the
     * extra failure step is dropped.
     */
    protected <T> void request(Observable<ResponseModel<T>> call, Consumer<T> onData) {
        request(call, onData, msg -> {
        });
    }

    /** 当前登录用户的资料（user-info，按已保存的 token） */
    protected void requestUserInfo(Consumer<UserInfoResponseEntity> onData) {
        // The user-info call goes through the same code-1 check as every other request.
        request(ApiController.INSTANCE.getService().getUserInfo(), onData);
    }
}
