/*
 * Callback for Baichuan calls; AlibcHelper.authorize reports an uninitialized SDK through
 * onOtherError.
 */
package com.lordatix.lib_alibc;

/**
 * 百川调用的结果
 */
public interface AlibcCallback {

    void onSuccess();

    void onError(int code, String msg);

    void onOtherError(int code, String msg);
}
