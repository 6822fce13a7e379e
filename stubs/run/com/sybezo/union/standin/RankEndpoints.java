/*
 * Stand-in API server: the endpoints of the main screen's rankings tab (see Endpoints). Boards,
 * ranked goods by period and category, the list-hiding rule and the topical (temporary) ranking,
 * all computed from the request and the goods in GoodsData.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

final class RankEndpoints {

    /** Boards in tab order: id (the rank type the app sends) and name. */
    static final String[][] STAGES = {
            {"temporary", null}, {"2h_new", "实时销量榜"}, {"dijiagaoyong", "低价高佣榜"},
            {"today", "全天销量榜"}, {"brand", "高品质榜"}, {"customize", "定制榜单"},
    };
    /** The topical ranking: its name and the word its goods' titles contain. */
    static final String TOPIC_NAME = "礼盒热榜";
    static final String TOPIC_WORD = "礼";
    /** Categories of a signed-in user's customized board (set up on the PC site). */
    static final String[] CUSTOM_CATEGORIES = {"2", "3", "5"};
    /** With filter=1 goods whose commission rate is below this are hidden; the rule's tip says so. */
    static final int HIDE_BELOW_RATE = 15;
    static final String RULE_TIP = "佣金低于" + HIDE_BELOW_RATE + "%的商品，点击";
    /** Low-price board: price at most this. */
    static final double LOW_PRICE = 30;
    /** A ranking holds this many goods. */
    static final int TOP = 20;

    private RankEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/rank-stage-list", r -> stages());
        api.route("dtk_go_app_api/v1/rank-custom-cates", RankEndpoints::customCategories);
        api.route("dtk_go_app_api/v1/rank-rule", r -> rule());
        api.route("dtk_go_app_api/v1/sales-rank", RankEndpoints::salesRank);
        api.route("dtk_go_app_api/v1/ranking-list", RankEndpoints::rankingList);
        api.route("dtk_go_app_api/v1/category-rank", r -> ranked(GoodsData.inCategory(r.param("cid", "0")), RankEndpoints::totalSales));
        api.route("dtk_go_app_api/v1/app-topic-search", r -> topic());
        api.route("dtk_go_app_api/v1/app-column-config", r -> columnConfig());
    }

    private static List<Map<String, Object>> stages() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] s : STAGES) {
            out.add(category(s[0], s[1] == null ? TOPIC_NAME : s[1]));
        }
        return out;
    }

    /** Without a user (an empty AppToken) there is no customized board: no categories. */
    private static List<Map<String, Object>> customCategories(ApiStandIn.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (token(r).isEmpty()) {
            return out;
        }
        for (String cid : CUSTOM_CATEGORIES) {
            for (String[] c : GoodsData.CATEGORIES) {
                if (c[0].equals(cid)) {
                    out.add(category(c[0], c[1]));
                }
            }
        }
        return out;
    }

    private static Map<String, Object> rule() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("switch", "1");
        m.put("tip_app", RULE_TIP);
        return m;
    }

    /** The old rank API: real-time (2 hours), all day, low price with high commission. */
    private static Object salesRank(ApiStandIn.Request r) {
        List<Map<String, Object>> goods = new ArrayList<>(GoodsData.inCategory(r.param("cid", "0")));
        if ("1".equals(r.param("filter", "0"))) {
            goods.removeIf(g -> rate(g) < HIDE_BELOW_RATE);
        }
        switch (r.param("rankType", "")) {
            case "2h_new":
                return ranked(goods, g -> number(g, "sales_2h"));
            case "today":
                return ranked(goods, g -> periodSales(g, 0, 0));
            case "dijiagaoyong":
                goods.removeIf(g -> Double.parseDouble((String) g.get("price")) > LOW_PRICE);
                return ranked(goods, RankEndpoints::rate);
            default:
                return new ApiStandIn.Reply(0, "unknown rank type", null);
        }
    }

    /** The rankings by period: the goods' sales summed over the period's days. */
    private static Object rankingList(ApiStandIn.Request r) {
        List<Map<String, Object>> goods = GoodsData.inCategory(r.param("cid", "0"));
        switch (r.param("type", "")) {
            case "yesterday":
                return ranked(goods, g -> periodSales(g, 1, 1));
            case "week":
                return ranked(goods, g -> periodSales(g, 1, 7));
            case "month":
                return ranked(goods, g -> periodSales(g, 1, 30));
            case "lastYear":
                return ranked(goods, g -> periodSales(g, 365, 394));
            default:
                return new ApiStandIn.Reply(0, "unknown rank type", null);
        }
    }

    private static Map<String, Object> topic() {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : GoodsData.GOODS) {
            if (((String) g.get("title")).contains(TOPIC_WORD)) {
                goods.add(g);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", ranked(goods, RankEndpoints::totalSales));
        return m;
    }

    private static Map<String, Object> columnConfig() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rank_bg_switch", "1");
        m.put("rank_top_bg_url", "pic/rank_top_bg.png");
        m.put("home_bg_switch", "1");
        m.put("home_top_bg_url", "pic/home_top_bg.png");
        m.put("home_indicator_bg_url", "pic/home_indicator_bg.png");
        m.put("tool_bg_switch", "1");
        m.put("tool_top_bg_url", "pic/tool_top_bg.png");
        return m;
    }

    /** The first TOP goods by figure, highest first (ties by id), each with its figure as rankSell. */
    private static List<Map<String, Object>> ranked(List<Map<String, Object>> goods, ToIntFunction<Map<String, Object>> figure) {
        List<Map<String, Object>> sorted = new ArrayList<>(goods);
        sorted.sort(Comparator.comparingInt(figure).reversed()
                .thenComparingInt(g -> Integer.parseInt((String) g.get("id"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : sorted.subList(0, Math.min(TOP, sorted.size()))) {
            Map<String, Object> copy = new LinkedHashMap<>(g);
            copy.put("rankSell", String.valueOf(figure.applyAsInt(g)));
            out.add(copy);
        }
        return out;
    }

    /** Sales of the goods summed over days first..last ago (0 is today, GoodsData's sales_daily). */
    static int periodSales(Map<String, Object> g, int first, int last) {
        int id = Integer.parseInt((String) g.get("id"));
        int sum = 0;
        for (int d = first; d <= last; d++) {
            sum += (id * 211 + d * id * 53 + d * d * 17) % 3000;
        }
        return sum;
    }

    private static String token(ApiStandIn.Request r) {
        for (Map.Entry<String, String> h : r.headers.entrySet()) {
            if (h.getKey().equalsIgnoreCase("AppToken")) {
                return h.getValue();
            }
        }
        return "";
    }

    private static int totalSales(Map<String, Object> g) {
        return number(g, "sales");
    }

    private static int rate(Map<String, Object> g) {
        return number(g, "commission_rate");
    }

    private static int number(Map<String, Object> g, String key) {
        return Integer.parseInt((String) g.get(key));
    }

    private static Map<String, Object> category(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }
}
