/*
 * Callback pair for one request result: data goes to onNext, and a failure goes to onError.
 */
package com.lordatix.kotlinbase.api;

/**
 * 请求结果回调
 */
public interface ObserverOnNextListener<T> {

    void onNext(T t);

    void onError(Throwable e);
}
