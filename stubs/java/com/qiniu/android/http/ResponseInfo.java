// Stand-in for the Qiniu Android SDK (com.qiniu.android), the image cloud's client: the cloud cannot be reached from here (see UploadManager).
package com.qiniu.android.http;

/** The answer of an upload: its status code and, on failure, the error. */
public final class ResponseInfo {
    public static final int InvalidToken = -5;
    public static final int InvalidFile = -3;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
