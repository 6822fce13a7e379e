/*
 * Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk): the SDK is served, but its
 * uploads go to Qiniu's cloud, which cannot be reached from here. See storage.UploadManager.
 * The answer of one upload: the HTTP status the cloud gave (200 stored) and its error text.
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    public static final int InvalidFile = -3;
    public static final int InvalidToken = -5;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
