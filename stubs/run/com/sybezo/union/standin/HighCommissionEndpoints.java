/*
 * Stand-in API server: the high-commission plan (新手扶持计划), beside the authorizations of
 * AuthEndpoints: per user, the plan's Taobao account while the user is in the plan (user 1005 is at
 * the start, the others are not). tkl-config (DetailEndpoints) answers it as high_commission,
 * check-auth (AuthEndpoints) as join_commission_plan; high-commission-quit takes the user out
 * (clear_auth 0 or 1, as the app sends it).
 */
package com.sybezo.union.standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class HighCommissionEndpoints {

    /** Per user id: the plan's account; no entry while the user is not in the plan. */
    private static final Map<String, Map<String, Object>> PLAN = new HashMap<>();

    static {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("head_img", "pic/head-1005.png");
        plan.put("taobao_user_nick", "扶持计划总账户");
        plan.put("relation_id", "2900501");
        plan.put("site_id", "9005");
        plan.put("pid", "mm_9005_2005_3005");
        plan.put("auth_id", "905");
        PLAN.put("1005", plan);
    }

    private HighCommissionEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/high-commission-quit", HighCommissionEndpoints::quit);
    }

    /** The plan's account of the user, null while the user is not in the plan. */
    static Map<String, Object> plan(String uid) {
        return PLAN.get(uid);
    }

    private static Object quit(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String clearAuth = r.param("clear_auth", "");
        if (!"0".equals(clearAuth) && !"1".equals(clearAuth)) {
            return new ApiStandIn.Reply(0, "参数错误", null);
        }
        if (PLAN.remove(me[0]) == null) {
            return new ApiStandIn.Reply(0, "未加入高佣计划", null);
        }
        return new HashMap<>();
    }
}
