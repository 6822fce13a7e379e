// Stand-in for the Qiniu Android SDK (com.qiniu.android), the image cloud's client: the cloud cannot be reached from here (see UploadManager).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
