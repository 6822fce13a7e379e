// Stand-in for the Qiniu Android SDK (com.qiniu.android), the image cloud's client: the cloud is a host that cannot be reached from here; a complete upload (a readable file and a token) is stored under its key and answered as the cloud answers (200, {"key"}), an incomplete one fails as the cloud does.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** Uploads files to the image cloud: here each stored file is kept under its key (stored()). */
public final class UploadManager {

    private static final Map<String, String> STORED = new LinkedHashMap<>();

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        ResponseInfo info;
        JSONObject response = null;
        if (TextUtils.isEmpty(token)) {
            info = new ResponseInfo(ResponseInfo.InvalidToken, "invalid token");
        } else if (filePath == null || !new File(filePath).canRead()) {
            info = new ResponseInfo(ResponseInfo.InvalidFile, "file not readable: " + filePath);
        } else {
            synchronized (STORED) {
                STORED.put(key, filePath);
            }
            info = new ResponseInfo(200, null);
            try {
                response = new JSONObject().put("key", key);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        JSONObject answer = response;
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, answer));
    }

    /** The files stored so far: key → local path (a record of this stand-in, not an SDK member). */
    public static Map<String, String> stored() {
        synchronized (STORED) {
            return new LinkedHashMap<>(STORED);
        }
    }
}
