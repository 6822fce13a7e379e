/*
 * Reports a slider check's outcome: a ticket on success, a message on failure.
 */
package com.lordatix.basekit.dialog;

/**
 * 滑块验证的结果：成功时带回票据
 */
public interface SliderResultCallback {

    void onSuccess(String ticket);

    void onFailure(String msg);
}
