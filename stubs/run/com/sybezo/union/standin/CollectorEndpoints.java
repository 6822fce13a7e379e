/*
 * Stand-in API server: the collection groups' own endpoints (see Endpoints), over CircleEndpoints'
 * twelve groups (ids 101..112): a group's info with the asking user's follow state, follow and
 * unfollow (kept per user in memory), the group's messages (MESSAGES a group, newest first, paged
 * by the cursor of the last id seen, narrowed to one goods by gid), a goods' material in the group,
 * reviews (点评) of albums, groups and materials, kept in memory, and the conversion of a goods id
 * into the user's promotion link. Group 112 is of the new (official) kind, whose goods and
 * material previews come from the official endpoints, and so is the official material circle.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CollectorEndpoints {

    /** Messages each group holds; message n of group g has id g * 1000 + n, a larger n is newer. */
    static final int MESSAGES = 25;
    /** The group of the new (official) kind. */
    static final String NEW_GROUP = "112";
    /** The longest review, in characters. */
    static final int REVIEW_MAX = 120;

    /** User id → ids of the groups the user follows. */
    static final Map<String, Set<String>> FOLLOWED = new LinkedHashMap<>();
    /** "type:id" → the reviews written on it, each {user id, content}. */
    static final Map<String, List<String[]>> REVIEWS = new LinkedHashMap<>();

    private CollectorEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/collect-group-info", CollectorEndpoints::info);
        api.route("dtk_go_app_api/v1/collect-group-follow", r -> follow(r, true));
        api.route("dtk_go_app_api/v1/collect-group-follow-cancel", r -> follow(r, false));
        api.route("dtk_go_app_api/v1/collect-group-msg", CollectorEndpoints::messages);
        api.route("dtk_go_app_api/v1/collect-group-material", CollectorEndpoints::material);
        api.route("dtk_go_app_api/v1/collect-group-material-info", CollectorEndpoints::materialInfo);
        api.route("taobaoapi/album-detail", CollectorEndpoints::album);
        api.route("dtk_go_app_api/v1/collect-comment", CollectorEndpoints::comment);
        api.route("dtk_go_app_api/v1/convert-content", CollectorEndpoints::convert);
        api.route("dtk-go-goods-center/group-xp/official-goods-list", CollectorEndpoints::officialGoods);
        api.route("dtk-go-cloud-robot/cloud-robot/of-group-preview", CollectorEndpoints::officialPreview);
        api.route("taobaoapi/official-circle-info", CollectorEndpoints::officialMaterial);
    }

    /** The index (1..GROUPS) of group id, or 0 when there is no such group. */
    static int index(String id) {
        try {
            int i = Integer.parseInt(id) - 100;
            return i >= 1 && i <= CircleEndpoints.GROUPS ? i : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Set<String> followed(String userId) {
        return FOLLOWED.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The group's info as the asking user sees it (follow_status 1 when followed). */
    static Map<String, Object> group(int i, ApiStandIn.Request r) {
        Map<String, Object> base = CircleEndpoints.group(i);
        String id = String.valueOf(base.get("id"));
        String[] me = UserData.byToken(r);
        int followers = Integer.parseInt(String.valueOf(base.get("group_push_count")));
        for (Set<String> f : FOLLOWED.values()) {
            followers += f.contains(id) ? 1 : 0;
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("group_name", base.get("name"));
        g.put("group_introduce", base.get("name") + "：每天精选好物素材");
        g.put("content", base.get("name") + "的商品和素材每天更新");
        g.put("user_id", UserData.all().get((i - 1) % UserData.all().size())[0]);
        g.put("head_img", base.get("head_img"));
        g.put("follow_status", me != null && followed(me[0]).contains(id) ? 1 : 0);
        g.put("goods_count", base.get("goods_count"));
        g.put("group_push_count", String.valueOf(followers));
        g.put("circle_switch", i % 2 == 0 ? "1" : "0");
        g.put("get_jd", "0");
        g.put("is_new", NEW_GROUP.equals(id) ? "1" : "0");
        g.put("goods_info", CircleEndpoints.goodsOf(i).get(0));
        return g;
    }

    private static Object info(ApiStandIn.Request r) {
        int i = index(r.param("collection_group_id", ""));
        return i == 0 ? new ApiStandIn.Reply(0, "采集群不存在", null) : group(i, r);
    }

    private static Object follow(ApiStandIn.Request r, boolean follow) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String id = r.param("collection_group_id", "");
        if (index(id) == 0) {
            return new ApiStandIn.Reply(0, "采集群不存在", null);
        }
        if (follow) {
            followed(me[0]).add(id);
        } else {
            followed(me[0]).remove(id);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("follow_status", follow ? 1 : 0);
        return data;
    }

    /** Message n (1..MESSAGES) of group i: every fourth is a notice without goods, the others show a goods of the group. */
    static Map<String, Object> message(int i, int n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf((100 + i) * 1000 + n));
        m.put("create_time", String.format("2026-12-%02d %02d:%02d", 1 + n / 2, 8 + n % 12, (n * 7) % 60));
        List<Map<String, Object>> content = new ArrayList<>();
        if (n % 4 == 0) {
            content.add(part("text", "群公告第" + n + "条：今晚八点上新"));
        } else {
            List<Map<String, Object>> goods = CircleEndpoints.goodsOf(i);
            Map<String, Object> g = goods.get(n % goods.size());
            m.put("goodsid", g.get("id"));
            m.put("material_group_id", "mg" + i + "-" + g.get("id"));
            m.put("goods_info", msgGoods(g));
            content.add(part("text", g.get("d_title") + " 券后" + g.get("price") + "元 第" + n + "条"));
            content.add(part("img", String.valueOf(g.get("main_pic"))));
            if (n % 5 == 0) {
                Map<String, Object> video = part("video", "pic/video" + g.get("id") + ".mp4");
                video.put("cover", g.get("main_pic"));
                content.add(video);
            }
        }
        m.put("content_arr", content);
        return m;
    }

    private static Map<String, Object> part(String type, String content) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("type", type);
        p.put("content", content);
        return p;
    }

    /** The goods in a message's shape. */
    private static Map<String, Object> msgGoods(Map<String, Object> g) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goodsid", g.get("goodsid"));
        info.put("d_title", g.get("d_title"));
        info.put("pic", g.get("main_pic"));
        info.put("jiage", g.get("price"));
        info.put("quan_jine", g.get("coupon_amount"));
        info.put("xiaoliang", g.get("sales"));
        info.put("yongjin", g.get("commission_rate"));
        return info;
    }

    /** page_size messages of the group older than cursor_id (all when empty), newest first; gid keeps those of one goods. */
    private static Object messages(ApiStandIn.Request r) {
        int i = index(r.param("collection_group_id", ""));
        if (i == 0) {
            return new ApiStandIn.Reply(0, "采集群不存在", null);
        }
        long cursor;
        try {
            cursor = r.param("cursor_id", "").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.param("cursor_id", ""));
        } catch (NumberFormatException e) {
            return new ApiStandIn.Reply(0, "cursor_id 无效", null);
        }
        String gid = r.param("gid", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int n = MESSAGES; n >= 1 && out.size() < r.intParam("page_size", 10); n--) {
            Map<String, Object> m = message(i, n);
            if (Long.parseLong(String.valueOf(m.get("id"))) < cursor && (gid.isEmpty() || gid.equals(m.get("goodsid")))) {
                out.add(m);
            }
        }
        return out;
    }

    /** The goods of gid (or of material_group_id "mg<i>-<gid>") in the group: its material and goods. */
    private static Object material(ApiStandIn.Request r) {
        int i = index(r.param("collection_group_id", ""));
        String gid = r.param("gid", "");
        String materialGroup = r.param("material_group_id", "");
        if (!materialGroup.isEmpty()) {
            String[] parts = materialGroup.replaceFirst("^mg", "").split("-");
            i = parts.length == 2 ? index(String.valueOf(100 + Integer.parseInt(parts[0]))) : 0;
            gid = parts.length == 2 ? parts[1] : "";
        }
        Map<String, Object> goods = i == 0 ? null : goodsOf(i, gid);
        if (goods == null) {
            return new ApiStandIn.Reply(0, "素材不存在", null);
        }
        Map<String, Object> g = group(i, r);
        g.put("goods_info", goods);
        Map<String, Object> material = new LinkedHashMap<>();
        material.put("id", "mat" + i + "-" + goods.get("id"));
        material.put("create_time", "2026-12-16 09:30");
        List<Map<String, Object>> parts = new ArrayList<>();
        parts.add(part("text", goods.get("d_title") + " 到手" + goods.get("price") + "元，下单：[请转换淘口令]"));
        parts.add(part("img", String.valueOf(goods.get("main_pic"))));
        parts.add(part("img", "pic/detail" + goods.get("id") + ".png"));
        material.put("origin_arr", parts);
        g.put("material", material);
        return g;
    }

    private static Map<String, Object> goodsOf(int i, String gid) {
        for (Map<String, Object> g : CircleEndpoints.goodsOf(i)) {
            if (g.get("id").equals(gid) || g.get("goodsid").equals(gid)) {
                return g;
            }
        }
        return null;
    }

    /** The review page's card of a material: the group, the material by kind and the goods. */
    private static Object materialInfo(ApiStandIn.Request r) {
        int i = index(r.param("collection_group_id", ""));
        Map<String, Object> goods = i == 0 ? null : goodsOf(i, r.param("gid", ""));
        if (goods == null) {
            return new ApiStandIn.Reply(0, "素材不存在", null);
        }
        Map<String, Object> g = group(i, r);
        Map<String, Object> material = new LinkedHashMap<>();
        material.put("text_arr", Collections.singletonList(part("text", goods.get("d_title") + " 到手" + goods.get("price") + "元")));
        material.put("img_arr", Collections.singletonList(part("img", String.valueOf(goods.get("main_pic")))));
        material.put("video_arr", new ArrayList<>());
        g.put("material", material);
        g.put("goods_info", msgGoods(goods));
        return g;
    }

    /** Album album_id ("a<n>"): four goods from goods n on. */
    private static Object album(ApiStandIn.Request r) {
        String id = r.param("album_id", "");
        int n;
        try {
            n = Integer.parseInt(id.replaceFirst("^a", ""));
        } catch (NumberFormatException e) {
            return new ApiStandIn.Reply(0, "专辑不存在", null);
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int k = n; k < n + 4 && GoodsData.byId(String.valueOf(k)) != null; k++) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", String.valueOf(k));
            g.put("pic", GoodsData.byId(String.valueOf(k)).get("main_pic"));
            goods.add(g);
        }
        if (goods.isEmpty()) {
            return new ApiStandIn.Reply(0, "专辑不存在", null);
        }
        String[] owner = UserData.all().get(n % UserData.all().size());
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("nickname", owner[3]);
        user.put("head_img", "pic/user" + owner[0] + ".png");
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("id", id);
        album.put("title", owner[3] + "的好物专辑");
        album.put("label", "好物,推荐");
        album.put("goods_list", goods);
        album.put("user_info", user);
        return album;
    }

    /** A review by the logged-in user: type 1 album_id, 2 collection_group_id, 4 collection_group_id and gid. */
    private static Object comment(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String type = r.param("type", "");
        String target;
        if ("1".equals(type)) {
            target = r.param("album_id", "");
        } else if ("2".equals(type)) {
            target = index(r.param("collection_group_id", "")) == 0 ? "" : r.param("collection_group_id", "");
        } else if ("4".equals(type)) {
            int i = index(r.param("collection_group_id", ""));
            target = i == 0 || goodsOf(i, r.param("gid", "")) == null ? "" : r.param("collection_group_id", "") + "/" + r.param("gid", "");
        } else {
            return new ApiStandIn.Reply(0, "点评类型不对", null);
        }
        if (target.isEmpty()) {
            return new ApiStandIn.Reply(0, "点评的对象不存在", null);
        }
        String content = r.param("content", "");
        if (content.trim().isEmpty() || content.length() > REVIEW_MAX) {
            return new ApiStandIn.Reply(0, "点评内容须为1到" + REVIEW_MAX + "个字", null);
        }
        List<String[]> reviews = REVIEWS.computeIfAbsent(type + ":" + target, k -> new ArrayList<>());
        reviews.add(new String[]{me[0], content});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", reviews.size());
        return data;
    }

    /** The user's promotion link of the goods whose shop goods id (or id) is content: [{link}]. */
    private static Object convert(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String content = r.param("content", "").trim();
        Map<String, Object> goods = null;
        for (Map<String, Object> g : GoodsData.GOODS) {
            if (g.get("goodsid").equals(content) || g.get("id").equals(content)) {
                goods = g;
            }
        }
        if (goods == null) {
            return new ApiStandIn.Reply(0, "未识别到商品", null);
        }
        String pid = AuthEndpoints.tbPid(me[0]);
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("link", "https://s.click.example/t?id=" + goods.get("goodsid") + "&pid=" + (pid == null ? "" : pid));
        return Collections.singletonList(link);
    }

    /** Page page of the new-kind group's goods messages (the messages with goods, newest first). */
    private static Object officialGoods(ApiStandIn.Request r) {
        int i = index(r.param("collection_group_id", ""));
        if (i == 0) {
            return new ApiStandIn.Reply(0, "采集群不存在", null);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int n = MESSAGES; n >= 1; n--) {
            Map<String, Object> m = message(i, n);
            if (m.containsKey("goods_info")) {
                out.add(m);
            }
        }
        return GoodsData.page(out, r.intParam("page", 1), r.intParam("page_size", 10));
    }

    /** The new-kind group's material preview: its latest goods' texts and pictures. */
    private static Object officialPreview(ApiStandIn.Request r) {
        int i = index(r.param("collection_group_id", ""));
        if (i == 0) {
            return new ApiStandIn.Reply(0, "采集群不存在", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : CircleEndpoints.goodsOf(i)) {
            list.add(part("0", g.get("d_title") + " 券后" + g.get("price") + "元"));
            list.add(part("1", String.valueOf(g.get("main_pic"))));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    /** Official material material_id ("om<goods id>"): the goods' text and pictures. */
    private static Object officialMaterial(ApiStandIn.Request r) {
        String id = r.param("material_id", "");
        Map<String, Object> goods = GoodsData.byId(id.replaceFirst("^om", ""));
        if (!id.startsWith("om") || goods == null) {
            return new ApiStandIn.Reply(0, "素材不存在", null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("circle_type", "1");
        m.put("gid", goods.get("id"));
        m.put("goodsid", goods.get("goodsid"));
        m.put("title", goods.get("d_title"));
        m.put("content", goods.get("d_title") + " 今日好价" + goods.get("price") + "元");
        m.put("pictures", GoodsData.list(String.valueOf(goods.get("main_pic")), "pic/detail" + goods.get("id") + ".png"));
        m.put("msg_time", "2026-12-16 10:00");
        m.put("has_coupon", "1");
        m.put("quan_id", "q" + goods.get("id"));
        return m;
    }
}
