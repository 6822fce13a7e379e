package com.lordatix.lib_qiniu;

import com.qiniu.android.storage.UploadManager;

/**
 * 七牛图床：用服务器给的凭证把本地文件存到指定的 key 下
 */
public class QiniuUploader {

    private static final QiniuUploader INSTANCE = new QiniuUploader();

    private final UploadManager uploadManager = new UploadManager();

    private QiniuUploader() {
    }

    public static QiniuUploader get() {
        return INSTANCE;
    }

    /** Uploads the file at path under key with token; the result goes to callback. */
    public void upload(String path, String key, String token, UploadCallback callback) {
        uploadManager.put(path, key, token, (resultKey, info, response) -> {
            if (info.isOK()) {
                callback.onSuccess(resultKey);
            } else {
                callback.onFailed(resultKey, info.error);
            }
        }, null);
    }
}
