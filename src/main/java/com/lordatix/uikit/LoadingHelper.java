/*
 * Keeps at most one loading dialog in a static field. show closes any earlier dialog before it
 * builds a new one, and dismiss closes and forgets it, so calls from different screens replace
 * each other.
 */
package com.lordatix.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * 全局加载框：同一时间只有一个，show 替换之前的，dismiss 关闭
 */
public class LoadingHelper {

    private static Dialog dialog;

    private LoadingHelper() {
    }

    /** Shows the loading dialog over the activity of context; msg is not shown. */
    public static void show(Context context, String msg) {
        // A dialog needs a live activity window. Other contexts and finishing activities return
        // here, and any earlier dialog stays open.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dismiss();
        dialog = new Dialog(context, R.style.rx_load_dialog);
        dialog.setContentView(R.layout.rx_load_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
