/*
 * Builds per-user folders under one root that is chosen at init: the app's external files folder,
 * or the internal files folder when no external one is available. init must run before
 * getInstance, which returns null until then. Each lookup creates the folder when it is missing.
 */
package com.lordatix.basekit.file;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 应用文件目录：每个用户一个子目录，下分图片与下载目录。返回的路径以分隔符结尾
 */
public class StorageManager {

    private static StorageManager instance;

    private final File root;

    private StorageManager(Context context) {
        File external = context.getExternalFilesDir(null);
        root = external != null ? external : context.getFilesDir();
    }

    public static void init(Context context) {
        instance = new StorageManager(context.getApplicationContext());
    }

    public static StorageManager getInstance() {
        return instance;
    }

    public String getUserDir(String userId) {
        // A null or empty userId maps to the guest folder; for example, getImageDir("") gives
        // root/guest/image/.
        return dir(new File(root, TextUtils.isEmpty(userId) ? "guest" : userId));
    }

    public String getImageDir(String userId) {
        return dir(new File(getUserDir(userId), "image"));
    }

    private static String dir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
