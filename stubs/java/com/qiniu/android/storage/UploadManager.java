/*
 * Stand-in for the Qiniu Android SDK and its image cloud (com.qiniu:qiniu-android-sdk is served,
 * but it uploads to Qiniu's servers, which cannot be reached from here). put stores the file under
 * its key and answers as the cloud does: 200 with {"hash", "key"} on the main thread; an upload
 * token that is not a live Qiniu token ("accessKey:sign:policy", the policy's deadline in the
 * future) is refused with 401 "bad token", a file that cannot be read with InvalidFile.
 * stored() (a helper of this stand-in) lists what the cloud holds.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UploadManager {

    private static final Map<String, String> STORED = Collections.synchronizedMap(new LinkedHashMap<>());

    /** What the image cloud holds: key → the local path it was uploaded from. */
    public static Map<String, String> stored() {
        synchronized (STORED) {
            return new LinkedHashMap<>(STORED);
        }
    }

    public void put(String filePath, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        byte[] data = null;
        try {
            if (filePath != null && new File(filePath).canRead()) {
                data = Files.readAllBytes(new File(filePath).toPath());
            }
        } catch (Exception ignored) {
        }
        if (data == null) {
            answer(complete, key, new ResponseInfo(ResponseInfo.InvalidFile, "file not readable: " + filePath), null);
            return;
        }
        if (!liveToken(token)) {
            answer(complete, key, new ResponseInfo(401, "bad token"), null);
            return;
        }
        STORED.put(key, filePath);
        JSONObject response = new JSONObject();
        try {
            response.put("hash", hash(data));
            response.put("key", key);
        } catch (Exception ignored) {
        }
        answer(complete, key, new ResponseInfo(200, null), response);
    }

    private static boolean liveToken(String token) {
        if (token == null) {
            return false;
        }
        String[] parts = token.split(":");
        if (parts.length != 3) {
            return false;
        }
        try {
            JSONObject policy = new JSONObject(new String(Base64.decode(parts[2], Base64.URL_SAFE), "UTF-8"));
            return policy.optLong("deadline") * 1000 > System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    private static String hash(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder("Fs");
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.substring(0, 28);
    }

    private static void answer(UpCompletionHandler complete, String key, ResponseInfo info, JSONObject response) {
        new Handler(Looper.getMainLooper()).post(() -> complete.complete(key, info, response));
    }
}
