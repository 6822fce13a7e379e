/*
 * Stand-in API server: the cloud robot endpoints (see Endpoints), kept per user in memory: each
 * robot owner's groupings with the follow sources (chat rooms) they copy from, sources removed
 * one by one, and the smart sends (云发单) to groupings, now, queued or at a later time; each
 * robot's details, send switch and PID; the Moments-follow settings (interval 180–7200 s); the
 * official Moments and friends a robot follows; Moments sends; the send templates (WeChat, QQ);
 * the robot plans on sale, orders and their payment status (PayStandIn), a paid order adding a robot.
 */
package com.sybezo.union.standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves the cloud robot routes that register adds to ApiStandIn, keeping all state in static
 * collections: per user id (me[0]) the groupings, smart sends, Moments settings, send templates
 * and followed sources; per robot id the paused flag and PID; one shared list of Moments sends.
 * Each handler except the plan list and the two unnamed-login lambdas' inner code first resolves
 * the user with UserData.byToken and answers UserEndpoints.notLoggedIn() when that gives null.
 * Robots come from PayStandIn orders of the user that are paid, and describeRobots creates the
 * user's default groupings the first time it sees such a robot, which groupingsOf and grouping
 * then read. A refused request gets an ApiStandIn.Reply with code 0 and a message, while most
 * successes return an empty map, and send returns null.
 */
final class CloudEndpoints {

    /** Each user's groupings (user id → groupings) and smart sends. */
    static final Map<String, List<Map<String, Object>>> GROUPINGS = new HashMap<>();
    static final Map<String, List<Map<String, String>>> SENDS = new HashMap<>();
    /** Robots whose sending is paused; each user's Moments settings, followed sources, Moments sends. */
    static final Set<String> PAUSED = new HashSet<>();
    /** Each robot's PID (robot id → pid), one of its owner's Taobao PIDs (AuthEndpoints). */
    static final Map<String, String> ROBOT_PIDS = new HashMap<>();
    static final Map<String, Map<String, Object>> SETTINGS = new HashMap<>();
    static final Map<String, Map<String, Object>> TEMPLATES = new HashMap<>();
    static final Map<String, Set<String>> FOLLOWED = new HashMap<>();
    static final List<Map<String, String>> CIRCLE_SENDS = new ArrayList<>();
    /** The plans on sale: days, price, original price. */
    static final double[][] PLANS = {{30, 99, 129}, {90, 269, 387}, {365, 899, 1548}};
    static final String[][] CIRCLES = {{"c1", "官方精选圈"}, {"c2", "母婴好物圈"}};
    static final String[][] FRIENDS = {{"f1", "小美"}, {"f2", "阿强"}};
    /** The chat groups each robot is in. */
    static final String[][] CHATS = {{"101", "好物1群"}, {"102", "好物2群"}, {"103", "数码交流群"}};

    private CloudEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk-go-cloud-robot/cloud-robot/get-grouping-list", CloudEndpoints::groupings);
        api.route("dtk-go-cloud-robot/cloud-robot/remove-follow-source", CloudEndpoints::removeSource);
        api.route("taobaoapi/cloud-ddq-send-message", CloudEndpoints::send);
        api.route("dtk-go-cloud-robot/cloud-robot/robot-update-send-status", CloudEndpoints::switchSending);
        api.route("dtk-go-cloud-robot/cloud-robot/get-robot-sys", r -> loggedIn(r, me -> settingsOf(me)));
        api.route("dtk-go-cloud-robot/cloud-robot/set-robot-sys", CloudEndpoints::saveSettings);
        api.route("dtk-go-cloud-robot/cloud-robot/collect-circle-list", r -> loggedIn(r, me -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", sources(me, CIRCLES, "name"));
            return data;
        }));
        api.route("dtk-go-cloud-robot/cloud-robot/friend-list", r -> loggedIn(r, me -> sources(me, FRIENDS, "nickname")));
        api.route("dtk-go-cloud-robot/cloud-robot/save-circle-follow-source", r -> follow(r, CIRCLES));
        api.route("dtk-go-cloud-robot/cloud-robot/save-cloud-bill-friend", r -> follow(r, FRIENDS));
        api.route("dtk-go-cloud-robot/cloud-robot/send-circle", CloudEndpoints::sendCircle);
        api.route("dtk-go-cloud-robot/cloud-robot/save-follow-official-circle", CloudEndpoints::sendCircle);
        api.route("dtk-go-cloud-robot/cloud-robot/robot-goods-list", r -> plans());
        api.route("dtk-go-cloud-robot/cloud-robot/create-order", CloudEndpoints::createOrder);
        api.route("dtk-go-cloud-robot/cloud-robot/pay-status", CloudEndpoints::payStatus);
        api.route("dtk-go-cloud-robot/cloud-robot/insert-grouping", CloudEndpoints::insertGrouping);
        api.route("dtk-go-cloud-robot/cloud-robot/robot-pid-set", CloudEndpoints::setPid);
    }

    private static Object loggedIn(ApiStandIn.Request r, java.util.function.Function<String[], Object> answer) {
        String[] me = UserData.byToken(r);
        return me == null ? UserEndpoints.notLoggedIn() : answer.apply(me);
    }

    /** Fills in the robots of DdqEndpoints' robot-list: one more per paid order, and each one's details. */
    static void describeRobots(String[] me, List<Map<String, Object>> robots) {
        for (Map.Entry<String, String[]> order : PayStandIn.ORDERS.entrySet()) {
            if (order.getValue()[0].equals(me[0]) && PayStandIn.paid(order.getKey())) {
                Map<String, Object> robot = new LinkedHashMap<>();
                robot.put("id", "r" + me[0] + "-" + order.getKey());
                robots.add(robot);
            }
        }
        if (robots.isEmpty()) {
            return;
        }
        List<Map<String, Object>> groupings = GROUPINGS.computeIfAbsent(me[0], k -> defaultGroupings(me));
        int n = 1;
        for (Map<String, Object> robot : robots) {
            robot.put("grouingList", groupings);
            robot.put("group_list", chats());
            robot.put("place_name", "云发单机器人" + n++);
            robot.put("end_time", "2027-12-31");
            robot.put("send_status", PAUSED.contains(robot.get("id")) ? "0" : "1");
            robot.put("pid", ROBOT_PIDS.getOrDefault(robot.get("id"), ""));
            robot.put("is_effective", 1);
            robot.put("login_status", 1);
        }
    }

    private static List<Map<String, Object>> chats() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : CHATS) {
            Map<String, Object> chat = new LinkedHashMap<>();
            chat.put("id", c[0]);
            chat.put("name", c[1]);
            list.add(chat);
        }
        return list;
    }

    /** Adds the robot's chats (group_ids) to the grouping; an unknown chat is refused. */
    @SuppressWarnings("unchecked")
    private static Object insertGrouping(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> group = grouping(r, me, r.param("grouping_id", ""));
        if (group == null) {
            return new ApiStandIn.Reply(0, "分组不存在", null);
        }
        List<String> ids = Arrays.asList(r.param("group_ids", "").split(","));
        for (String id : ids) {
            if (Arrays.stream(CHATS).noneMatch(c -> c[0].equals(id))) {
                return new ApiStandIn.Reply(0, "群聊不存在", null);
            }
        }
        List<String> kept = (List<String>) group.get("group_ids");
        ids.stream().filter(id -> !kept.contains(id)).forEach(kept::add);
        return new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static Object setPid(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String pid = r.param("pid", "");
        if (!AuthEndpoints.ownsPid(me[0], pid)) {
            return new ApiStandIn.Reply(0, "推广位不存在", null);
        }
        for (Map<String, Object> robot : (List<Map<String, Object>>) DdqEndpoints.robots(r)) {
            if (robot.get("id").equals(r.param("place_id", ""))) {
                ROBOT_PIDS.put(r.param("place_id", ""), pid);
                return new LinkedHashMap<>();
            }
        }
        return new ApiStandIn.Reply(0, "机器人不存在", null);
    }

    @SuppressWarnings("unchecked")
    private static Object switchSending(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String id = r.param("place_id", "");
        for (Map<String, Object> robot : (List<Map<String, Object>>) DdqEndpoints.robots(r)) {
            if (robot.get("id").equals(id)) {
                if (!PAUSED.remove(id)) {
                    PAUSED.add(id);
                }
                return new LinkedHashMap<>();
            }
        }
        return new ApiStandIn.Reply(0, "机器人不存在", null);
    }

    /**
     * The user's robot send templates (WeChat, QQ) with the tags each may hold; PromoteEndpoints'
     * template-list hands them out with the promotion templates, and its detail-save-tpl replaces the texts it names.
     */
    static Map<String, Object> templatesOf(String[] me) {
        return TEMPLATES.computeIfAbsent(me[0], k -> {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tpl_wx", "{标题}\n券后价：{券后价}\n#微信淘口令#");
            t.put("tpl_qq", "{标题}\n#二合一短链#");
            t.put("tpl_tag_wx", Arrays.asList("#微信淘口令#", "#微信长淘口令#", "#二合一短链#"));
            t.put("tpl_tag_qq", Arrays.asList("#二合一短链#", "#快站#"));
            return t;
        });
    }

    private static Map<String, Object> settingsOf(String[] me) {
        return SETTINGS.computeIfAbsent(me[0], k -> {
            Map<String, Object> s = new LinkedHashMap<>();
            String[][] defaults = {{"follow_start_time1", "08:00"}, {"follow_end_time1", "12:00"},
                    {"follow_start_time2", "00:00"}, {"follow_end_time2", "00:00"}, {"follow_limit_time", "300"},
                    {"follow_link_type", "0"}, {"follow_other_tlj", "0"}, {"follow_need_goods", "1"},
                    {"follow_screen_word", ""}, {"follow_word_replace", ""}, {"circle_follow_tpl", ""},
                    {"circle_follow_tpl_type", "0"}, {"circle_default_tpl", "#微信淘口令#"}};
            for (String[] d : defaults) {
                s.put(d[0], d[1]);
            }
            return s;
        });
    }

    /** Saves the Moments settings the request names; an interval outside 180–7200 s is refused. */
    private static Object saveSettings(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        int interval = r.intParam("follow_limit_time", -1);
        if (interval < 180 || interval > 7200) {
            return new ApiStandIn.Reply(0, "间隔时间请设置在180s-7200s内", null);
        }
        Map<String, Object> settings = settingsOf(me);
        for (String key : new ArrayList<>(settings.keySet())) {
            if (r.params.containsKey(key) && !key.equals("circle_default_tpl")) {
                settings.put(key, r.params.get(key));
            }
        }
        return new LinkedHashMap<>();
    }

    private static List<Map<String, Object>> sources(String[] me, String[][] all, String nameKey) {
        Set<String> followed = FOLLOWED.computeIfAbsent(me[0], k -> new HashSet<>());
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] s : all) {
            Map<String, Object> source = new LinkedHashMap<>();
            source.put("id", s[0]);
            source.put(nameKey, s[1]);
            source.put("is_follow", followed.contains(s[0]) ? 1 : 0);
            list.add(source);
        }
        return list;
    }

    /** Follows exactly the listed sources (ids) of all; an unknown id is refused. */
    private static Object follow(ApiStandIn.Request r, String[][] all) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        Set<String> known = new HashSet<>();
        for (String[] s : all) {
            known.add(s[0]);
        }
        List<String> ids = r.param("ids", "").isEmpty() ? new ArrayList<>() : Arrays.asList(r.param("ids", "").split(","));
        if (!known.containsAll(ids)) {
            return new ApiStandIn.Reply(0, "跟发来源不存在", null);
        }
        Set<String> followed = FOLLOWED.computeIfAbsent(me[0], k -> new HashSet<>());
        followed.removeAll(known);
        followed.addAll(ids);
        return new LinkedHashMap<>();
    }

    /** A Moments send: it needs text. */
    private static Object sendCircle(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        if (r.param("content", "").isEmpty()) {
            return new ApiStandIn.Reply(0, "发圈内容不能为空", null);
        }
        Map<String, String> sent = new LinkedHashMap<>(r.params);
        sent.put("user_id", me[0]);
        CIRCLE_SENDS.add(sent);
        return new LinkedHashMap<>();
    }

    private static List<Map<String, Object>> plans() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (double[] p : PLANS) {
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("day", (int) p[0]);
            plan.put("price", p[1]);
            plan.put("origin", p[2]);
            plan.put("enable", true);
            list.add(plan);
        }
        return list;
    }

    private static Object createOrder(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        int day = r.intParam("day", 0);
        for (double[] p : PLANS) {
            if ((int) p[0] == day) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("order_id", PayStandIn.order(me[0], day));
                return data;
            }
        }
        return new ApiStandIn.Reply(0, "套餐不存在", null);
    }

    /** The order's payment status as the payment service reports it: 1 paid, 0 not. */
    private static Object payStatus(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String[] order = PayStandIn.ORDERS.get(r.param("order_id", ""));
        if (order == null || !order[0].equals(me[0])) {
            return new ApiStandIn.Reply(0, "订单不存在", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", PayStandIn.paid(r.param("order_id", "")) ? 1 : 0);
        return data;
    }

    private static Map<String, Object> room(String id, String name) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("id", id);
        room.put("room_id", "wx" + id);
        room.put("name", name);
        room.put("room_type", "1");
        return room;
    }

    /** The user's groupings: a robot owner starts with two, the first following two chat rooms. */
    static List<Map<String, Object>> groupingsOf(ApiStandIn.Request r, String[] me) {
        if (!GROUPINGS.containsKey(me[0]) && ((List<?>) DdqEndpoints.robots(r)).isEmpty()) {
            return new ArrayList<>();
        }
        return GROUPINGS.get(me[0]);
    }

    private static List<Map<String, Object>> defaultGroupings(String[] me) {
        List<Map<String, Object>> list = new ArrayList<>();
        String[][] names = {{"1", "好物推荐群"}, {"2", "数码分享群"}};
        for (String[] n : names) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", n[0]);
            group.put("name", n[1]);
            group.put("place_id", "r" + me[0]);
            List<Map<String, Object>> rooms = new ArrayList<>();
            if (n[0].equals("1")) {
                rooms.add(room("s1", "官方好物群"));
                rooms.add(room("s2", "女装特卖群"));
            }
            group.put("source_room", rooms);
            group.put("group_ids", new ArrayList<String>());
            list.add(group);
        }
        return list;
    }

    private static Map<String, Object> grouping(ApiStandIn.Request r, String[] me, String id) {
        for (Map<String, Object> g : groupingsOf(r, me)) {
            if (g.get("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static Object groupings(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        return me == null ? UserEndpoints.notLoggedIn() : groupingsOf(r, me);
    }

    @SuppressWarnings("unchecked")
    private static Object removeSource(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> group = grouping(r, me, r.param("group_id", ""));
        if (group == null || !((List<Map<String, Object>>) group.get("source_room")).removeIf(s -> s.get("id").equals(r.param("id", "")))) {
            return new ApiStandIn.Reply(0, "跟发来源不存在", null);
        }
        return new LinkedHashMap<>();
    }

    /** A smart send to the listed groupings; a timed one (send_type 4) must lie ahead. */
    private static Object send(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String ids = r.param("group_ids", "");
        if (ids.isEmpty()) {
            return new ApiStandIn.Reply(0, "请选择分组", null);
        }
        for (String id : ids.split(",")) {
            if (grouping(r, me, id) == null) {
                return new ApiStandIn.Reply(0, "分组不存在", null);
            }
        }
        if ("4".equals(r.param("send_type", "1"))) {
            try {
                Date at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(r.param("send_time", ""));
                if (!at.after(new Date())) {
                    return new ApiStandIn.Reply(0, "定时时间须晚于当前时间", null);
                }
            } catch (ParseException e) {
                return new ApiStandIn.Reply(0, "定时时间有误", null);
            }
        }
        Map<String, String> sent = new LinkedHashMap<>(r.params);
        SENDS.computeIfAbsent(me[0], k -> new ArrayList<>()).add(sent);
        return null;
    }
}
