/*
 * Stand-in API server: the endpoints of the goods-detail screen (see Endpoints): the goods' info
 * (a goods id it does not know is answered without goods info, as the server answers a lost
 * goods), favourites and recommendations kept per user in memory, the view log, the pass-phrase
 * config, the share-token words and the link conversion (privilege), which checks the user's Taobao
 * PID.
 */
package com.sybezo.union.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DetailEndpoints {

    /** Favourite goods ids of each user id. */
    static final Map<String, Set<String>> FAVOURITES = new LinkedHashMap<>();
    /** Recommendations of each goods id: user id → its tags and comment, in the order made. */
    static final Map<String, Map<String, String[]>> RECOMMENDATIONS = new LinkedHashMap<>();
    /** The reasons a recommendation can give. */
    static final String[] TAGS = {"性价比高", "颜值高", "销量好", "品牌好"};

    private DetailEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/goods-info", DetailEndpoints::goodsInfo);
        api.route("dtk_go_app_api/v1/goods-view-log", r -> null);
        api.route("dtk_go_app_api/v1/handel-fav", DetailEndpoints::favourite);
        api.route("dtk_go_app_api/v1/add-users-recommend", DetailEndpoints::recommend);
        api.route("dtk_go_app_api/v1/tkl-config", DetailEndpoints::tklConfig);
        api.route("dtk_go_app_api/v1/goods-collect-groups", DetailEndpoints::collectGroups);
        api.route("taobaoapi/get-pu-img-token", DetailEndpoints::uploadToken);
        api.route("dtk_go_app_api/v1/goods-feedback", DetailEndpoints::feedback);
        api.route("dtk_go_app_api/v1/subdivision-rank", r -> bySales(r.param("subdivision_id", "")));
        api.route("dtk_go_app_api/v1/recommend-tags", DetailEndpoints::tags);
        api.route("dtk_go_app_api/v1/submit-recommend", DetailEndpoints::submitRecommend);
        api.route("dtk_go_app_api/v1/goods-recommend-list", DetailEndpoints::recommendList);
        api.route("dtk_go_app_api/v1/cancel-users-recommend", DetailEndpoints::cancelRecommend);
        api.route("taobaoapi/get-privilege", DetailEndpoints::privilege);
        // the share-token words: pass-phrase formats, 淘口令 the slot of the user's code
        api.route("dtk_go_app_api/v1/tkl-words", r -> GoodsData.list("￥淘口令￥", "€淘口令€", "(淘口令)"));
        api.route("taobaoapi/get-parse-content", DetailEndpoints::parseContent);
    }

    static Set<String> favourites(String userId) {
        return FAVOURITES.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    static Map<String, String[]> recommenders(String goodsId) {
        return RECOMMENDATIONS.computeIfAbsent(goodsId, k -> new LinkedHashMap<>());
    }

    /** The goods of id with the user's favourite and recommend state; no goods_info when unknown. */
    private static Object goodsInfo(ApiStandIn.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> goods = GoodsData.byId(r.param("id", ""));
        if (goods == null) {
            return data;
        }
        String[] user = UserData.byToken(r);
        String id = (String) goods.get("id");
        Map<String, Object> info = new LinkedHashMap<>(goods);
        info.put("coupon_id", "q" + id);
        info.put("tb_img", GoodsData.list("pic/" + id + "-1.png", "pic/" + id + "-2.png"));
        info.put("all_desc", GoodsData.list(goods.get("d_title") + "，" + goods.get("shop_name") + "正品，券后" + goods.get("price") + "元"));
        // the sub-category is the goods' category; its rank, its place by sales there
        info.put("subdivision_id", goods.get("cid"));
        info.put("subdivision_name", goods.get("category_name"));
        info.put("subdivision_rank", String.valueOf(bySales((String) goods.get("cid")).indexOf(goods) + 1));
        data.put("goods_info", info);
        data.put("is_fav", user != null && favourites(user[0]).contains(id) ? "1" : "0");
        data.put("users_is_recommend", user != null && recommenders(id).containsKey(user[0]) ? "1" : "0");
        Map<String, Object> recommend = new LinkedHashMap<>();
        recommend.put("total", recommenders(id).size());
        data.put("recommend_data", recommend);
        data.put("is_material", "0");
        // the goods' promotion page, the link of its WeChat card
        data.put("buy_link", "https://kz.example/g/" + id);
        data.put("collection_group_count", String.valueOf(groupsHolding(id).size()));
        return data;
    }

    /** Adds goods id to the user's favourites, or removes it with type "del". */
    private static Object favourite(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        String id = r.param("id", "");
        if ("del".equals(r.param("type", "")) && MineEndpoints.offShelf(user[0]).remove(id) != null) {
            return null;
        }
        if (GoodsData.byId(id) == null) {
            return new ApiStandIn.Reply(0, "商品不存在", null);
        }
        if ("del".equals(r.param("type", ""))) {
            favourites(user[0]).remove(id);
        } else {
            favourites(user[0]).add(id);
        }
        return null;
    }

    private static Object recommend(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        recommenders(r.param("id", "")).putIfAbsent(user[0], new String[]{"", ""});
        return null;
    }

    /** Reports of wrong goods: goods id, reasons, description, picture links. */
    static final List<String[]> FEEDBACK = new ArrayList<>();
    private static int uploads;

    /** An upload token of the image cloud, with the name to store the file under and its host. */
    /**
     * An upload token in Qiniu's shape ("accessKey:sign:policy", good for an hour, which the cloud
     * stand-in UploadManager checks), a file name under dir_name and num names for as many files.
     */
    private static Object uploadToken(ApiStandIn.Request r) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"union-img\",\"deadline\":" + deadline + "}";
        String name = r.param("dir_name", "app") + "/" + (++uploads);
        List<String> all = new ArrayList<>();
        for (int i = 0; i < Math.max(1, r.intParam("num", 1)); i++) {
            all.add(name + "_" + i + ".png");
        }
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("token", "standin-ak:" + Integer.toHexString(policy.hashCode()) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
        token.put("file_name", name);
        token.put("host", "https://img.example");
        token.put("all", all);
        return token;
    }

    private static Object feedback(ApiStandIn.Request r) {
        if (GoodsData.byId(r.param("id", "")) == null || r.param("content", "").isEmpty()) {
            return new ApiStandIn.Reply(0, "请简要描述商品存在的问题", null);
        }
        FEEDBACK.add(new String[]{r.param("id", ""), r.param("leixing", ""), r.param("content", ""), r.param("pics", "")});
        return new ApiStandIn.Reply(1, "感谢反馈，我们会尽快核实处理", new ArrayList<>());
    }

    /** The collection groups (CircleEndpoints) whose goods include goods id. */
    static List<Map<String, Object>> groupsHolding(String id) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int i = 1; i <= CircleEndpoints.GROUPS; i++) {
            if (CircleEndpoints.goodsOf(i).contains(GoodsData.byId(id))) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("group_id", CircleEndpoints.group(i).get("id"));
                group.put("name", CircleEndpoints.group(i).get("name"));
                groups.add(group);
            }
        }
        return groups;
    }

    /** Page page (size a page) of the groups holding the goods whose shop goods id is goodsid. */
    private static Object collectGroups(ApiStandIn.Request r) {
        List<Map<String, Object>> groups = groupsHolding(idOf(r.param("goodsid", "")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", groups.size());
        data.put("list", GoodsData.page(groups, r.intParam("page", 1), r.intParam("size", 10)));
        return data;
    }

    /** The goods of sub-category (category) cid, best sold first. */
    static List<Map<String, Object>> bySales(String cid) {
        List<Map<String, Object>> goods = new ArrayList<>(GoodsData.inCategory(cid));
        goods.sort((a, b) -> Integer.parseInt((String) b.get("sales")) - Integer.parseInt((String) a.get("sales")));
        return goods;
    }

    /** The data set's id of the goods whose shop (Taobao) goods id is goodsId. */
    static String idOf(String goodsId) {
        for (Map<String, Object> g : GoodsData.GOODS) {
            if (g.get("goodsid").equals(goodsId)) {
                return (String) g.get("id");
            }
        }
        return "";
    }

    private static Object tags(ApiStandIn.Request r) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (int i = 0; i < TAGS.length; i++) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("id", String.valueOf(i + 1));
            tag.put("name", TAGS[i]);
            tags.add(tag);
        }
        return tags;
    }

    /** The reasons (tags, comma-separated) and comment of the user's recommendation of goods id. */
    private static Object submitRecommend(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        String[] recommendation = recommenders(r.param("id", "")).get(user[0]);
        if (recommendation == null) {
            return new ApiStandIn.Reply(0, "请先推荐该商品", null);
        }
        recommendation[0] = r.param("tags", "");
        recommendation[1] = r.param("comment", "");
        return new ArrayList<>();
    }

    /**
     * Page page (size a page) of the recommendations of the goods whose shop goods id is goodsid,
     * with the user's own.
     */
    private static Object recommendList(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        Map<String, String[]> all = recommenders(idOf(r.param("goodsid", "")));
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> self = null;
        for (Map.Entry<String, String[]> e : all.entrySet()) {
            String[] u = UserData.byId(e.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", e.getKey());
            row.put("nickname", u == null ? "" : u[3]);
            row.put("tags", e.getValue()[0]);
            row.put("comment", e.getValue()[1]);
            rows.add(row);
            if (user != null && user[0].equals(e.getKey())) {
                self = row;
            }
        }
        int size = r.intParam("size", 10);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", GoodsData.page(rows, r.intParam("page", 1), size));
        page.put("current_page", r.intParam("page", 1));
        page.put("total_page", Math.max(1, (rows.size() + size - 1) / size));
        Map<String, Object> num = new LinkedHashMap<>();
        num.put("count", String.valueOf(rows.size()));
        num.put("selection_count", rows.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", page);
        data.put("num", num);
        data.put("self_data", self);
        return data;
    }

    private static Object cancelRecommend(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        if (!user[0].equals(r.param("id", "")) || recommenders(idOf(r.param("goodsid", ""))).remove(user[0]) == null) {
            return new ApiStandIn.Reply(0, "推荐记录不存在", null);
        }
        return new ArrayList<>();
    }

    /** The user's pass-phrase config: the count of the user's cloud robots (DdqEndpoints' robot-list). */
    private static Object tklConfig(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Object> robot = new LinkedHashMap<>();
        robot.put("all_total", ((List<?>) DdqEndpoints.robots(r)).size());
        robot.put("effective_total", 0);
        robot.put("online_total", 0);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("robot", robot);
        // the share template holds the user's pass-phrase format (its 淘口令 slot for the code)
        config.put("tkl_template", "复制这条信息" + PromoteEndpoints.template(user, "tkl_tpl_app") + "，打开手机淘宝购买");
        config.put("tkl_suffix", "【好物推荐】");
        config.put("keyword", SearchEndpoints.hotWords());
        config.put("super_red", SuperRedEndpoints.card(user[0]));
        // the high-commission plan's account, while the user is in the plan
        config.put("high_commission", HighCommissionEndpoints.plan(user[0]));
        return config;
    }

    /**
     * Converts the goods link: p is the request's fields as JSON in Base64. The user must be
     * logged in, hold a Taobao authorization still valid and convert with one of their PIDs (both
     * kept by AuthEndpoints), or be in the high-commission plan and convert with the plan's PID
     * (HighCommissionEndpoints). Asked tkl_tpl_app=1, the pass-phrase is in the user's format.
     */
    private static Object privilege(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, String> fields;
        try {
            String json = new String(Base64.getDecoder().decode(r.param("p", "")), StandardCharsets.UTF_8);
            fields = new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
        } catch (RuntimeException e) {
            return new ApiStandIn.Reply(0, "参数错误", null);
        }
        String pid = fields == null ? null : fields.get("pid");
        Map<String, Object> plan = HighCommissionEndpoints.plan(user[0]);
        boolean planPid = plan != null && plan.get("pid").equals(pid);
        if (!planPid && !AuthEndpoints.validTb(user[0])) {
            return new ApiStandIn.Reply(13, "您需要进行淘宝授权才能获得佣金", null);
        }
        if (pid == null || !planPid && !AuthEndpoints.ownsPid(user[0], pid)) {
            return new ApiStandIn.Reply(11, "您尚未配置转链PID或PID无效", null);
        }
        if (!fields.getOrDefault("activityId", "").isEmpty()) {
            Map<String, Object> activity = ToolsEndpoints.activityPrivilege(user, fields, pid);
            return activity == null ? new ApiStandIn.Reply(0, "活动不存在", null) : activity;
        }
        Map<String, Object> goods = GoodsData.byId(fields.getOrDefault("gid", ""));
        for (Map<String, Object> g : GoodsData.GOODS) {
            goods = goods == null && g.get("goodsid").equals(fields.get("goodsid")) ? g : goods;
        }
        if (goods == null) {
            return new ApiStandIn.Reply(0, "商品不存在", null);
        }
        String itemId = fields.getOrDefault("goodsid", (String) goods.get("goodsid"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ItemId", itemId);
        data.put("CouponId", fields.getOrDefault("quan_id", ""));
        data.put("ShortLink", "https://s.click.taobao.example/" + pid + "/" + itemId);
        data.put("Link", "https://uland.taobao.example/coupon/edetail?pid=" + pid + "&itemId=" + itemId);
        data.put("ItemLink", "https://item.taobao.example/item.htm?id=" + itemId);
        data.put("Tpwd", PromoteEndpoints.passPhrase(user, fields, itemId));
        return data;
    }

    /**
     * The copied text parsed per platform (tb, jd, pdd), as the detail screens' clipboard check
     * and the tools' link conversion ask it: each goods id of the data set (600000001…) is a Taobao
     * goods, converted for a logged-in user (code "1") or answered "20" (log in first) without one.
     * Each entry names the text it matched (the link holding the id, or the id); a user holding a
     * Taobao PID gets links and codes made with it. Other text names no goods.
     */
    private static Object parseContent(ApiStandIn.Request r) {
        String content = r.param("content", "");
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("(https?://\\S*)?(6\\d{8})\\S*").matcher(content);
        String[] user = UserData.byToken(r);
        boolean login = user != null;
        String pid = login ? AuthEndpoints.tbPid(user[0]) : null;
        Map<String, Object> tb = platform();
        while (matcher.find()) {
            Map<String, Object> goods = ToolsEndpoints.goods(matcher.group(2));
            if (goods == null) {
                continue;
            }
            String itemId = (String) goods.get("goodsid");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("gid", goods.get("id"));
            info.put("title", goods.get("title"));
            info.put("main_pic", goods.get("main_pic"));
            info.put("price", goods.get("price"));
            info.put("coupon_amount", goods.get("coupon_amount"));
            info.put("rate", goods.get("commission_rate"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", login ? "1" : "20");
            item.put("msg", login ? "success" : "请先登录");
            item.put("material_type", "1");
            item.put("material_id", itemId);
            item.put("match", matcher.group(1) != null ? matcher.group() : itemId);
            item.put("short_url", pid == null ? "https://s.click.taobao.example/" + itemId : ToolsEndpoints.shortLink(pid, itemId));
            if (pid != null) {
                item.put("short_tpwd", ToolsEndpoints.tpwd(itemId));
            }
            item.put("goods_info", info);
            tb.put("code", login ? "1" : "20");
            ((java.util.List<Object>) tb.get("data")).add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tb", tb);
        data.put("jd", platform());
        data.put("pdd", platform());
        return data;
    }

    private static Map<String, Object> platform() {
        Map<String, Object> block = new LinkedHashMap<>();
        block.put("code", "1");
        block.put("msg", "");
        block.put("data", new java.util.ArrayList<>());
        return block;
    }
}
