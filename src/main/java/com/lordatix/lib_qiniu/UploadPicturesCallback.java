/*
 * Outcome of a multi-picture upload; each method receives a list of uploaded URLs.
 */
package com.lordatix.lib_qiniu;

import java.util.List;

/**
 * 多张图片上传的结果：部分完成、全部完成（图片链接）或失败
 */
public interface UploadPicturesCallback {
    void onPartial(List<String> uploadedUrls);

    void onError(List<String> uploadedUrls);

    void onSuccess(List<String> uploadedUrls);
}
