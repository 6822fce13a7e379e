/*
 * Keeps a local flag for whether the data password is on, in step with the server. queryPwdStatus
 * fetches it and stores it per phone, and syncPwdStatus does the same with nothing to run
 * afterwards. One eagerly built instance is shared through getInstance.
 */
package com.lordatix.plat_data_lib.utility;

import android.content.Context;

import com.lordatix.basekit.utinity.PrefsUtils;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_data_lib.net.DataApi;

/**
 * 数据模块访问密码是否开启：向服务端查询（data-pwd-status），按手机号记在本地（PrefsUtils）
 */
public class DataPwdManager {

    private static final DataPwdManager INSTANCE = new DataPwdManager();

    private DataPwdManager() {
    }

    public static DataPwdManager getInstance() {
        return INSTANCE;
    }

    /** Stores the status the server reports for phone, then runs callback (also after a failure). */
    public void queryPwdStatus(Runnable callback, Context context, String phone) {
        // Only the application context is captured by the callbacks, so the request does not hold
        // the passed activity or view context.
        Context app = context.getApplicationContext();
        DataApi.INSTANCE.getService().getPwdStatus()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .subscribe(enabled -> {
                    // A null answer is stored as off.
                    PrefsUtils.setPwdEnabled(app, phone, Boolean.TRUE.equals(enabled));
                    callback.run();
                }, e -> callback.run());
    }

    public void syncPwdStatus(Context context, String phone) {
        queryPwdStatus(() -> {
        }, context, phone);
    }
}
