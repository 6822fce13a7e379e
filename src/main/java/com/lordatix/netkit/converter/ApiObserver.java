/*
 * RxJava success consumer that lets a BaseResult reach onSuccess only when its code is 1. Any
 * other code is thrown as ApiErrorHandler.ApiException, which RxJava routes to the subscription's
 * error consumer.
 */
package com.lordatix.netkit.converter;

import com.lordatix.basekit.entity.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * 请求成功的回调：code 为 1 的结果交给 onSuccess；其他 code 作为 ApiErrorHandler.ApiException
 * 抛出，由订阅时的 ApiErrorHandler 收到
 */
public abstract class ApiObserver<T> implements Consumer<T> {

    protected abstract void onSuccess(T t);

    @Override
    public void accept(T t) throws Exception {
        // Values that are not a BaseResult skip the check. For example, code 0 with msg "x" throws
        // ApiException(0, "x").
        if (t instanceof BaseResult && ((BaseResult<?>) t).getCode() != 1) {
            BaseResult<?> result = (BaseResult<?>) t;
            throw new ApiErrorHandler.ApiException(result.getCode(), result.getMsg());
        }
        onSuccess(t);
    }
}
