/*
 * Handles the home config response. Code 1 stores the data in UserConfigManager, code 1000 logs
 * the user out and tells the activity, and any other code is only logged.
 */
package com.lordatix.plat_home_lib.base;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.config.UserConfig;
import com.lordatix.netkit.config.UserConfigManager;

import io.reactivex.functions.Consumer;

/**
 * 首页配置的结果：保存到 UserConfigManager；登录过期（1000）时退出登录并去登录页
 */
public class LocationDataConsumer implements Consumer<ResponseModel<UserConfig>> {

    /**
     * The screen used for logout and told through onLoginExpired.
     */
    private final BaseHomeMvpActivity<?> activity;

    public LocationDataConsumer(BaseHomeMvpActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ResponseModel<UserConfig> result) {
        if (result.getCode() == 1) {
            UserConfigManager.getInstance().setConfig(result.getData());
        } else if (result.getCode() == 1000) {
            // The same code ApiController.judgeData reads as an expired login.
            UserManager.getInstance().logout(activity);
            // This call comes after logout, so the activity is told once the user is already
            // logged out.
            activity.onLoginExpired();
        } else {
            // Other codes leave the stored config as it was; code 2 with msg "x" logs "x(2)".
            AppLogger.log("LocationDataConsumer", result.getMsg() + "(" + result.getCode() + ")");
        }
    }
}
