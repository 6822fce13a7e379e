package com.lordatix.basekit.file;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到文件
 */
public class FileSaveUtil {

    private FileSaveUtil() {
    }

    /**
     * Writes the bitmap as JPEG to dir + name (dir ends with a separator) and returns the file, or
     * null when it cannot be written. With recycle the bitmap is released afterwards.
     */
    public static File saveBitmap(Activity activity, Bitmap bitmap, String dir, boolean recycle, String name) {
        if (bitmap == null || dir == null || name == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
        return file;
    }
}
