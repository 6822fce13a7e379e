/*
 * Stand-in API server: the high-commission plan (新手扶持计划), beside the authorizations of
 * AuthEndpoints: per user, the plan's Taobao account while the user is in the plan (user 1005 is at
 * the start, the others are not) with the plan's balance the user may withdraw (1005: 128.50, kept
 * when they quit). tkl-config (DetailEndpoints) answers it as high_commission, check-auth
 * (AuthEndpoints) as join_commission_plan, and get-privilege converts with its PID; a Taobao sign-in
 * on the plan's page (tb-oauth-url asked with join_commission_plan=1) takes the user in (join),
 * high-commission-quit takes the user out (clear_auth 0 or 1, as the app sends it).
 */
package com.sybezo.union.standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class HighCommissionEndpoints {

    /** Per user id: the plan's account; no entry while the user is not in the plan. */
    private static final Map<String, Map<String, Object>> PLAN = new HashMap<>();
    /** Per user id: the plan's earnings they may withdraw. */
    private static final Map<String, String> BALANCE = new HashMap<>(Map.of("1005", "128.50"));

    static {
        join("1005");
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

    /** Takes the user into the plan: the plan's account for them (user 1005: site 9005, PID mm_9005_2005_3005). */
    static void join(String uid) {
        String n = uid.substring(1);
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("head_img", "pic/head-" + uid + ".png");
        plan.put("taobao_user_nick", "扶持计划总账户");
        plan.put("relation_id", "29" + n + "01");
        plan.put("site_id", "9" + n);
        plan.put("pid", "mm_9" + n + "_2" + n + "_3" + n);
        plan.put("auth_id", "9" + uid.substring(2));
        plan.put("balance", BALANCE.getOrDefault(uid, "0.00"));
        PLAN.put(uid, plan);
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
