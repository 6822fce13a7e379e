/*
 * Fills the AppProfile singleton at startup with the version name and code, the fixed API version,
 * the device's ANDROID_ID, the model and the OS release. It should run before anything reads those
 * fields, such as SensorsCommonProps.
 */
package com.lordatix.basekit.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.lordatix.basekit.entity.AppProfile;

/**
 * 应用启动时填好 AppProfile：版本、设备与系统信息，网络请求头从这里取值
 */
public class AppManager {

    /** 服务端接口版本 */
    private static final String API_VERSION = "1";

    private AppManager() {
    }

    public static void init(Application application) {
        AppProfile profile = AppProfile.getInstance();
        // If the package lookup fails, the exception is printed and the version fields are left
        // untouched. The API and device fields below are still filled.
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            profile.setAppVersionName(info.versionName);
            // versionCode is stored as text, e.g. 120 becomes "120".
            profile.setAppVersion(String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        profile.setAppApiVersion(API_VERSION);
        profile.setAppDeviceID(Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
        profile.setAppDeviceModel(Build.MODEL);
        profile.setAppSystemVersion(Build.VERSION.RELEASE);
    }
}
