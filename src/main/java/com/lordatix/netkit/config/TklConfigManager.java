package com.lordatix.netkit.config;

/**
 * 高佣（提现）配置：当前用户是否开通高佣及可提现余额。没有接口返回这份配置，故按未开通处理；
 * requestConfig 以当前配置回调。
 */
public class TklConfigManager {

    private static final TklConfigManager INSTANCE = new TklConfigManager();

    private HighCommission highCommission;

    private TklConfigManager() {
    }

    public static TklConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isHighCommission() {
        return highCommission != null;
    }

    public HighCommission getHighCommission() {
        return highCommission;
    }

    public void requestConfig(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    public static class HighCommission {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
