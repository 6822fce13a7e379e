package com.lordatix.basekit.file;

/**
 * 文件名
 */
public class FileUtils {

    private FileUtils() {
    }

    /** A new file name: prefix and the current time, e.g. "img1700000000000". */
    public static String createName(String prefix) {
        return prefix + System.currentTimeMillis();
    }
}
