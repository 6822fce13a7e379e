/*
 * Launches WeChat by its package name, or shows a toast when the package has no launch intent.
 */
package com.lordatix.basekit.utinity;

import android.app.Activity;
import android.content.Intent;

import com.lordatix.basekit.toast.ToastUtils;

/**
 * 打开微信
 */
public class WeChatUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WeChatUtils() {
    }

    public static void launch(Activity activity) {
        // Null means the package is not installed or has no launcher entry.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtils.show(activity, "未安装微信");
            return;
        }
        activity.startActivity(intent);
    }
}
