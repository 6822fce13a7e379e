package com.lordatix.basekit.utinity;

import java.io.File;
import java.util.Locale;

/**
 * 目录大小，以 MB 显示
 */
public class FileSizeUtils {

    private FileSizeUtils() {
    }

    /** The size of all files under dir, e.g. "1.50MB"; "0MB" when it does not exist. */
    public static String getDirSize(File dir) {
        long bytes = bytes(dir);
        if (bytes == 0) {
            return "0MB";
        }
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
    }

    private static long bytes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += bytes(child);
            }
        }
        return total;
    }
}
