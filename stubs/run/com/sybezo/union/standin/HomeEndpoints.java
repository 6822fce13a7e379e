/*
 * Stand-in API server: the endpoints of the main screen's home tab (see Endpoints).
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeEndpoints {

    /** Sessions of the pre-sale tab; session i holds the goods whose id % SESSIONS == i. */
    static final String[] SESSIONS = {"10:00场", "14:00场", "20:00场"};
    /** Theme tabs: theme id → category of its goods. */
    static final String[][] THEMES = {{"t4", "居家好物", "4"}, {"t5", "数码潮品", "5"}};

    /** The page of the home tab of web type. */
    private static final String WEB_TAB_URL = "https://activity.example/h5/home-tab";

    private HomeEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/get-all-market", r -> GoodsData.markets());
        api.route("dtk_go_app_api/v1/quan-type-list", r -> GoodsData.categories());
        api.route("dtk_go_app_api/v1/home-tab-config", r -> tabs());
        api.route("dtk_go_app_api/v1/goods-recommend", HomeEndpoints::recommend);
        api.route("dtk_go_app_api/v1/goods-rank-data", HomeEndpoints::rankLabels);
        api.route("dtk_go_app_api/v1/guess-like", HomeEndpoints::guessLike);
        api.route("dtk_go_app_api/v1/search-v2", HomeEndpoints::themeGoods);
        api.route("dtk_go_app_api/v1/hot-advance-sessions", r -> sessions());
        api.route("dtk_go_app_api/v1/hot-advance-goods", HomeEndpoints::sessionGoods);
        api.route("dtk_go_app_api/v1/home-pop-ad", r -> popAd());
    }

    /** The pop-up ad of the home tab: shown once (show_one), it opens the material circle. */
    private static Map<String, Object> popAd() {
        Map<String, Object> ad = ad("pop1");
        ad.put("show_one", 1);
        return ad;
    }

    private static List<Map<String, Object>> tabs() {
        List<Map<String, Object>> tabs = new ArrayList<>();
        tabs.add(tab("1", "关注", "1", "1", "0"));
        tabs.add(tab("2", "推荐", "2", "2", "1"));
        tabs.add(tab("3", "爆款预告", "8", "3", "0"));
        tabs.add(tab("goods", "商品库", "7", "3", "0"));
        for (int i = 0; i < THEMES.length; i++) {
            tabs.add(tab(String.valueOf(4 + i), THEMES[i][1], THEMES[i][0], String.valueOf(4 + i), "0"));
        }
        tabs.add(tab("6", "咚咚抢", "3", "6", "0"));
        // a tab of web type: the page at its jump_target
        Map<String, Object> web = tab("web", "活动专区", WEB_TAB_URL, "9", "0");
        web.put("jump_type", 2);
        tabs.add(web);
        return tabs;
    }

    private static Map<String, Object> tab(String id, String title, String target, String sort, String isDefault) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("id", id);
        tab.put("title", title);
        tab.put("jump_type", 1);
        tab.put("jump_target", target);
        tab.put("sort", sort);
        tab.put("is_default", isDefault);
        return tab;
    }

    /**
     * Recommended goods, page by page (page, page_size), in id order or sorted by sort_field
     * ("price" or "sales", sort_order "asc"/"desc"). The first page carries one ad row.
     */
    private static Object recommend(ApiStandIn.Request r) {
        List<Map<String, Object>> goods = new ArrayList<>(GoodsData.GOODS);
        String field = r.param("sort_field", "");
        if (field.equals("price") || field.equals("sales")) {
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(g -> Double.parseDouble((String) g.get(field)));
            goods.sort("desc".equals(r.param("sort_order", "asc")) ? order.reversed() : order);
        }
        int page = r.intParam("page", 1);
        List<Map<String, Object>> list = new ArrayList<>(GoodsData.page(goods, page, r.intParam("page_size", 20)));
        if (page == 1 && list.size() > 3) {
            list.add(3, adRow());
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return data;
    }

    /** An ad row of the feed: it opens the material circle. */
    private static Map<String, Object> adRow() {
        Map<String, Object> ad = ad("ad1");
        ad.put("position", 3);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", "ad1");
        row.put("adBean", ad);
        return row;
    }

    private static Map<String, Object> ad(String id) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", id);
        ad.put("image", "pic/" + id + ".png");
        ad.put("is_login", 0);
        ad.put("jump_type", "1");
        ad.put("value", "{\"path\":\"/home/material_circlr\"}");
        return ad;
    }

    /** For the goods gids (comma separated): the top-10 sellers get their place as a label. */
    private static Object rankLabels(ApiStandIn.Request r) {
        List<Map<String, Object>> bySales = new ArrayList<>(GoodsData.GOODS);
        bySales.sort(Comparator.comparingInt((Map<String, Object> g) -> Integer.parseInt((String) g.get("sales"))).reversed());
        Map<String, String> labels = new HashMap<>();
        for (String gid : r.param("gids", "").split(",")) {
            for (int place = 0; place < 10; place++) {
                if (bySales.get(place).get("id").equals(gid)) {
                    labels.put(gid, "热销榜第" + (place + 1) + "名");
                }
            }
        }
        return labels;
    }

    /** Search words about one goods (by its goodsid): its category, its name and its shop. */
    private static Object guessLike(ApiStandIn.Request r) {
        String goodsid = r.param("goodsid", "");
        for (Map<String, Object> g : GoodsData.GOODS) {
            if (g.get("goodsid").equals(goodsid)) {
                List<Map<String, Object>> words = new ArrayList<>();
                for (String key : new String[]{"category_name", "title", "shop_name"}) {
                    Map<String, Object> word = new LinkedHashMap<>();
                    word.put("goodsid", goodsid);
                    word.put("keyword", String.valueOf(g.get(key)).split(" ")[0]);
                    words.add(word);
                }
                Map<String, Object> data = new HashMap<>();
                data.put("list", words);
                return data;
            }
        }
        return new ApiStandIn.Reply(0, "no such goods: " + goodsid, null);
    }

    /** The goods of a theme (theme_id), 4 a page. */
    private static Object themeGoods(ApiStandIn.Request r) {
        String category = "";
        for (String[] theme : THEMES) {
            if (theme[0].equals(r.param("theme_id", ""))) {
                category = theme[2];
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", category.isEmpty() ? new ArrayList<>()
                : GoodsData.page(GoodsData.inCategory(category), r.intParam("page", 1), 4));
        return data;
    }

    private static Object sessions() {
        List<Map<String, Object>> sessions = new ArrayList<>();
        for (String name : SESSIONS) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("name", name);
            sessions.add(s);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("sessions", sessions);
        return data;
    }

    /** The goods of session index, 10 a page, each as {goods_info}. */
    private static Object sessionGoods(ApiStandIn.Request r) {
        int index = r.intParam("index", 0);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : GoodsData.GOODS) {
            if (Integer.parseInt((String) g.get("id")) % SESSIONS.length == index) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("goods_info", g);
                goods.add(item);
            }
        }
        return GoodsData.page(goods, r.intParam("page", 1), 10);
    }
}
