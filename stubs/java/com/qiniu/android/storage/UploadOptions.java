/*
 * Stand-in for the Qiniu Android SDK (see UploadManager): options of an upload; none are used.
 */
package com.qiniu.android.storage;

public final class UploadOptions {
}
