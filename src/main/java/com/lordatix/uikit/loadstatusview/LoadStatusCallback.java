/*
 * Five state callbacks: loading, success, empty, failed and no network.
 */
package com.lordatix.uikit.loadstatusview;

/**
 * 加载状态：加载中、成功、空、失败、无网络
 */
public interface LoadStatusCallback {

    void showLoading();

    void success();

    void empty();

    void showFailed();

    void showNoNet();
}
