// Stand-in for the Qiniu Android SDK (com.qiniu.android), the image cloud's client: the cloud cannot be reached from here (see UploadManager).
package com.qiniu.android.storage;

/** Options of an upload (none are used here). */
public final class UploadOptions {
}
