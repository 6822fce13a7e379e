package com.lordatix.lib_qiniu;

/**
 * 一次图片上传的进展：凭证取到（图床地址）、进度、成功（存放的 key）、失败或取消
 */
public interface UploadCallback {
    void onTokenSuccess(String host);

    void onProgress(double percent);

    void onSuccess(String resultKey);

    void onFailed(String key, String errorInfo);

    void onCancelled(String key);

    void onError(String errorInfo);
}
