/*
 * Singleton holding the application context that ToastUtils.show(String) uses; until init runs,
 * getContext returns null and those toasts are skipped.
 */
package com.lordatix.basekit.toast;

import android.content.Context;

/**
 * 保存应用 Context，ToastUtils 用它弹出提示
 */
public class ToastManager {

    private static final ToastManager INSTANCE = new ToastManager();

    private Context context;

    private ToastManager() {
    }

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }
}
