package com.lordatix.basekit.utinity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Uri 与文件路径的转换
 */
public class UriUtils {

    private UriUtils() {
    }

    public static Uri fromFile(String path) {
        return Uri.fromFile(new File(path));
    }

    /** The file path of uri: a file Uri's own path, a content Uri's media data column. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getPath();
    }
}
