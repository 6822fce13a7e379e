/*
 * Shows short toasts through the application context, skipping empty or null text and a null
 * context; the one-argument form takes its context from ToastManager, so it shows nothing before
 * ToastManager.init.
 */
package com.lordatix.basekit.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示；空文本不提示
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String msg) {
        show(ToastManager.getInstance().getContext(), msg);
    }

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** A warning, shown as a toast. */
    public static void warn(String msg) {
        show(msg);
    }
}
