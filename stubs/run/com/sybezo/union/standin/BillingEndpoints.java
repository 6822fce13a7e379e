package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the data pages' withdrawal records (settle-cash-list: the withdrawals the signed-in
 * user has made, kept per user, paged) and filter-combination saving (save_custom_combination needs a custom_id).
 */
final class BillingEndpoints {
    /** Records a page of settle-cash-list. */
    static final int PAGE = 10;
    /** Per user id: how many withdrawals the user has made (user 1005, in the high-commission plan, twelve, the others none). */
    private static final Map<String, Integer> WITHDRAWALS = new HashMap<>();

    static {
        WITHDRAWALS.put("1005", 12);
    }

    private BillingEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/settle-cash-list", BillingEndpoints::records);
        api.route("taobaoapi/auth_extension/save_custom_combination", BillingEndpoints::saveCombination);
    }

    /** The signed-in user's withdrawals, newest first, PAGE a page. */
    private static Object records(ApiStandIn.Request r) {
        String[] u = UserData.byToken(r);
        if (u == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<Map<String, Object>> all = withdrawals(u);
        int from = Math.min(all.size(), (Math.max(r.intParam("page", 1), 1) - 1) * PAGE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))));
        data.put("total", all.size());
        return data;
    }

    /**
     * The withdrawals of user u: one for each of the first of its orders (DataEndpoints) as many as
     * WITHDRAWALS keeps for u, each the order's commission withdrawn at the end of its day.
     */
    static List<Map<String, Object>> withdrawals(String[] u) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> orders = DataEndpoints.orders(u);
        for (int k = 0; k < WITHDRAWALS.getOrDefault(u[0], 0); k++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("amount", orders.get(k).get("pubSharePreFee"));
            row.put("create_time", orders.get(k).get("day") + " 23:00:00");
            row.put("status_text", "已到账");
            list.add(row);
        }
        return list;
    }

    private static Object saveCombination(ApiStandIn.Request r) {
        if (UserData.byToken(r) == null) {
            return UserEndpoints.notLoggedIn();
        }
        if (r.param("custom_id", "").isEmpty()) {
            return new ApiStandIn.Reply(UserEndpoints.REFUSED, "组合不存在", null);
        }
        return new LinkedHashMap<String, Object>();
    }
}
