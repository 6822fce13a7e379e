/*
 * RxJava success consumer that passes every emitted value straight to onSuccess, checking no code.
 */
package com.lordatix.netkit.converter;

import io.reactivex.functions.Consumer;

/**
 * 请求成功的回调
 */
public abstract class ResponseConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T data);
}
