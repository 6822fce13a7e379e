// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by Maven Central: the share app is a host: a complete share request is answered as sent, an incomplete one fails; sign-in requests end in an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Answers install checks from the package manager; sign-in requests end in an error. */
public class UMShareAPI {
    private static final String TAG = "UMShare";
    private static UMShareAPI sInstance;
    private UMShareConfig config = new UMShareConfig();

    public UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String packageName = packageOf(platform);
        if (activity == null || packageName == null) return false;
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        if (platform == null) return null;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
            case WEIXIN_FAVORITE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the result; the UMeng SDK passes it on to the platform that started a share or
        // sign-in.
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i(TAG, "deleteOauth platform=" + platform);
        fail(platform, 1, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i(TAG, "getPlatformInfo platform=" + platform);
        fail(platform, 2, listener);
    }

    /**
     * Both deleteOauth and getPlatformInfo end here: unlike the SDK, which contacts the platform,
     * this posts onStart then onError to the main thread.
     */
    private static void fail(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, action, new IllegalStateException("Sign-in with " + platform + " is not available"));
        });
    }
}
