/*
 * Stand-in API server: the endpoints of the tools tab (see Endpoints): the menu and its banner,
 * the user's tool authorization (the Taobao PID that AuthEndpoints keeps), and
 * the conversions of pasted text, which rewrite each goods link or code of the data set (a Taobao
 * goods id 600000001…) with the user's own link and code made with their PID.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ToolsEndpoints {

    /** The menu: name, jump_origin of the built-in screen (or an app route), need_login. */
    static final String[][] MENU = {
            {"解析/转链", "1", "1"}, {"查优惠券", "2", "0"}, {"首单礼金", "3", "1"}, {"云发单", "4", "1"},
            {"营销活动", "5", "1"}, {"饿了么", "6", "1"}, {"淘礼金", "7", "1"}, {"定向计划", "8", "1"},
            {"推广总结", "9", "1"}, {"精选专辑", "/album/home", "0"},
    };
    /** The marketing activities: id, name. */
    static final String[][] ACTIVITIES = {
            {"9001", "天猫超市满减"}, {"9002", "聚划算百亿补贴"}, {"9003", "淘宝特价版"},
    };
    /** A goods link or code of the data set in pasted text: a Taobao goods id. */
    static final Pattern GOODS_ID = Pattern.compile("6\\d{8}");
    /** A goods link holding such an id, or the bare id. */
    static final Pattern LINK = Pattern.compile("(https?://\\S*)?(6\\d{8})\\S*");

    private ToolsEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/get-tool-config", r -> menu());
        api.route("dtk_go_app_api/v1/dtk-ad-banner-list", r -> banners());
        api.route("dtk-go-xp-bff/v1/app/all-auth-list", ToolsEndpoints::authList);
        api.route("taobaoapi/get-parse-tpwd", ToolsEndpoints::parseTpwd);
        api.route("dtk_go_app_api/v1/tb-activity-list", r -> activities());
    }

    private static List<Map<String, Object>> menu() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] m : MENU) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", m[0]);
            entry.put("icon", "pic/tool_" + m[1].replaceAll("\\W", "") + ".png");
            entry.put("need_login", m[2]);
            if (m[1].startsWith("/")) {
                entry.put("jump_type", "2");
                entry.put("jump_param", "{\"path\":\"" + m[1] + "\"}");
            } else {
                entry.put("jump_type", "1");
                entry.put("jump_origin", m[1]);
            }
            out.add(entry);
        }
        return out;
    }

    private static List<Map<String, Object>> banners() {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("id", "1");
        banner.put("image", "pic/tool_banner_1.png");
        banner.put("value", "{\"path\":\"/tool/activity/list\"}");
        banner.put("is_login", "1");
        out.add(banner);
        return out;
    }

    /** The user's Taobao authorization (a token) and PID at location 11, when they hold one. */
    private static Object authList(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> tb = new LinkedHashMap<>();
        String pid = AuthEndpoints.tbPid(user[0]);
        if (pid != null) {
            tb.put("token", "tb-token-" + user[0]);
            Map<String, Object> position = new LinkedHashMap<>();
            position.put("loc", "11");
            position.put("pid", pid);
            List<Object> pids = new ArrayList<>();
            pids.add(position);
            tb.put("pid_data", pids);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tb_list", tb);
        return data;
    }

    private static List<Map<String, Object>> activities() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] a : ACTIVITIES) {
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("active_id", a[0]);
            activity.put("name", a[1]);
            activity.put("pic", "pic/activity_" + a[0] + ".png");
            out.add(activity);
        }
        return out;
    }

    /** The link and code of fields' activityId made with pid, as get-privilege answers it to user. */
    static Map<String, Object> activityPrivilege(String[] user, Map<String, String> fields, String pid) {
        String activityId = fields.get("activityId");
        for (String[] a : ACTIVITIES) {
            if (a[0].equals(activityId)) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("Link", "https://uland.taobao.example/activity?pid=" + pid + "&activityId=" + activityId);
                data.put("ShortLink", "https://s.click.taobao.example/" + pid + "/a" + activityId);
                data.put("Tpwd", PromoteEndpoints.passPhrase(user, fields, "A" + activityId));
                return data;
            }
        }
        return null;
    }

    /** The user's PID, or the reply the server gives without a login or a Taobao authorization. */
    static Object pidOrRefusal(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        String pid = AuthEndpoints.tbPid(user[0]);
        if (pid == null) {
            return new ApiStandIn.Reply(13, "您需要进行淘宝授权才能获得佣金", null);
        }
        return pid;
    }

    static String shortLink(String pid, String itemId) {
        return "https://s.click.taobao.example/" + pid + "/" + itemId;
    }

    static String tpwd(String itemId) {
        return "￥" + itemId + "￥";
    }

    /**
     * A red-packet / first-order conversion: content's first goods is converted with the user's
     * PID, and each goods id in content is replaced by the user's short link; text naming no
     * goods of the data set cannot be parsed.
     */
    private static Object parseTpwd(ApiStandIn.Request r) {
        Object pid = pidOrRefusal(r);
        if (!(pid instanceof String)) {
            return pid;
        }
        String content = r.param("content", "");
        Matcher m = GOODS_ID.matcher(content);
        if (!m.find() || goods(m.group()) == null) {
            return new ApiStandIn.Reply(0, "未识别到商品链接", null);
        }
        String itemId = m.group();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("new_data", rewrite(content, (String) pid));
        data.put("gid", goods(itemId).get("id"));
        data.put("item_id", itemId);
        data.put("short_link", shortLink((String) pid, itemId));
        data.put("new_tpwd", tpwd(itemId));
        data.put("is_multiple", m.find() ? "1" : "0");
        return data;
    }

    /**
     * content with each goods link (or bare id) of the data set replaced by the user's short link
     * and code; other text stays.
     */
    static String rewrite(String content, String pid) {
        Matcher m = LINK.matcher(content);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String id = m.group(2);
            m.appendReplacement(out, Matcher.quoteReplacement(goods(id) == null ? m.group()
                    : shortLink(pid, id) + " " + tpwd(id)));
        }
        m.appendTail(out);
        return out.toString();
    }

    static Map<String, Object> goods(String itemId) {
        for (Map<String, Object> g : GoodsData.GOODS) {
            if (g.get("goodsid").equals(itemId)) {
                return g;
            }
        }
        return null;
    }
}
