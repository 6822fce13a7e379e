/*
 * Serializable holder of the user's commission ratio, read from NetApi.getLocationData's data.
 */
package com.lordatix.netkit.config;

import java.io.Serializable;

/**
 * 用户的首页配置（NetApi.getLocationData）
 */
public class UserConfig implements Serializable {

    /** 用户分得的佣金比例（%），算预估收益用 */
    private double commission_ratio;

    public double getCommission_ratio() {
        return commission_ratio;
    }
}
