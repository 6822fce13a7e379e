/*
 * Page callbacks for BasePresenter: messages, loading, errors, expired login, and an AutoDispose
 * converter for subscriptions.
 */
package com.lordatix.basekit.mvp;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * Mvp 视图接口（首页一类页面）
 */
public interface BaseView {

    void showMsg(String msg);

    void onLoginExpired();

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable e);
}
