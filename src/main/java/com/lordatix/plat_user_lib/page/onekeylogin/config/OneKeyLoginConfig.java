package com.lordatix.plat_user_lib.page.onekeylogin.config;

import com.umeng.umverify.UMVerifyHelper;

/**
 * 一键登录授权页的样式：init 在拉起授权页之前设置，onResume 随宿主页面回到前台
 */
public abstract class OneKeyLoginConfig {

    protected final UMVerifyHelper umVerifyHelper;

    protected OneKeyLoginConfig(UMVerifyHelper umVerifyHelper) {
        this.umVerifyHelper = umVerifyHelper;
    }

    public abstract void init();

    /** A hook for configs that adjust the page when the host comes back; none needed by default. */
    public void onResume() {
    }
}
