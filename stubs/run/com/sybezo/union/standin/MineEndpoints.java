/*
 * Stand-in API server: the endpoints of the user's own pages reached from the Mine tab (see
 * Endpoints), answered from UserData and GoodsData with what each user sends kept in memory:
 * the feedback sent, then listed by status; the messages (system notices on the goods of
 * GoodsData), paged, with the ones each user has read; the favourites (DetailEndpoints keeps
 * them) on sale and gone off the shelf, paged; profile texts checked and saved (the review passes
 * at once); the gift money (淘礼金) each user made, by state, and stopping one; the categories a
 * user prefers (1–3 of GoodsData's).
 */
package com.sybezo.union.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MineEndpoints {

    /** The feedback each user id sent, oldest first. */
    static final Map<String, List<Map<String, Object>>> FEEDBACK = new LinkedHashMap<>();

    private MineEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/feedback-add", MineEndpoints::addFeedback);
        api.route("dtk_go_app_api/v1/feedback-list", MineEndpoints::feedbackList);
        api.route("dtk_go_app_api/v1/get-app-msg-list", MineEndpoints::msgList);
        api.route("dtk_go_app_api/v1/app-msg-set-read", MineEndpoints::msgRead);
        api.route("dtk_go_app_api/v1/get-app-msg-unread", MineEndpoints::msgUnread);
        api.route("h5/feedback-detail", MineEndpoints::feedbackPage);
        api.route("h5/msg-detail", MineEndpoints::msgPage);
        api.route("dtk_go_app_api/v1/my-fav", MineEndpoints::favouriteList);
        api.route("dtk_go_app_api/v1/check-text", MineEndpoints::checkText);
        api.route("dtk_go_app_api/v1/user-info-update", MineEndpoints::updateProfile);
        api.route("taobaoapi/tlj-list", MineEndpoints::tljList);
        api.route("dtk_go_app_api/v1/prefer-category-list", r -> preferCategories());
        api.route("dtk_go_app_api/v1/prefer-category-set", MineEndpoints::setPrefer);
        api.route("taobaoapi/stop-tlj-receive", MineEndpoints::stopTlj);
        api.route("taobaoapi/search-by-goodsid", r -> goodsByGoodsId(r.param("goodsid", "")));
    }

    static List<Map<String, Object>> feedback(String userId) {
        return FEEDBACK.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Feedback of 1–200 characters with a contact of at most 30, kept as processing (status 2). */
    private static Object addFeedback(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String content = r.param("content", "");
        String contact = r.param("contact", "");
        if (content.isEmpty() || content.length() > 200) {
            return new ApiStandIn.Reply(0, "问题描述须为1-200字", null);
        }
        if (contact.length() > 30) {
            return new ApiStandIn.Reply(0, "联系方式格式错误", null);
        }
        List<Map<String, Object>> mine = feedback(me[0]);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", me[0] + "-" + (mine.size() + 1));
        item.put("source", "1");
        item.put("content", content);
        item.put("contact", contact);
        item.put("pics", r.param("pics", ""));
        item.put("create_time", now());
        item.put("reply", "");
        item.put("status", 2);
        mine.add(item);
        return null;
    }

    /** The user's feedback of status (2 processing, 1 done), newest first, paged, with both counts. */
    private static Object feedbackList(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        int status = r.intParam("status", 2);
        int page = r.intParam("page", 1);
        int size = r.intParam("page_size", 10);
        List<Map<String, Object>> matching = new ArrayList<>();
        int processing = 0;
        for (Map<String, Object> item : feedback(me[0])) {
            processing += (int) item.get("status") == 2 ? 1 : 0;
            if ((int) item.get("status") == status) {
                matching.add(0, item);
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("processing", processing);
        counts.put("done", feedback(me[0]).size() - processing);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("feedback_count", counts);
        data.put("page", page);
        data.put("page_num", size);
        data.put("total", matching.size());
        int from = Math.min((page - 1) * size, matching.size());
        data.put("list", matching.subList(from, Math.min(from + size, matching.size())));
        return data;
    }

    /** The messages each user has, and the ids each user has read. */
    static final int MESSAGES = 12;
    static final Map<String, Set<String>> READ = new LinkedHashMap<>();

    static Set<String> read(String userId) {
        return READ.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** Message i (1..MESSAGES) of the user: system notices on the goods of GoodsData, newest first. */
    private static Map<String, Object> message(String[] me, int i) {
        Map<String, Object> goods = GoodsData.GOODS.get(i % GoodsData.GOODS.size());
        Map<String, Object> msg = new LinkedHashMap<>();
        String id = "m" + i;
        msg.put("id", id);
        msg.put("type", "1");
        msg.put("title", "系统通知" + i);
        msg.put("content", "好物上新：" + goods.get("title"));
        msg.put("create_time", "2026-12-" + String.format("%02d", 1 + (MESSAGES - i)) + " 10:00:00");
        msg.put("user_read", read(me[0]).contains(id) ? "1" : "0");
        msg.put("jump", "");
        msg.put("jump_type", "0");
        return msg;
    }

    private static boolean isMessage(String id) {
        return id.matches("m\\d+") && Integer.parseInt(id.substring(1)) <= MESSAGES;
    }

    private static Object msgList(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        int page = r.intParam("page", 1);
        int size = r.intParam("page_size", 10);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size + 1; i <= Math.min(page * size, MESSAGES); i++) {
            list.add(message(me, i));
        }
        return list;
    }

    /** Marks message id read, or all with all=1. */
    private static Object msgRead(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        if ("1".equals(r.param("all", ""))) {
            for (int i = 1; i <= MESSAGES; i++) {
                read(me[0]).add("m" + i);
            }
            return null;
        }
        String id = r.param("id", "");
        if (!isMessage(id)) {
            return new ApiStandIn.Reply(0, "消息不存在", null);
        }
        read(me[0]).add(id);
        return null;
    }

    private static Object msgUnread(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", MESSAGES - read(me[0]).size());
        return data;
    }

    private static ApiStandIn.Page page(String title, String body) {
        String safe = body.replace("&", "&amp;").replace("<", "&lt;");
        return new ApiStandIn.Page("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + safe + "</p></body></html>");
    }

    /** The page of feedback id ("user-n"): its text, time and reply. */
    private static Object feedbackPage(ApiStandIn.Request r) {
        String id = r.param("id", "");
        for (Map<String, Object> item : feedback(id.split("-")[0])) {
            if (item.get("id").equals(id)) {
                String reply = (String) item.get("reply");
                return page("反馈详情", item.get("content") + "（" + item.get("create_time") + "）"
                        + (reply.isEmpty() ? " 处理中" : " 回复：" + reply));
            }
        }
        return page("反馈详情", "反馈不存在");
    }

    /** The page of message id: its content (the same for every user). */
    private static Object msgPage(ApiStandIn.Request r) {
        String id = r.param("id", "");
        if (!isMessage(id)) {
            return page("消息详情", "消息不存在");
        }
        Map<String, Object> goods = GoodsData.GOODS.get(Integer.parseInt(id.substring(1)) % GoodsData.GOODS.size());
        return page("消息详情", "好物上新：" + goods.get("title"));
    }

    /** Favourites of each user id whose goods went off the shelf: id → the goods as it was. */
    static final Map<String, Map<String, Map<String, Object>>> OFF_SHELF = new LinkedHashMap<>();

    static {
        // user 1001 starts with three favourites on sale and two whose goods went off the shelf
        DetailEndpoints.favourites("1001").addAll(GoodsData.list("21", "22", "23"));
        for (String id : GoodsData.list("9001", "9002")) {
            Map<String, Object> goods = new LinkedHashMap<>(GoodsData.GOODS.get(Integer.parseInt(id) % GoodsData.COUNT));
            goods.put("id", id);
            goods.put("d_title", "停售好物 " + id + "号");
            offShelf("1001").put(id, goods);
        }
    }

    static Map<String, Map<String, Object>> offShelf(String userId) {
        return OFF_SHELF.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /**
     * The user's favourites, status 1 on sale (newest first), 2 off the shelf, paged: the page's
     * ids in dataList (with the price when favoured), their goods in list by id.
     */
    private static Object favouriteList(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<Map<String, Object>> all = new ArrayList<>();
        if (r.intParam("status", 1) == 2) {
            all.addAll(offShelf(me[0]).values());
        } else {
            for (String id : DetailEndpoints.favourites(me[0])) {
                all.add(0, GoodsData.byId(id));
            }
        }
        int page = r.intParam("page", 1);
        int size = r.intParam("page_size", 20);
        Map<String, Object> list = new LinkedHashMap<>();
        List<Map<String, Object>> dataList = new ArrayList<>();
        for (Map<String, Object> goods : GoodsData.page(all, page, size)) {
            list.put((String) goods.get("id"), goods);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", goods.get("id"));
            item.put("notice_type", "0");
            item.put("fav_id", goods.get("id"));
            item.put("fav_price", goods.get("price"));
            dataList.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_page", page);
        data.put("total_page", (all.size() + size - 1) / size);
        data.put("list", list);
        data.put("dataList", dataList);
        return data;
    }

    /** Words a nickname or intro may not hold. */
    private static final String[] REFUSED_WORDS = {"官方", "客服", "微信"};
    /** The avatar each user id saved; the review state of each user's last change. */
    static final Map<String, String> AVATARS = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> REVIEWS = new LinkedHashMap<>();

    private static boolean allowed(String text) {
        for (String word : REFUSED_WORDS) {
            if (text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static Object checkText(ApiStandIn.Request r) {
        return allowed(r.param("text", "")) ? null : new ApiStandIn.Reply(0, "含有不能使用的词", null);
    }

    /** The profile's review state in user-info (up_info): none before a change. */
    static Map<String, Object> upInfo(String userId) {
        return REVIEWS.getOrDefault(userId, new LinkedHashMap<>());
    }

    /**
     * Saves nickname (1–12 characters), intro (des, up to 100) and avatar (head_img, kept when
     * empty); the review passes at once (state 2).
     */
    private static Object updateProfile(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String nickname = r.param("nickname", "");
        String des = r.param("des", "");
        if (nickname.isEmpty() || nickname.length() > 12) {
            return new ApiStandIn.Reply(0, "昵称须为1-12字", null);
        }
        if (des.length() > 100 || !allowed(nickname) || !allowed(des)) {
            return new ApiStandIn.Reply(0, "资料含有不能使用的词或过长", null);
        }
        me[3] = nickname;
        me[4] = des;
        if (!r.param("head_img", "").isEmpty()) {
            AVATARS.put(me[0], r.param("head_img", ""));
        }
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("state", "2");
        review.put("audit_time", now());
        REVIEWS.put(me[0], review);
        return new ApiStandIn.Reply(1, "保存成功", "");
    }

    /** Gift money of each user: t1..t11 sending, t12..t13 in use, t14 ended; the ids each user stopped. */
    static final int TLJ = 14;
    static final Map<String, Set<String>> STOPPED_TLJ = new LinkedHashMap<>();

    static Set<String> stoppedTlj(String userId) {
        return STOPPED_TLJ.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The state of gift i of the user: 1 sending, 2 in use, 3 ended (or stopped). */
    private static int tljType(String userId, int i) {
        if (i == TLJ || stoppedTlj(userId).contains("t" + i)) {
            return 3;
        }
        return i > 11 ? 2 : 1;
    }

    private static Map<String, Object> tlj(int i) {
        Map<String, Object> goods = GoodsData.GOODS.get(i % GoodsData.GOODS.size());
        Map<String, Object> tlj = new LinkedHashMap<>();
        tlj.put("id", "t" + i);
        tlj.put("name", "礼金 " + goods.get("title"));
        tlj.put("title", goods.get("title"));
        tlj.put("pic", goods.get("main_pic"));
        tlj.put("item_id", goods.get("goodsid"));
        tlj.put("per_face", "1.00");
        tlj.put("zk_final_price", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble((String) goods.get("price")) - 1));
        tlj.put("num_limit", "1");
        tlj.put("total_num", "100");
        tlj.put("use_num", String.valueOf(i * 3));
        tlj.put("remain_num", String.valueOf(100 - i * 3));
        tlj.put("send_start_time", "2026-12-01 00:00:00");
        tlj.put("send_end_time", "2026-12-31 23:59:59");
        tlj.put("tlj_pwd", "￥TLJ" + i + "￥");
        return tlj;
    }

    /** The user's gift money of type (1 sending, 2 in use, 3 ended), paged, with the share template. */
    private static Object tljList(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        int type = r.intParam("type", 1);
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = 1; i <= TLJ; i++) {
            if (tljType(me[0], i) == type) {
                all.add(tlj(i));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tpl", "#商品标题# 到手#到手价#元，复制#淘口令#");
        data.put("data", GoodsData.page(all, r.intParam("page", 1), r.intParam("page_size", 10)));
        return data;
    }

    /** Stops a gift that is sending or in use: it is ended from then on. */
    private static Object stopTlj(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String id = r.param("id", "");
        if (!id.matches("t\\d+") || Integer.parseInt(id.substring(1)) > TLJ
                || tljType(me[0], Integer.parseInt(id.substring(1))) == 3) {
            return new ApiStandIn.Reply(0, "礼金不存在或已结束", null);
        }
        stoppedTlj(me[0]).add(id);
        return null;
    }

    private static Object goodsByGoodsId(String goodsId) {
        for (Map<String, Object> goods : GoodsData.GOODS) {
            if (goods.get("goodsid").equals(goodsId)) {
                return goods;
            }
        }
        return new ApiStandIn.Reply(0, "商品不存在", null);
    }

    /** The categories each user id prefers. */
    static final Map<String, List<String>> PREFERS = new LinkedHashMap<>();

    private static List<Map<String, Object>> preferCategories() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : GoodsData.CATEGORIES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c[0]);
            m.put("tag_name", c[1]);
            list.add(m);
        }
        return list;
    }

    /** Saves 1–3 known category ids (ids, a JSON array). */
    private static Object setPrefer(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<String> ids = new ArrayList<>();
        for (String id : r.param("ids", "").replaceAll("[\\[\\]\" ]", "").split(",")) {
            for (String[] c : GoodsData.CATEGORIES) {
                if (c[0].equals(id) && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        if (ids.isEmpty() || ids.size() > 3) {
            return new ApiStandIn.Reply(0, "请选择1-3个类目", null);
        }
        PREFERS.put(me[0], ids);
        return new ApiStandIn.Reply(1, "偏好已保存", "");
    }
}
