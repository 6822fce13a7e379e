/*
 * Getter-only holder for the authorization hint check: a list of per-platform Detailed states plus
 * two top-level values. Every value is a String and stays null when never filled, so callers
 * compare text rather than booleans.
 */
package com.lordatix.kotlinbase.manager;

import java.util.List;

/**
 * 授权提示检查：各平台的授权状态、是否加入高佣计划、哪个平台的授权已过期
 */
public class AppAuthHintEntity {
    private List<Detailed> detailed;
    private String join_commission_plan;
    private String expired;

    public List<Detailed> getDetailed() {
        return detailed;
    }

    public String getJoin_commission_plan() {
        return join_commission_plan;
    }

    public String getExpired() {
        return expired;
    }

    public static class Detailed {
        private String platform;
        private String auth_state;

        public String getPlatform() {
            return platform;
        }

        public String getAuth_state() {
            return auth_state;
        }
    }
}
