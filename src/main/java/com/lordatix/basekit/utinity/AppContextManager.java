/*
 * Singleton that keeps the context passed to init; it stores that context's application context,
 * so an Activity passed in is not held.
 */
package com.lordatix.basekit.utinity;

import android.content.Context;

/**
 * 应用 Context 持有者
 */
public class AppContextManager {

    private static final AppContextManager INSTANCE = new AppContextManager();

    private Context context;

    private AppContextManager() {
    }

    public static AppContextManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
