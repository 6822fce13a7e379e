/*
 * Handles a failed home config request: logs the throwable and passes it to the activity's
 * onError, leaving UserConfigManager untouched.
 */
package com.lordatix.plat_home_lib.base;

import com.lordatix.basekit.log.AppLogger;

import io.reactivex.functions.Consumer;

/**
 * 首页配置请求失败：记录下来，交给页面的 onError；已有的配置保留
 */
public class LocationDataErrorConsumer implements Consumer<Throwable> {

    private final BaseHomeMvpActivity<?> activity;

    public LocationDataErrorConsumer(BaseHomeMvpActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        AppLogger.log("LocationDataConsumer", "home config failed: " + throwable);
        activity.onError(throwable);
    }
}
