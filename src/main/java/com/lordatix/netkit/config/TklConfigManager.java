package com.lordatix.netkit.config;

import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.ex.ApiClientHolder;

/**
 * 高佣（提现）配置：当前用户是否开通高佣及可提现余额，即 ApiClientHolder 从 tkl-config 读到的高佣计划
 */
public class TklConfigManager {

    private static final TklConfigManager INSTANCE = new TklConfigManager();

    private TklConfigManager() {
    }

    public static TklConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isHighCommission() {
        return ApiClientHolder.getInstance().isHighCommission();
    }

    /** The plan's account (its balance among it); null while the user is not in the plan. */
    public TklConfigBean.HighCommission getHighCommission() {
        return isHighCommission() ? ApiClientHolder.getInstance().getTklConfig().getHigh_commission() : null;
    }

    /** Reads the plan's settings again when logged in, then calls back (logged out: at once). */
    public void requestConfig(Runnable callback) {
        if (UserManager.getInstance().isLogin()) {
            ApiClientHolder.getInstance().fetchTklConfig(config -> callback.run());
        } else {
            callback.run();
        }
    }
}
