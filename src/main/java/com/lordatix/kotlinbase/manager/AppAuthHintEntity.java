package com.lordatix.kotlinbase.manager;

import java.util.List;

public class AppAuthHintEntity {
    private List<Detailed> detailed;
    private String join_commission_plan;
    private String expired;

    public List<Detailed> getDetailed() {
        return detailed;
    }

    public String getExpired() {
        return expired;
    }

    public String getJoin_commission_plan() {
        return join_commission_plan;
    }

    public static class Detailed {
        private String platform;
        private String auth_state;

        public String getAuth_state() {
            return auth_state;
        }

        public String getPlatform() {
            return platform;
        }
    }
}
