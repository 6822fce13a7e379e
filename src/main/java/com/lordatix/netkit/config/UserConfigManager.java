/*
 * Process-wide holder of the last UserConfig. getConfig returns null until setConfig has been
 * called.
 */
package com.lordatix.netkit.config;

/**
 * 当前用户的首页配置：首页取到后保存在这里，未取到时为 null
 */
public class UserConfigManager {

    private static final UserConfigManager INSTANCE = new UserConfigManager();

    /**
     * volatile, so a config set on one thread is visible to readers on another.
     */
    private volatile UserConfig config;

    private UserConfigManager() {
    }

    public static UserConfigManager getInstance() {
        return INSTANCE;
    }

    public UserConfig getConfig() {
        return config;
    }

    public void setConfig(UserConfig config) {
        this.config = config;
    }
}
