package com.lordatix.basekit.file;

import com.lordatix.basekit.mvp.BaseApplication;

import java.io.File;

/**
 * 应用的文件目录与文件名
 */
public class FileUtils {

    private FileUtils() {
    }

    /** The folder name under the app's files folder, created when missing. */
    public static String getDir(String name) {
        File dir = new File(BaseApplication.Companion.getContext().getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** A new file name: prefix and the current time, e.g. "img1700000000000". */
    public static String createName(String prefix) {
        return prefix + System.currentTimeMillis();
    }

    /** The folder parent/name under the app's files folder, created when missing. */
    public static String getDir(String name, String parent) {
        return getDir(parent + File.separator + name);
    }
}
