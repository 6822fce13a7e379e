package com.lordatix.plat_collector_lib.page.presenter;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.mvp.MvpView;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 采集群模块的 presenter：请求在 io 线程发出，结果（code 1）回到主线程
 */
public class CollectorPresenter<V extends MvpView> extends BasePresenter3<V> {

    /** Sends request and hands its data (code 1) to onNext; a failure ends the loading and goes to the view's toast and onError. */
    protected <T> void request(Observable<ResponseModel<T>> request, Consumer<T> onNext) {
        if (view == null) {
            return;
        }
        request.compose(RxSchedulers.Companion.<ResponseModel<T>>io_main())
                .flatMap(ApiController.INSTANCE.<T>judgeData())
                .as(view.<T>bindAutoDispose())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        onNext.accept(data);
                    }
                }, e -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                        view.showToast(e.getMessage());
                        view.onError(e);
                    }
                });
    }
}
