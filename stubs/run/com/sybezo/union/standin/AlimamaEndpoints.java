/*
 * Stand-in for the alliance (Alimama) sign-in and its user information, which cannot be reached
 * from here; the app reaches them through its API base URL setting. The sign-in page "login.htm"
 * is a host: asked with the form's loginId and password it signs in only the accounts it keeps,
 * answering the page the browser goes to then ({redirect}, the redirectURL it was asked with) and
 * the sign-in's cookie ({cookie}); a wrong name or password is refused. "common/getUnionPubContextInfo.json"
 * answers the member signed in with the cookie sent, or refuses a request without one.
 */
package com.sybezo.union.standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class AlimamaEndpoints {

    /** The alliance accounts, by account name: password and the member's information. */
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, Map<String, Object>> MEMBERS = new HashMap<>();
    /** The signed-in sessions: cookie value to account name. */
    private static final Map<String, String> SESSIONS = new HashMap<>();
    private static int nextSession = 1;

    static {
        account("xiaolu_union", "almm2468", 3100001L, "小鹿联盟");
        account("union_helper", "almm1357", 3100002L, "联盟小帮手");
    }

    private AlimamaEndpoints() {
    }

    private static void account(String name, String password, long memberid, String nick) {
        PASSWORDS.put(name, password);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("memberid", memberid);
        member.put("mmNick", nick);
        member.put("avatar", "pic/almm-" + memberid + ".png");
        member.put("userType", 0);
        member.put("hasHighCommPerm", 1);
        member.put("hasPubPermission", "true");
        MEMBERS.put(name, member);
    }

    static void register(ApiStandIn api) {
        api.route("login.htm", AlimamaEndpoints::signIn);
        api.route("common/getUnionPubContextInfo.json", AlimamaEndpoints::member);
    }

    /** The sign-in page: its form, or, sent with loginId and password, the signed-in redirect. */
    private static Object signIn(ApiStandIn.Request r) {
        String name = r.param("loginId", "");
        if (!"POST".equals(r.method)) {
            return new ApiStandIn.Page("<form method=\"post\"><input id=\"fm-login-id\" name=\"loginId\">"
                    + "<input id=\"fm-login-password\" name=\"password\" type=\"password\"><button>登录</button></form>");
        }
        if (!PASSWORDS.containsKey(name) || !PASSWORDS.get(name).equals(r.param("password", ""))) {
            return new ApiStandIn.Reply(0, "账号名或登录密码不正确", null);
        }
        String session = "almm-session-" + nextSession++;
        SESSIONS.put(session, name);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("redirect", r.param("redirectURL", "http://www.alimama.com"));
        data.put("cookie", "cookie2=" + session);
        return data;
    }

    /** The signed-in member of the request's cookie. */
    private static Object member(ApiStandIn.Request r) {
        for (String cookie : r.headers.getOrDefault("Cookie", "").split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && "cookie2".equals(pair[0]) && SESSIONS.containsKey(pair[1])) {
                return MEMBERS.get(SESSIONS.get(pair[1]));
            }
        }
        return new ApiStandIn.Reply(0, "未登录", null);
    }
}
