/*
 * Callback for picture uploads. Every method has an empty default, so an implementer overrides
 * only the ones it needs. QiniuUploader.upload calls onSuccess with the stored key, or onFailed
 * with the key and the error text.
 */
package com.lordatix.lib_qiniu;

import java.util.List;

/**
 * 图片上传的进展。两组回调各有用处：多图上传（开始、失败的本地路径、成功后的地址），
 * 单张上传（凭证取到的图床地址、进度、成功存放的 key、失败或取消）；实现方只实现它用到的一组
 */
public interface UploadCallback {

    default void onUploadStart(List<String> list) {
    }

    default void onUploadFailed(List<String> list) {
    }

    default void onSuccess(List<String> path) {
    }

    default void onTokenSuccess(String host) {
    }

    default void onProgress(double percent) {
    }

    default void onSuccess(String resultKey) {
    }

    default void onFailed(String key, String errorInfo) {
    }

    default void onCancelled(String key) {
    }

    default void onError(String errorInfo) {
    }

    default void onStart(String url) {
    }
}
