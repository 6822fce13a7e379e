package com.sybezo.union.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the data pages' withdrawal records (settle-cash-list: two monthly withdrawals of the
 * signed-in user) and filter-combination saving (save_custom_combination needs a custom_id).
 */
final class BillingEndpoints {
    private BillingEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/settle-cash-list", BillingEndpoints::records);
        api.route("taobaoapi/auth_extension/save_custom_combination", BillingEndpoints::saveCombination);
    }

    private static Object records(ApiStandIn.Request r) {
        String[] u = UserData.byToken(r);
        if (u == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate month = LocalDate.now().withDayOfMonth(25);
        for (int k = 1; k <= 2; k++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("amount", String.format("%d.00", 100 * k));
            row.put("create_time", month.minusMonths(k) + " 10:00:00");
            row.put("status_text", "已到账");
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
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
