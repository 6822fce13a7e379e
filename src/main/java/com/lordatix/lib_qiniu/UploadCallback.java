package com.lordatix.lib_qiniu;

import java.util.List;

/**
 * 图片上传的进度：开始、失败（未传成功的本地路径）、成功（上传后的地址）
 */
public interface UploadCallback {

    void onUploadStart(List<String> list);

    void onUploadFailed(List<String> list);

    void onSuccess(List<String> path);
}
