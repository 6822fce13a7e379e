/*
 * Page callbacks for BasePresenter3: loading, toasts, errors, opening the login page, and an
 * AutoDispose converter for subscriptions.
 */
package com.lordatix.basekit.mvp;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * Mvp 视图接口
 */
public interface MvpView {

    void showLoading(String loadingMsg);

    void hideLoading();

    void showToast(String msg);

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void onError(Throwable e);

    void openLoginPage();
}
