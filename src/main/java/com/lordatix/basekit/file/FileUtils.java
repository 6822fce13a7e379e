package com.lordatix.basekit.file;

import com.lordatix.basekit.mvp.BaseApplication;

import java.io.File;

/**
 * 应用的文件目录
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

    /** The folder parent/name under the app's files folder, created when missing. */
    public static String getDir(String name, String parent) {
        return getDir(parent + File.separator + name);
    }
}
