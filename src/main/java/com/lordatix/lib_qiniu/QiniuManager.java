/*
 * Holds the application context in a process-wide singleton. init stores getApplicationContext()
 * rather than the passed context, so calling it from an Activity does not keep that Activity
 * alive.
 */
package com.lordatix.lib_qiniu;

import android.content.Context;

/**
 * 七牛云上传：启动时保存应用 Context
 */
public class QiniuManager {

    private static final QiniuManager INSTANCE = new QiniuManager();

    private Context context;

    private QiniuManager() {
    }

    public static QiniuManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
