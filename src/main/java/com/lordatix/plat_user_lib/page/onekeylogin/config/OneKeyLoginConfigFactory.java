/*
 * Supplies the style of the one-key login page as an anonymous config. Its init drops any
 * XML-registered layouts, then sets a white status bar with setLightColor on and the
 * switch-account entry shown. onResume keeps the base class's empty hook.
 */
package com.lordatix.plat_user_lib.page.onekeylogin.config;

import android.app.Activity;
import android.graphics.Color;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;

/**
 * 一键登录授权页的样式：全屏、白底，保留“切换到其他方式”
 */
public class OneKeyLoginConfigFactory {

    /**
     * Not meant to be instantiated; create is the only entry.
     */
    private OneKeyLoginConfigFactory() {
    }

    public static OneKeyLoginConfig create(Activity activity, UMVerifyHelper umVerifyHelper) {
        return new OneKeyLoginConfig(umVerifyHelper) {
            @Override
            public void init() {
                umVerifyHelper.removeAuthRegisterXmlConfig();
                umVerifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                        .setStatusBarColor(Color.WHITE)
                        .setLightColor(true)
                        .setSwitchAccHidden(false)
                        .create());
            }
        };
    }
}
