package com.lordatix.basekit.utinity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 本地路径与 Uri 互转
 */
public class UriUtils {

    private UriUtils() {
    }

    public static Uri pathToUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /** The file path of a file:// or content:// uri, or null when it cannot be resolved. */
    public static String uriToPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }
}
