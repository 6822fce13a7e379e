/*
 * Stand-in API server: the search and goods-library endpoints (see Endpoints) — goods searched
 * from GoodsData by keyword, category, market and ranges, sorted and paged; the search page's
 * banner, hot words and hot lists; the saved goods filters of each user (UserData tokens), kept
 * in memory.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchEndpoints {

    /** Saved filters by user id: package_id → {id, title, filter}. */
    static final Map<String, Map<String, Map<String, Object>>> FILTERS = new LinkedHashMap<>();
    private static int nextFilterId = 1;

    private static final String[] HOT_WORDS = {"连衣裙", "蓝牙耳机", "零食大礼包", "口红套装", "收纳箱", "奶瓶"};

    private SearchEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/search-goods", SearchEndpoints::goods);
        api.route("dtk_go_app_api/v1/search-hot-banner", r -> hotBanner());
        api.route("dtk_go_app_api/v1/search-hot-rank", SearchEndpoints::hotRank);
        api.route("dtk_go_app_api/v1/goods-filter-package", SearchEndpoints::filterPackage);
        api.route("dtk_go_app_api/v1/goods-lib-list", SearchEndpoints::goodsLibrary);
        api.route("dtk_go_app_api/v1/get-app-msg-unread", SearchEndpoints::unread);
        api.route("dtk_go_app_api/v1/search-user", SearchEndpoints::users);
    }

    /**
     * Goods whose title or category name holds keyword (empty: all), in category cids and market
     * marketGroup (comma lists), within the price, commission and coupon ranges and at least
     * sales monthly sales; sorted by the sort code and paged (page, page_size).
     */
    static Object goods(ApiStandIn.Request r) {
        String keyword = r.param("keyword", "").trim();
        List<String> cids = split(r.param("cids", r.param("cid", "")));
        List<String> markets = split(r.param("marketGroup", ""));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> g : GoodsData.GOODS) {
            String title = (String) g.get("title");
            if (!keyword.isEmpty() && !title.contains(keyword) && !keyword.equals(g.get("category_name"))) continue;
            if (!cids.isEmpty() && !cids.contains(g.get("cid"))) continue;
            if (!markets.isEmpty() && !markets.contains(((List<?>) g.get("market_group")).get(0))) continue;
            if (!within(num(g, "price"), r.param("priceLow", ""), r.param("priceHigh", ""))) continue;
            if (!within(num(g, "commission_rate"), r.param("commissionLow", ""), r.param("commissionHigh", ""))) continue;
            if (!within(num(g, "coupon_amount"), r.param("couponAmountLow", ""), r.param("couponAmountHigh", ""))) continue;
            if (!within(num(g, "sales"), r.param("sales", ""), "")) continue;
            found.add(g);
        }
        Comparator<Map<String, Object>> order = order(r.param("sort", "4"));
        if (order != null) {
            found.sort(order);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", GoodsData.page(found, r.intParam("page", 1), r.intParam("page_size", 20)));
        data.put("total", found.size());
        return data;
    }

    /** The goods library: goods as searched, the first page led by one ad row (it opens the material circle). */
    @SuppressWarnings("unchecked")
    private static Object goodsLibrary(ApiStandIn.Request r) {
        Map<String, Object> data = (Map<String, Object>) goods(r);
        if (r.intParam("page", 1) == 1) {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("id", "lib-ad");
            ad.put("image", "pic/lib-ad.png");
            ad.put("is_login", 0);
            ad.put("value", "{\"path\":\"/home/material_circlr\"}");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", "lib-ad");
            row.put("adBean", ad);
            ((List<Object>) data.get("list")).add(0, row);
        }
        return data;
    }

    /** The logged-in user's unread messages: 3 (none known without a token). */
    private static Object unread(ApiStandIn.Request r) {
        return UserData.byToken(r) == null ? UserEndpoints.notLoggedIn() : Map.of("total", 3);
    }

    /** The pass-phrase config: the hot keywords the goods library header rolls through. */
    /** The pass-phrase config's hot keywords (DetailEndpoints answers tkl-config with them). */
    static List<String> hotWords() {
        return List.of(HOT_WORDS);
    }

    /**
     * Users whose nickname holds keyword (is_leader=1: team leaders, level 3 up; is_group=1: group
     * leaders, level 4), paged; follow_status is the asking user's follow of each.
     */
    private static Object users(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        List<Map<String, Object>> found = new ArrayList<>();
        for (String[] u : UserData.all()) {
            int level = Integer.parseInt(u[5]);
            if (!u[3].contains(r.param("keyword", "").trim())) continue;
            if ("1".equals(r.param("is_leader", "0")) && level < 3) continue;
            if ("1".equals(r.param("is_group", "0")) && level != 4) continue;
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", u[0]);
            user.put("nickname", u[3]);
            user.put("head_img", "pic/user" + u[0] + ".png");
            user.put("user_level", u[5]);
            user.put("is_merchants_team", level >= 3 ? "1" : "0");
            user.put("is_group_leader", level == 4 ? "1" : "0");
            user.put("follow_status", me != null && UserData.follows(me[0]).contains(u[0]) ? "1" : "0");
            found.add(user);
        }
        return GoodsData.page(found, r.intParam("page", 1), r.intParam("page_size", 20));
    }

    /** The sort codes of the search sort bar; 4 (overall) keeps id order. */
    private static Comparator<Map<String, Object>> order(String sort) {
        switch (sort) {
            case "1": return Comparator.comparingInt((Map<String, Object> g) -> Integer.parseInt((String) g.get("id"))).reversed();
            case "8": return desc("coupon_amount");
            case "11":
            case "7": return desc("sales_2h");
            case "6": return desc("sales");
            case "2": return desc("sales_daily");
            case "5": return desc("commission_rate");
            case "9": return Comparator.comparingDouble(g -> num(g, "price"));
            case "10": return desc("price");
            default: return null;
        }
    }

    private static Comparator<Map<String, Object>> desc(String field) {
        return Comparator.comparingDouble((Map<String, Object> g) -> num(g, field)).reversed();
    }

    private static double num(Map<String, Object> g, String field) {
        return Double.parseDouble(String.valueOf(g.get(field)));
    }

    private static boolean within(double value, String low, String high) {
        try {
            return (low.isEmpty() || value >= Double.parseDouble(low)) && (high.isEmpty() || value <= Double.parseDouble(high));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static List<String> split(String list) {
        return list.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list.split(",")));
    }

    /** One banner (opens the material circle) and the hot words. */
    private static Object hotBanner() {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", "s1");
        ad.put("image", "pic/ad-search.png");
        ad.put("jump_type", "1");
        ad.put("value", "{\"path\":\"/home/material_circlr\"}");
        ad.put("is_login", 0);
        List<Map<String, Object>> words = new ArrayList<>();
        for (String w : HOT_WORDS) {
            Map<String, Object> word = new LinkedHashMap<>();
            word.put("value", w);
            word.put("jump_type", 1);
            words.add(word);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banner", new ArrayList<>(List.of(ad)));
        data.put("kw", words);
        return data;
    }

    /** Hot list source 1 (promoters) in word order, source 2 (buyers) in reverse. */
    private static Object hotRank(ApiStandIn.Request r) {
        List<String> words = new ArrayList<>(Arrays.asList(HOT_WORDS));
        if ("2".equals(r.param("source", "1"))) {
            java.util.Collections.reverse(words);
        }
        List<Map<String, Object>> rank = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("keyword", words.get(i));
            row.put("rank", i + 1);
            row.put("search_num", String.valueOf(1000 - i * 100));
            rank.add(row);
        }
        return rank;
    }

    /**
     * The user's saved filters: GET lists them, POST adds one (title, filter) or updates the one
     * package_id names, DELETE removes package_id. Without a known token: not logged in.
     */
    private static Object filterPackage(ApiStandIn.Request r) {
        String[] u = UserData.byToken(r);
        if (u == null) {
            return UserEndpoints.notLoggedIn();
        }
        Map<String, Map<String, Object>> mine = FILTERS.computeIfAbsent(u[0], k -> new LinkedHashMap<>());
        switch (r.method) {
            case "POST": {
                String title = r.param("title", "");
                if (title.isEmpty() || r.param("filter", "").isEmpty()) {
                    return new ApiStandIn.Reply(0, "缺少筛选名称或条件", null);
                }
                String id = r.param("package_id", "");
                if (id.isEmpty()) {
                    id = String.valueOf(nextFilterId++);
                }
                Map<String, Object> filter = new LinkedHashMap<>();
                filter.put("id", id);
                filter.put("title", title);
                filter.put("filter", r.param("filter", "{}"));
                mine.put(id, filter);
                return new LinkedHashMap<>();
            }
            case "DELETE":
                if (mine.remove(r.param("package_id", "")) == null) {
                    return new ApiStandIn.Reply(0, "筛选不存在", null);
                }
                return new LinkedHashMap<>();
            default:
                return new ArrayList<>(mine.values());
        }
    }
}
