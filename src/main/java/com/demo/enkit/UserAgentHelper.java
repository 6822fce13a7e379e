package com.demo.enkit;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 网页里附加的 App 标识（User-Agent 片段）：包名/版本号
 */
public class UserAgentHelper {

    private static UserAgentHelper instance;
    private final String userAgent;

    private UserAgentHelper(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        userAgent = context.getPackageName() + "/" + version;
    }

    public static synchronized UserAgentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserAgentHelper(context.getApplicationContext());
        }
        return instance;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
