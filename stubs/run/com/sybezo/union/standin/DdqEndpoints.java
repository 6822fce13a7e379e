/*
 * Stand-in API server: the endpoints of the flash-live (咚咚抢) lists and live room (see Endpoints),
 * answered from GoodsData and UserData: the lives of yesterday, today and tomorrow (four goods
 * each, their poster one of the users), each live's materials, its message feed (two opening
 * messages, then what users do in the room, ddq-save-msg), likes that count up, the live's links
 * and the user's cloud robots (the goods' promotion privilege is DetailEndpoints').
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DdqEndpoints {

    /** Days by ddq-list's type: 0 today, 1 yesterday, 2 tomorrow; the offset in days from today. */
    private static final int[] DAY_OFFSET = {0, -1, 1};
    private static final int LIVES_A_DAY = 4;
    /** What a user did in the room, by ddq-save-msg's type. */
    private static final String[] EVENTS = {"", "进入了直播间", "复制了文案", "生成了推广链接", "一键跟推了"};

    /** The message feed of each live (ddq id → messages) and the likes of each. */
    static final Map<String, List<Map<String, Object>>> MESSAGES = new HashMap<>();
    static final Map<String, Integer> LIKES = new HashMap<>();

    private DdqEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/ddq-list", DdqEndpoints::lives);
        api.route("dtk_go_app_api/v1/ddq-msg", DdqEndpoints::messages);
        api.route("dtk_go_app_api/v1/ddq-save-msg", DdqEndpoints::saveMessage);
        // likes count up: ddq-list hands the count back with each live
        api.route("dtk_go_app_api/v1/ddq-like", r -> like(r));
        api.route("dtk_go_app_api/v1/ddq-link", DdqEndpoints::link);
        api.route("dtk-go-cloud-robot/cloud-robot/robot-list", DdqEndpoints::robots);
    }

    /** The goods of day type (0 today, 1 yesterday, 2 tomorrow): every third goods from 1 + type. */
    private static List<Map<String, Object>> goodsOf(int type) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int i = 0; i < LIVES_A_DAY; i++) {
            goods.add(GoodsData.byId(String.valueOf(1 + type + 3 * i)));
        }
        return goods;
    }

    private static String ddqId(int type, Object gid) {
        return "ddq" + type + "-" + gid;
    }

    /** The lives of the day type, with the watch count pv of the day. */
    private static Object lives(ApiStandIn.Request r) {
        int type = r.intParam("type", -1);
        if (type < 0 || type >= DAY_OFFSET.length) {
            return new ApiStandIn.Reply(0, "no such day: " + r.param("type", ""), null);
        }
        String[] me = UserData.byToken(r);
        long dayStart = System.currentTimeMillis() / 1000 / 86400 * 86400 + DAY_OFFSET[type] * 86400L;
        List<Map<String, Object>> lives = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> g : goodsOf(type)) {
            String[] poster = UserData.USERS[1 + n % 3];
            String ddqId = ddqId(type, g.get("id"));
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("id", g.get("id"));
            live.put("ddq_id", ddqId);
            live.put("goodsid", g.get("goodsid"));
            live.put("d_title", g.get("d_title"));
            live.put("desc", g.get("category_name") + "好物");
            live.put("main_pic", g.get("main_pic"));
            live.put("price", g.get("price"));
            live.put("coupon_amount", g.get("coupon_amount"));
            live.put("coupon_id", "q" + g.get("id"));
            live.put("highlights", g.get("shop_name") + "直降");
            live.put("start_time", String.valueOf(dayStart + (10 + 2 * n) * 3600L));
            live.put("zs_uid", poster[0]);
            live.put("team_name", poster[3]);
            live.put("media_head", "pic/user" + poster[0] + ".png");
            live.put("opening_words", "欢迎来到" + poster[3] + "的直播间");
            live.put("follow_status", me != null && UserData.follows(me[0]).contains(poster[0]) ? 1 : 0);
            live.put("like_num", String.valueOf(LIKES.getOrDefault(ddqId, 0)));
            live.put("live_material", materials(g));
            lives.add(live);
            n++;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("data", lives);
        data.put("pv", String.valueOf(1000 * (type + 1) + 234));
        return data;
    }

    /** A text (type 1), a picture (2) and a video (3, with its cover) of the goods. */
    private static List<Map<String, Object>> materials(Map<String, Object> g) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(material("1", g.get("d_title") + " 券后" + g.get("price") + "元，手慢无！", ""));
        list.add(material("2", "pic/live" + g.get("id") + "a.png", ""));
        list.add(material("3", "pic/live" + g.get("id") + "v.mp4", "pic/live" + g.get("id") + "c.png"));
        return list;
    }

    private static Map<String, Object> material(String type, String content, String thumb) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("content", content);
        m.put("thumb_url", thumb);
        return m;
    }

    /** The feed of live ddq_id: two opening messages, then those ddq-save-msg adds. */
    private static synchronized List<Map<String, Object>> feed(String ddqId) {
        return MESSAGES.computeIfAbsent(ddqId, id -> {
            List<Map<String, Object>> feed = new ArrayList<>();
            feed.add(message(1, UserData.USERS[3][3], EVENTS[1]));
            feed.add(message(2, UserData.USERS[2][3], EVENTS[2]));
            return feed;
        });
    }

    private static Map<String, Object> message(int id, String nickname, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(id));
        m.put("nickname", nickname);
        m.put("content", content);
        return m;
    }

    /** The messages of live ddq_id after last_id. */
    private static Object messages(ApiStandIn.Request r) {
        int last = r.intParam("last_id", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (DdqEndpoints.class) {
            for (Map<String, Object> m : feed(r.param("ddq_id", ""))) {
                if (Integer.parseInt((String) m.get("id")) > last) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    /** Adds what the asking user (or a guest) did in live ddq_id (type 1..4) to its feed. */
    private static Object saveMessage(ApiStandIn.Request r) {
        int type = r.intParam("type", 0);
        if (type < 1 || type >= EVENTS.length || r.param("ddq_id", "").isEmpty()) {
            return new ApiStandIn.Reply(0, "bad message", null);
        }
        String[] me = UserData.byToken(r);
        synchronized (DdqEndpoints.class) {
            List<Map<String, Object>> feed = feed(r.param("ddq_id", ""));
            feed.add(message(feed.size() + 1, me == null ? "游客" : me[3], EVENTS[type]));
        }
        return null;
    }

    /** One more like for live ddq_id. */
    private static synchronized Object like(ApiStandIn.Request r) {
        String ddqId = r.param("ddq_id", "");
        if (ddqId.isEmpty()) {
            return new ApiStandIn.Reply(0, "no live", null);
        }
        LIKES.merge(ddqId, 1, Integer::sum);
        return null;
    }

    /** The web page (type web) or WeChat card (type card) link of live ddq_id with the token tpwd. */
    private static Object link(ApiStandIn.Request r) {
        String ddqId = r.param("ddq_id", "");
        String tpwd = r.param("tpwd", "");
        if (ddqId.isEmpty() || tpwd.isEmpty()) {
            return new ApiStandIn.Reply(0, "缺少口令", null);
        }
        String link = "https://ddq.example/" + r.param("type", "web") + "/" + ddqId;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", link + "?tpwd=" + tpwd);
        data.put("link", link);
        return data;
    }


    /** The asking user's cloud robots: a group leader (user level 4) has one, more bought (CloudEndpoints). */
    static Object robots(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<Map<String, Object>> robots = new ArrayList<>();
        if ("4".equals(me[5])) {
            Map<String, Object> robot = new LinkedHashMap<>();
            robot.put("id", "r" + me[0]);
            robots.add(robot);
        }
        CloudEndpoints.describeRobots(me, robots);
        return robots;
    }
}
