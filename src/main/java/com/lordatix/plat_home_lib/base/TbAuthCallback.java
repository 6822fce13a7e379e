/*
 * Receives the Taobao authorization check for the home screen. It shows a message only when
 * authorization expires within a day, has expired or is missing. A failed check is only logged,
 * and the other callbacks do nothing.
 */
package com.lordatix.plat_home_lib.base;

import com.lordatix.basekit.callback.AuthCallback;
import com.lordatix.basekit.log.AppLogger;

/**
 * 首页的淘宝授权检查结果：授权失效、未授权、即将到期时提示用户
 */
public class TbAuthCallback implements AuthCallback {

    private final BaseHomeMvpActivity<?> activity;

    public TbAuthCallback(BaseHomeMvpActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onValid() {
    }

    @Override
    public void onValidDayShow(int day) {
    }

    @Override
    public void onValidOneDayShow(int hour) {
        // The hour count is not shown; every call gives the same message.
        activity.showMsg("您的淘宝授权即将在24小时内失效");
    }

    @Override
    public void onInvalid() {
        activity.showMsg("您的淘宝授权已过期");
    }

    @Override
    public void onNoAuth() {
        activity.showMsg("您尚未进行淘宝授权，将影响你的收益");
    }

    @Override
    public void onError() {
        AppLogger.log("TbAuthCallback", "auth check failed");
    }

    @Override
    public void onAuthUrl(String url) {
    }
}
