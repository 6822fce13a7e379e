/*
 * The stand-in API server's users: phone, password and profile of each, the token a login hands
 * out, and the follows each user keeps. Logins, user-info and follows are answered from here.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserData {

    /** id, phone, password, nickname, intro, user_level. */
    static final String[][] USERS = {
            {"1001", "13800000001", "abc12345", "小鹿推客", "每天分享好物", "3"},
            {"1002", "13800000002", "pass5678", "阿木好物", "居家数码达人", "2"},
            {"1003", "13800000003", "qwer1234", "橙子团长", "美妆母婴团长", "4"},
            {"1004", "13800000004", "zxcv0987", "老王选品", "只推性价比", "1"},
            {"1005", "13800000005", "plan2468", "小美扶持", "新手扶持计划成员", "2"},
    };

    /** Users added by a sign-up; the follows of each user id. */
    static final List<String[]> ADDED = new ArrayList<>();
    static final Map<String, Set<String>> FOLLOWS = new LinkedHashMap<>();

    private UserData() {
    }

    static List<String[]> all() {
        List<String[]> all = new ArrayList<>();
        for (String[] u : USERS) {
            all.add(u);
        }
        all.addAll(ADDED);
        return all;
    }

    static String[] byPhone(String phone) {
        for (String[] u : all()) {
            if (u[1].equals(phone)) {
                return u;
            }
        }
        return null;
    }

    static String[] byId(String id) {
        for (String[] u : all()) {
            if (u[0].equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The token a login hands out for user u. */
    static String token(String[] u) {
        return "token-" + u[0];
    }

    /** The user whose token the request's AppToken header carries, or null. */
    static String[] byToken(ApiStandIn.Request r) {
        String token = r.headers.getOrDefault("Apptoken", r.headers.getOrDefault("AppToken", ""));
        for (String[] u : all()) {
            if (token(u).equals(token)) {
                return u;
            }
        }
        return null;
    }

    static Set<String> follows(String id) {
        return FOLLOWS.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    /** The user-info answer of user u. */
    static Map<String, Object> info(String[] u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", u[0]);
        info.put("AppToken", token(u));
        info.put("phone", u[1]);
        info.put("nickname", u[3]);
        info.put("des", u[4]);
        info.put("user_level", Integer.parseInt(u[5]));
        info.put("head_img", MineEndpoints.AVATARS.getOrDefault(u[0], "pic/user" + u[0] + ".png"));
        info.put("up_info", MineEndpoints.upInfo(u[0]));
        int fans = 0;
        for (Set<String> f : FOLLOWS.values()) {
            fans += f.contains(u[0]) ? 1 : 0;
        }
        info.put("fans_count", String.valueOf(fans));
        info.put("follow_count", follows(u[0]).size());
        info.put("is_group_leader", "4".equals(u[5]) ? 1 : 0);
        return info;
    }
}
