/*
 * Stand-in API server: the tools' promotion summary and commission plan (see Endpoints). Each
 * user promoted nine goods of GoodsData today and nine others yesterday, three in each period
 * (1 am, 2 pm, 3 night); deleted entries are kept per user. The summary and albums convert with
 * the user's PID (AuthEndpoints.tbPid). The commission plan lists the first goods of the data
 * set; an alliance account (member id) can apply for a goods once.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PromotionEndpoints {

    /** Deleted promotion entries per user id. */
    static final Map<String, Set<String>> DELETED = new LinkedHashMap<>();
    /** Applied "memberId:goodsid" pairs. */
    static final Set<String> APPLIED = new LinkedHashSet<>();
    /** The albums made: id → link. */
    static final Map<String, String> ALBUMS = new LinkedHashMap<>();

    private PromotionEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/popularize", PromotionEndpoints::popularize);
        api.route("taobaoapi/popularize-summary", PromotionEndpoints::summary);
        api.route("taobaoapi/album-post-public-album", PromotionEndpoints::createAlbum);
        api.route("taobaoapi/album-get-album-link", PromotionEndpoints::albumLink);
        api.route("dtk_go_app_api/v1/direct-rate-apply-list", r -> planGoods());
        api.route("dtk_go_app_api/v1/check-rate-apply", PromotionEndpoints::checkApply);
        api.route("dtk_go_app_api/v1/direct-rate-apply", PromotionEndpoints::apply);
        api.route("dtk_go_app_api/v1/conflict-goods", PromotionEndpoints::conflict);
    }

    /** GET: the user's promoted goods of dayType (0 today, 1 yesterday) and period (0 all); DELETE: removes entry id. */
    private static Object popularize(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        Set<String> deleted = DELETED.computeIfAbsent(user[0], k -> new LinkedHashSet<>());
        if ("DELETE".equals(r.method)) {
            String id = r.param("id", "");
            if (!id.startsWith("p") || !deleted.add(id)) {
                return new ApiStandIn.Reply(0, "推广记录不存在", null);
            }
            return new LinkedHashMap<>();
        }
        int day = r.intParam("dayType", 0);
        int period = r.intParam("period", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            Map<String, Object> g = GoodsData.GOODS.get(day * 9 + i);
            String id = "p" + day + "-" + g.get("goodsid");
            if ((period == 0 || period == 1 + i % 3) && !deleted.contains(id)) {
                Map<String, Object> e = new LinkedHashMap<>(g);
                e.put("id", id);
                e.put("gid", g.get("id"));
                e.put("is_offline", i == 8 ? "1" : "0");
                out.add(e);
            }
        }
        return out;
    }

    /** The summary of goodsids: each goods with the user's short link and code. */
    private static Object summary(ApiStandIn.Request r) {
        Object pid = ToolsEndpoints.pidOrRefusal(r);
        if (!(pid instanceof String)) {
            return pid;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String goodsid : r.param("goodsids", "").split(",")) {
            Map<String, Object> g = ToolsEndpoints.goods(goodsid);
            if (g != null) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("goodsid", goodsid);
                e.put("title", g.get("title"));
                e.put("price", g.get("price"));
                e.put("short_link", ToolsEndpoints.shortLink((String) pid, goodsid));
                e.put("tpwd", ToolsEndpoints.tpwd(goodsid));
                out.add(e);
            }
        }
        if (out.isEmpty()) {
            return new ApiStandIn.Reply(0, "请先选择推广的商品", null);
        }
        return out;
    }

    /** An album of the posted goods_list (at least one goods) under title. */
    private static Object createAlbum(ApiStandIn.Request r) {
        if (UserData.byToken(r) == null) {
            return UserEndpoints.notLoggedIn();
        }
        if (r.param("goods_list", "[]").equals("[]") || r.param("title", "").isEmpty()) {
            return new ApiStandIn.Reply(0, "专辑商品不能为空", null);
        }
        String id = String.valueOf(5000 + ALBUMS.size());
        ALBUMS.put(id, "http://www.album.example/tg?id=" + id);
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("id", id);
        album.put("picBase64", "pic/album_bg.png");
        return album;
    }

    private static Object albumLink(ApiStandIn.Request r) {
        String link = ALBUMS.get(r.param("id", ""));
        if (link == null) {
            return new ApiStandIn.Reply(0, "专辑不存在", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("link_url", link);
        data.put("module_config", "\n#专辑标题#\n#推广图#\n戳链接抢购：#推广链接#");
        return data;
    }

    private static Object planGoods() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new LinkedHashMap<>(GoodsData.GOODS.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", list.size());
        return data;
    }

    /** For each member id: whether it can still apply for goodsid ("1") or has applied ("2"). */
    private static Object checkApply(ApiStandIn.Request r) {
        String goodsid = r.param("goodsid", "");
        if (ToolsEndpoints.goods(goodsid) == null) {
            return new ApiStandIn.Reply(0, "商品不存在", null);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String member : r.param("member_id", "").split(",")) {
            if (!member.isEmpty()) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("member_id", member);
                e.put("goods_id", goodsid);
                e.put("apply_status", APPLIED.contains(member + ":" + goodsid) ? "2" : "1");
                e.put("apply_link", "https://pub.alimama.example/apply/" + goodsid);
                out.add(e);
            }
        }
        return out;
    }

    private static Object apply(ApiStandIn.Request r) {
        String goodsid = r.param("goodsid", "");
        if (ToolsEndpoints.goods(goodsid) == null) {
            return new ApiStandIn.Reply(0, "商品不存在", null);
        }
        if (!APPLIED.add(r.param("member_id", "self") + ":" + goodsid)) {
            return new ApiStandIn.Reply(0, "该商品已申请", null);
        }
        return new LinkedHashMap<>();
    }

    private static Object conflict(ApiStandIn.Request r) {
        Map<String, Object> g = ToolsEndpoints.goods(r.param("goodsid", ""));
        if (g == null) {
            return new ApiStandIn.Reply(0, "商品不存在", null);
        }
        Map<String, Object> data = new LinkedHashMap<>(g);
        data.put("reason", "该商品已在其他定向计划中");
        return data;
    }
}
