/*
 * Two-method callback receiving either a downloaded File or an error message.
 */
package com.valrito;

import java.io.File;

interface DownloadCallback {
    void onSuccess(File file);
    void onError(String error);
}
