package com.lordatix.netkit.ex;

import com.lordatix.basekit.utinity.UserManager;

/**
 * 高佣计划的设置：登录状态变化后重新读取
 */
public class HighCommissionRepository {

    public interface RefreshCallback {
        void onRefreshed(boolean hasLogin);
    }

    private static final HighCommissionRepository INSTANCE = new HighCommissionRepository();

    private HighCommissionRepository() {
    }

    public static HighCommissionRepository getInstance() {
        return INSTANCE;
    }

    /** Drops the plan's settings of the previous login and tells callback whether one is logged in. */
    public void refresh(boolean force, RefreshCallback callback) {
        if (force) {
            ApiClientHolder.getInstance().refresh();
        }
        if (callback != null) {
            callback.onRefreshed(UserManager.getInstance().isLogin());
        }
    }
}
