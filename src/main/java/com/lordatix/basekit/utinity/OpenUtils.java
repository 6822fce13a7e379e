package com.lordatix.basekit.utinity;

import android.content.Context;
import android.content.Intent;

import com.lordatix.basekit.toast.ToastUtils;

/**
 * 打开第三方应用
 */
public class OpenUtils {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private OpenUtils() {
    }

    /** Hands text (a link) to QQ to send; without QQ installed a toast says so. */
    public static void openQq(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(QQ_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.show(context, "未安装QQ");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
