/*
 * Stand-in API server: the user's shop-platform authorizations and PIDs (see Endpoints), kept per
 * user in memory: the overview (all-auth-list), the Taobao and PDD authorization pages, the auth
 * lists, set default, delete with an SMS code, the JD authorization (jd-auth-edit, jd-config-list),
 * the Taobao and JD PIDs (tb-pid-create, jd-pid-edit), an authorization's PIDs (its list asked with
 * auth_id; set default and delete, tb-/jd-/pdd-pid-default and -del), the Taobao auth config
 * (tb-config-list) and the auth hint check (check-auth). User 1001 starts with one valid Taobao
 * authorization and a PID, one JD authorization with a key and one PDD authorization with two
 * PIDs, user 1002 with an expired Taobao one, user 1005 with a valid Taobao one, the others with
 * none.
 *
 * The platforms' OAuth pages are hosts: the address the server hands out is a page of this server
 * ("oauth/tb/authorize", "oauth/pdd/authorize"); asking it with agree=1 (the user signs in and
 * agrees there) stores the authorization and answers the redirect the platform's page would load
 * ({redirect}, to the redirect_uri the address was asked with, or the app's own); agree=0 answers
 * the redirect of a refusal. A page asked without its state fails. The Taobao page of the
 * high-commission plan's join (tb-oauth-url asked with join_commission_plan=1) stores no
 * authorization of the user's own: the sign-in takes the user into the plan (HighCommissionEndpoints).
 */
package com.sybezo.union.standin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AuthEndpoints {

    /** Where the platform's page sends the browser after a Taobao authorization. */
    static final String TB_REDIRECT = "https://auth-one.example/cps-tb-info";
    /** Where the platform's page sends the browser after a PDD authorization. */
    static final String PDD_REDIRECT = "https://api.example/go_app_api/v1/pdd-oauth-app-callback";

    private static final long DAY = 24 * 3600;

    /** Per user id: Taobao and PDD authorizations, PIDs. */
    private static final Map<String, List<Map<String, Object>>> TB = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> PDD = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> PIDS = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> JD = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> JD_PIDS = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> PDD_PIDS = new HashMap<>();
    /** The deletion codes sent, by user id. */
    private static final Map<String, String> CODES = new HashMap<>();
    private static int nextId = 500;

    private AuthEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk-go-xp-bff/v1/cps/all-auth-list", AuthEndpoints::allAuth);
        api.route("dtk-go-xp-bff/v1/cps/tb-oauth-url", r -> authUrl(r, api, "tb"));
        api.route("dtk-go-xp-bff/v1/cps/pdd-authorized-url", r -> {
            Object url = authUrl(r, api, "pdd");
            return url instanceof Map ? ((Map<?, ?>) url).get("url") : url;
        });
        api.route("oauth/tb/authorize", r -> authorize(r, "tb"));
        api.route("oauth/pdd/authorize", r -> authorize(r, "pdd"));
        api.route("dtk-go-xp-bff/v1/app/tb-config-list", AuthEndpoints::tbConfig);
        api.route("dtk-go-xp-bff/v1/cps/tb-auth-list", r -> list(r, "tb"));
        api.route("dtk-go-xp-bff/v1/cps/pdd-config-list", r -> list(r, "pdd"));
        api.route("dtk-go-xp-bff/v1/cps/tb-auth-default", r -> setDefault(r, "tb"));
        api.route("dtk-go-xp-bff/v1/cps/pdd-auth-default", r -> setDefault(r, "pdd"));
        api.route("dtk-go-xp-bff/v1/cps/auth-del-code", AuthEndpoints::sendCode);
        api.route("dtk-go-xp-bff/v1/cps/tb-auth-del", r -> delete(r, "tb"));
        api.route("dtk-go-xp-bff/v1/cps/pdd-auth-del", r -> delete(r, "pdd"));
        api.route("dtk-go-xp-bff/v1/cps/jd-auth-del", r -> delete(r, "jd"));
        api.route("dtk-go-xp-bff/v1/cps/jd-auth-edit", AuthEndpoints::saveJd);
        api.route("dtk-go-xp-bff/v1/cps/tb-pid-create", AuthEndpoints::saveTbPid);
        api.route("dtk-go-xp-bff/v1/cps/jd-pid-edit", AuthEndpoints::saveJdPid);
        api.route("dtk-go-xp-bff/v1/cps/check-auth", AuthEndpoints::checkAuth);
        api.route("dtk-go-xp-bff/v1/app/tb-change-pid", AuthEndpoints::changePid);
        api.route("dtk-go-xp-bff/v1/cps/jd-config-list", r -> list(r, "jd"));
        api.route("dtk-go-xp-bff/v1/cps/tb-pid-default", r -> updatePid(r, "tb", false));
        api.route("dtk-go-xp-bff/v1/cps/jd-pid-default", r -> updatePid(r, "jd", false));
        api.route("dtk-go-xp-bff/v1/cps/pdd-pid-default", r -> updatePid(r, "pdd", false));
        api.route("dtk-go-xp-bff/v1/cps/tb-pid-del", r -> updatePid(r, "tb", true));
        api.route("dtk-go-xp-bff/v1/cps/jd-pid-del", r -> updatePid(r, "jd", true));
        api.route("dtk-go-xp-bff/v1/cps/pdd-pid-del", r -> updatePid(r, "pdd", true));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static List<Map<String, Object>> tb(String uid) {
        return TB.computeIfAbsent(uid, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("1001".equals(k)) {
                list.add(tbAuth("101", "小鹿淘宝号", now() + 30 * DAY, "1"));
            } else if ("1002".equals(k)) {
                list.add(tbAuth("102", "阿木淘宝号", now() - DAY, "1"));
            } else if ("1005".equals(k)) {
                list.add(tbAuth("105", "小美淘宝号", now() + 30 * DAY, "1"));
            }
            return list;
        });
    }

    /** The user's PDD authorizations; their PIDs are made with them. */
    private static List<Map<String, Object>> pdd(String uid) {
        return PDD.computeIfAbsent(uid, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> pids = new ArrayList<>();
            if ("1001".equals(k)) {
                Map<String, Object> auth = tbAuth("401", "小鹿多多号", now() + 30 * DAY, "1");
                auth.put("owner_name", auth.remove("taobao_user_nick"));
                list.add(auth);
                pids.add(ofAuth(pid("411", "1001_411", "多多推广位", ""), "401", "1"));
                pids.add(ofAuth(pid("412", "1001_412", "多多社群", ""), "401", "0"));
            }
            PDD_PIDS.put(k, pids);
            return list;
        });
    }

    private static List<Map<String, Object>> pids(String uid) {
        return PIDS.computeIfAbsent(uid, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("1001".equals(k)) {
                list.add(ofAuth(pid("201", "mm_1001_2001_3001", "APP推广位", "18"), "101", "1"));
            }
            return list;
        });
    }

    /** The user's PIDs on the platform, each with the authorization it belongs to (auth_id). */
    private static List<Map<String, Object>> pidsOf(String uid, String platform) {
        if ("tb".equals(platform)) {
            return pids(uid);
        }
        if ("pdd".equals(platform)) {
            pdd(uid);
            return PDD_PIDS.get(uid);
        }
        return JD_PIDS.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** The PIDs of authorization authId. */
    private static List<Map<String, Object>> pidsOfAuth(String uid, String platform, Object authId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : pidsOf(uid, platform)) {
            if (authId.equals(p.get("auth_id"))) {
                list.add(p);
            }
        }
        return list;
    }

    /** The PID under authorization authId; the first one an authorization gets is its default. */
    private static Map<String, Object> ofAuth(Map<String, Object> pid, Object authId, String isDefault) {
        pid.put("auth_id", authId);
        pid.put("is_default", isDefault);
        return pid;
    }

    private static Map<String, Object> tbAuth(String id, String nick, long tokenTime, String isDefault) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("taobao_user_nick", nick);
        a.put("token_time", String.valueOf(tokenTime));
        a.put("is_default", isDefault);
        return a;
    }

    private static Map<String, Object> pid(String id, String pid, String remark, String loc) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("pid", pid);
        p.put("remark", remark);
        p.put("loc", loc);
        return p;
    }

    private static boolean expired(Map<String, Object> auth) {
        return Long.parseLong((String) auth.get("token_time")) < now();
    }

    /** Each platform's list and status: "1" while none of its authorizations has expired. */
    private static Object allAuth(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tb_list", tb(me[0]));
        data.put("jd_list", jd(me[0]));
        data.put("pdd_list", pdd(me[0]));
        data.put("tb_status", status(tb(me[0])));
        data.put("jd_status", jdStatus(jd(me[0])));
        data.put("pdd_status", status(pdd(me[0])));
        return data;
    }

    private static String status(List<Map<String, Object>> auths) {
        for (Map<String, Object> a : auths) {
            if (expired(a)) {
                return "0";
            }
        }
        return "1";
    }

    /** The platform's page for the asking user; auth_id renews that authorization, join_commission_plan=1 joins the plan. */
    private static Object authUrl(ApiStandIn.Request r, ApiStandIn api, String platform) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> data = new HashMap<>();
        String redirect = r.param("redirect_uri", "");
        data.put("url", api.baseUrl() + "oauth/" + platform + "/authorize?state=" + me[0] + "-" + r.param("auth_id", "")
                + (redirect.isEmpty() ? "" : "&redirect_uri=" + URLEncoder.encode(redirect, StandardCharsets.UTF_8))
                + ("1".equals(r.param("join_commission_plan", "")) ? "&join_commission_plan=1" : ""));
        return data;
    }

    /** The platform's page, once the user has answered it: stores the authorization and redirects. */
    private static Object authorize(ApiStandIn.Request r, String platform) {
        String[] state = r.param("state", "").split("-", -1);
        if (state.length != 2 || UserData.byId(state[0]) == null) {
            return new ApiStandIn.Reply(0, "invalid state", null);
        }
        Map<String, Object> data = new HashMap<>();
        boolean tb = "tb".equals(platform);
        String tbRedirect = r.param("redirect_uri", TB_REDIRECT);
        if (!"1".equals(r.param("agree", ""))) {
            data.put("redirect", tb ? tbRedirect + "?code=0&sub_code=0&msg=%E7%94%A8%E6%88%B7%E5%8F%96%E6%B6%88%E6%8E%88%E6%9D%83"
                    : PDD_REDIRECT + "?success=0&msg=%E7%94%A8%E6%88%B7%E5%8F%96%E6%B6%88%E6%8E%88%E6%9D%83");
            return data;
        }
        String uid = state[0];
        if (tb && "1".equals(r.param("join_commission_plan", ""))) {
            // the plan's page: the sign-in joins the plan, which converts with the plan's account
            HighCommissionEndpoints.join(uid);
            data.put("redirect", tbRedirect + "?code=1&sub_code=1");
            return data;
        }
        List<Map<String, Object>> list = tb ? tb(uid) : pdd(uid);
        Map<String, Object> auth = null;
        for (Map<String, Object> a : list) {
            if (a.get("id").equals(state[1])) {
                auth = a;
            }
        }
        if (auth == null) {
            String id = String.valueOf(nextId++);
            auth = tbAuth(id, (tb ? "淘宝号" : "多多进宝号") + id, 0, list.isEmpty() ? "1" : "0");
            if (!tb) {
                auth.put("owner_name", auth.remove("taobao_user_nick"));
            }
            list.add(auth);
        }
        auth.put("token_time", String.valueOf(now() + 30 * DAY));
        data.put("redirect", tb ? tbRedirect + "?code=1&sub_code=1" : PDD_REDIRECT + "?success=1");
        return data;
    }

    private static List<Map<String, Object>> auths(String uid, String platform) {
        if ("tb".equals(platform)) {
            return tb(uid);
        }
        return "pdd".equals(platform) ? pdd(uid) : jd(uid);
    }

    private static Object list(ApiStandIn.Request r, String platform) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String authId = r.param("auth_id", "");
        if (!authId.isEmpty()) {
            // one authorization with its PIDs
            Map<String, Object> auth = find(auths(me[0], platform), authId);
            if (auth == null) {
                return new ApiStandIn.Reply(0, "授权不存在", null);
            }
            Map<String, Object> one = new LinkedHashMap<>(auth);
            one.put("pid_data", pidsOfAuth(me[0], platform, authId));
            return List.of(one);
        }
        if ("tb".equals(platform)) {
            // each authorization with its token and the promotion positions the data pages filter by
            for (Map<String, Object> a : auths(me[0], platform)) {
                a.put("token", "tb-" + me[0]);
                a.put("pid_data", DataEndpoints.adzones(me[0]));
            }
        }
        return auths(me[0], platform);
    }

    /** Makes auth_id the user's default authorization on the platform. */
    private static Object setDefault(ApiStandIn.Request r, String platform) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<Map<String, Object>> list = auths(me[0], platform);
        if (find(list, r.param("auth_id", "")) == null) {
            return new ApiStandIn.Reply(0, "授权不存在", null);
        }
        for (Map<String, Object> a : list) {
            a.put("is_default", a.get("id").equals(r.param("auth_id", "")) ? "1" : "0");
        }
        return null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> a : list) {
            if (a.get("id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The deletion code goes to the user's phone: its last four digits reversed. */
    private static Object sendCode(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        if (!r.param("from", "").matches("tb|jd|pdd")) {
            return new ApiStandIn.Reply(0, "参数错误", null);
        }
        CODES.put(me[0], new StringBuilder(me[1].substring(7)).reverse().toString());
        return null;
    }

    /** Deletes auth_id with the code sent; the next one becomes default if it was. */
    private static Object delete(ApiStandIn.Request r, String platform) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String code = CODES.get(me[0]);
        if (code == null || !code.equals(r.param("code", ""))) {
            return new ApiStandIn.Reply(0, "验证码错误", null);
        }
        List<Map<String, Object>> list = auths(me[0], platform);
        Map<String, Object> auth = find(list, r.param("auth_id", ""));
        if (auth == null) {
            return new ApiStandIn.Reply(0, "授权不存在", null);
        }
        CODES.remove(me[0]);
        list.remove(auth);
        if ("1".equals(auth.get("is_default")) && !list.isEmpty()) {
            list.get(0).put("is_default", "1");
        }
        return null;
    }

    private static List<Map<String, Object>> jd(String uid) {
        return JD.computeIfAbsent(uid, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("1001".equals(k)) {
                Map<String, Object> auth = new LinkedHashMap<>();
                auth.put("id", "301");
                auth.put("union_id", "1001001");
                auth.put("key", "jdkey1001");
                auth.put("expire_time", String.valueOf(now() + 365 * DAY));
                auth.put("is_over", "0");
                list.add(auth);
            }
            return list;
        });
    }

    /** "1" while no JD key has expired. */
    private static String jdStatus(List<Map<String, Object>> auths) {
        for (Map<String, Object> a : auths) {
            if ("1".equals(a.get("is_over"))) {
                return "0";
            }
        }
        return "1";
    }

    /** Adds (no id) or edits a JD authorization: union_id required, key and expire_time both or neither. */
    private static Object saveJd(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String unionId = r.param("union_id", "");
        String key = r.param("key", "");
        String expire = r.param("expire_time", "");
        if (unionId.isEmpty() || key.isEmpty() != expire.isEmpty()) {
            return new ApiStandIn.Reply(0, "参数错误", null);
        }
        Map<String, Object> auth = find(jd(me[0]), r.param("id", ""));
        if (auth == null) {
            auth = new LinkedHashMap<>();
            auth.put("id", String.valueOf(nextId++));
            auth.put("union_id", unionId);
            jd(me[0]).add(auth);
        }
        auth.put("key", key);
        auth.put("expire_time", expire);
        auth.put("is_over", !expire.isEmpty() && Long.parseLong(expire) < now() ? "1" : "0");
        return new HashMap<>();
    }

    /** The Taobao auth config (conf_type 3): the user's PIDs and the default authorization. */
    private static Object tbConfig(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pid_data", pids(me[0]));
        Map<String, Object> token = null;
        for (Map<String, Object> a : tb(me[0])) {
            if ("1".equals(a.get("is_default"))) {
                token = new LinkedHashMap<>();
                token.put("id", a.get("id"));
                token.put("token_time", a.get("token_time"));
            }
        }
        data.put("token", token);
        return data;
    }

    /** Whether the user's default Taobao authorization is still valid (the link conversion's check). */
    static boolean validTb(String uid) {
        for (Map<String, Object> a : tb(uid)) {
            if ("1".equals(a.get("is_default")) && !expired(a)) {
                return true;
            }
        }
        return false;
    }

    /** Whether pid is one of the user's Taobao PIDs. */
    static boolean ownsPid(String uid, String pid) {
        for (Map<String, Object> p : pids(uid)) {
            if (pid.equals(p.get("pid"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's first Taobao PID, or null when the user holds none. */
    static String tbPid(String uid) {
        return pids(uid).isEmpty() ? null : (String) pids(uid).get(0).get("pid");
    }

    /**
     * Adds (no id) or edits a Taobao PID under the user's Taobao authorization auth_id: a PID has the
     * form mm_digits_digits_digits and is held once.
     */
    private static Object saveTbPid(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String pid = r.param("pid", "");
        if (find(tb(me[0]), r.param("auth_id", "")) == null) {
            return new ApiStandIn.Reply(0, "授权不存在", null);
        }
        if (!pid.matches("mm_\\d+_\\d+_\\d+")) {
            return new ApiStandIn.Reply(0, "PID格式错误", null);
        }
        Map<String, Object> edited = find(pids(me[0]), r.param("id", ""));
        for (Map<String, Object> p : pids(me[0])) {
            if (p != edited && pid.equals(p.get("pid"))) {
                return new ApiStandIn.Reply(0, "该PID已添加", null);
            }
        }
        if (edited == null) {
            String authId = r.param("auth_id", "");
            edited = ofAuth(pid(String.valueOf(nextId++), pid, "", ""), authId, pidsOfAuth(me[0], "tb", authId).isEmpty() ? "1" : "0");
            pids(me[0]).add(edited);
        }
        edited.put("pid", pid);
        edited.put("remark", r.param("remark", ""));
        return new HashMap<>();
    }

    /**
     * Adds (no id) or edits a JD PID under the user's JD authorization auth_id: type 1 has the server
     * make it (the authorization needs a key still valid), type 2 takes the pid given.
     */
    private static Object saveJdPid(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> auth = find(jd(me[0]), r.param("auth_id", ""));
        if (auth == null) {
            return new ApiStandIn.Reply(0, "授权不存在", null);
        }
        String pid = r.param("pid", "");
        if ("1".equals(r.param("type", ""))) {
            if ("".equals(auth.get("key")) || "1".equals(auth.get("is_over"))) {
                return new ApiStandIn.Reply(0, "您的授权key已失效，请更新授权key后重试", null);
            }
            pid = auth.get("union_id") + "_" + nextId++;
        } else if (pid.isEmpty()) {
            return new ApiStandIn.Reply(0, "请输入PID", null);
        }
        List<Map<String, Object>> list = pidsOf(me[0], "jd");
        Map<String, Object> edited = find(list, r.param("id", ""));
        if (edited == null) {
            edited = ofAuth(pid(String.valueOf(nextId++), pid, "", ""), auth.get("id"), pidsOfAuth(me[0], "jd", auth.get("id")).isEmpty() ? "1" : "0");
            list.add(edited);
        }
        edited.put("pid", pid);
        edited.put("remark", r.param("remark", ""));
        return new HashMap<>();
    }

    /**
     * The auth hint check: each platform's auth_state ("1" while the user holds an authorization
     * there), the first platform whose authorization has expired (tb, jd, pdd; "" for none) and
     * whether the user is in the high-commission plan (HighCommissionEndpoints).
     */
    private static Object checkAuth(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<Map<String, Object>> detailed = new ArrayList<>();
        String expired = "";
        for (String platform : new String[] {"tb", "jd", "pdd"}) {
            List<Map<String, Object>> list = auths(me[0], platform);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("platform", platform);
            d.put("auth_state", list.isEmpty() ? "0" : "1");
            detailed.add(d);
            String status = "jd".equals(platform) ? jdStatus(list) : status(list);
            if (expired.isEmpty() && "0".equals(status)) {
                expired = platform;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("detailed", detailed);
        data.put("join_commission_plan", HighCommissionEndpoints.plan(me[0]) == null ? "0" : "1");
        data.put("expired", expired);
        return data;
    }

    /**
     * Switches the Taobao PID in use (the first, which tbPid reads) to one of the user's PIDs; the
     * switched PID keeps the promotion position loc asked for.
     */
    private static Object changePid(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<Map<String, Object>> list = pids(me[0]);
        for (Map<String, Object> p : list) {
            if (p.get("pid").equals(r.param("pid", ""))) {
                list.remove(p);
                list.add(0, p);
                p.put("loc", r.param("loc", ""));
                return new HashMap<>();
            }
        }
        return new ApiStandIn.Reply(0, "PID不存在", null);
    }

    /**
     * Makes PID id of authorization auth_id its default, or deletes it (the next one becomes
     * default if it was).
     */
    private static Object updatePid(ApiStandIn.Request r, String platform, boolean delete) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> pid = find(pidsOf(me[0], platform), r.param("id", ""));
        if (pid == null || !pid.get("auth_id").equals(r.param("auth_id", ""))) {
            return new ApiStandIn.Reply(0, "PID不存在", null);
        }
        if (delete) {
            pidsOf(me[0], platform).remove(pid);
        }
        List<Map<String, Object>> ofAuth = pidsOfAuth(me[0], platform, pid.get("auth_id"));
        if (!delete || "1".equals(pid.get("is_default"))) {
            for (Map<String, Object> p : ofAuth) {
                p.put("is_default", p == pid || (delete && p == ofAuth.get(0)) ? "1" : "0");
            }
        }
        return null;
    }

    /** The account name of the user's default Taobao authorization still valid, or null. */
    static String tbNick(String uid) {
        for (Map<String, Object> a : tb(uid)) {
            if ("1".equals(a.get("is_default")) && !expired(a)) {
                return (String) a.get("taobao_user_nick");
            }
        }
        return null;
    }
}
