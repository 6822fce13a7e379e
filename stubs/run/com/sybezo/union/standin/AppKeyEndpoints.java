/*
 * Stand-in API server: adding a Taobao app key (see Endpoints) to the keys PromoteEndpoints keeps
 * per user (tbk-key-list lists them): a key of one's own, its name, 8-digit key, secret and PID
 * (mm_…) checked (tbk-key-add); or another user's key by its share code (tbk-key-share-add), added
 * as shared (share_type "1"). A user's first key becomes the default one; a key already added is
 * refused.
 */
package com.sybezo.union.standin;

import java.util.List;
import java.util.Map;

final class AppKeyEndpoints {

    private AppKeyEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("taobaoapi/tbk-key-add", AppKeyEndpoints::add);
        api.route("taobaoapi/tbk-key-share-add", AppKeyEndpoints::addByShareCode);
    }

    private static Object add(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        String appKey = r.param("app_key", "").trim();
        String secret = r.param("app_secret", "").trim();
        String pid = r.param("pid", "").trim();
        if (r.param("mark", "").trim().isEmpty() || secret.isEmpty()) {
            return new ApiStandIn.Reply(0, "参数错误", null);
        }
        if (!appKey.matches("\\d{8}")) {
            return new ApiStandIn.Reply(0, "Appkey格式不正确", null);
        }
        if (!pid.matches("mm_\\d+_\\d+_\\d+")) {
            return new ApiStandIn.Reply(0, "PID格式不正确", null);
        }
        if (holds(user[0], appKey)) {
            return new ApiStandIn.Reply(0, "该Appkey已添加", null);
        }
        Map<String, Object> key = PromoteEndpoints.key(user[0], appKey, secret, pid,
                PromoteEndpoints.keys(user[0]).isEmpty() ? "1" : "0");
        key.put("mark", r.param("mark", "").trim());
        return key;
    }

    private static Object addByShareCode(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        String code = r.param("share_code", "").trim();
        Map<String, Object> shared = null;
        for (List<Map<String, Object>> keys : PromoteEndpoints.KEYS.values()) {
            for (Map<String, Object> key : keys) {
                if (!code.isEmpty() && code.equals(key.get("share_code"))) {
                    shared = key;
                }
            }
        }
        if (shared == null) {
            return new ApiStandIn.Reply(0, "共享码无效", null);
        }
        if (user[0].equals(shared.get("uid"))) {
            return new ApiStandIn.Reply(0, "不能添加自己的共享码", null);
        }
        if (holds(user[0], (String) shared.get("app_key"))) {
            return new ApiStandIn.Reply(0, "该Appkey已添加", null);
        }
        Map<String, Object> key = PromoteEndpoints.key(user[0], (String) shared.get("app_key"),
                (String) shared.get("app_secret"), (String) shared.get("pid"),
                PromoteEndpoints.keys(user[0]).isEmpty() ? "1" : "0");
        key.put("mark", shared.get("mark"));
        key.put("share_type", "1");
        key.put("share_code", "");
        return key;
    }

    private static boolean holds(String uid, String appKey) {
        return PromoteEndpoints.keys(uid).stream().anyMatch(k -> appKey.equals(k.get("app_key")));
    }
}
