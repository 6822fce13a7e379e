package com.lordatix.netkit.converter;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

/**
 * 请求失败的回调：登录失效（1000）→ onTokenError，接口返回的其他错误 → onApiError，
 * 网络与其他异常 → onError
 */
public abstract class ApiErrorHandler implements Consumer<Throwable> {

    /** The code the server answers when the login is no longer valid. */
    public static final int TOKEN_ERROR = 1000;

    protected abstract void onError(int code, String msg);

    protected abstract void onApiError(int code, String msg);

    protected abstract void onTokenError();

    @Override
    public void accept(Throwable e) {
        if (e instanceof ApiException) {
            ApiException api = (ApiException) e;
            if (api.code == TOKEN_ERROR) {
                onTokenError();
            } else {
                onApiError(api.code, api.getMessage());
            }
        } else if (e instanceof HttpException) {
            onError(((HttpException) e).code(), e.getMessage());
        } else {
            onError(-1, e.getMessage());
        }
    }

    /** An answer whose code is not success. */
    public static class ApiException extends RuntimeException {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
