/*
 * Stand-in API server: the material circle's endpoints (see Endpoints). Twelve collection groups,
 * each holding some goods of one category of GoodsData; the group list is filtered by platform,
 * material and content type, sorted by sort_key and paged, the goods of the groups are sorted and
 * paged.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CircleEndpoints {

    /** sort_key: 1 newest, 2 sales, 3 overall (groups by pushes, goods in group order). */
    static final int SORT_NEW = 1;
    static final int SORT_SALES = 2;

    static final int GROUPS = 12;

    private CircleEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("taobaoapi/cloud-collect-list", CircleEndpoints::groups);
        api.route("dtk-go-goods-center/group-xp/goods-list", CircleEndpoints::goods);
    }

    private static Object groups(ApiStandIn.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 1; i <= GROUPS; i++) {
            Map<String, Object> g = group(i);
            if (matches(r, g, "group_platform") && matches(r, g, "material_type") && matches(r, g, "content_type")
                    && String.valueOf(g.get("name")).contains(r.param("keyword", ""))) {
                out.add(g);
            }
        }
        int sort = r.intParam("sort_key", 3);
        String key = sort == SORT_NEW ? "create_time" : sort == SORT_SALES ? "sales" : "group_push_count";
        out.sort(Comparator.comparingLong((Map<String, Object> g) -> number(g.get(key))).reversed());
        return GoodsData.page(out, r.intParam("page", 1), r.intParam("page_size", 20));
    }

    private static Object goods(ApiStandIn.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 1; i <= GROUPS; i++) {
            Map<String, Object> group = group(i);
            for (Map<String, Object> g : goodsOf(i)) {
                Map<String, Object> item = new LinkedHashMap<>(g);
                item.put("group_name", group.get("name"));
                out.add(item);
            }
        }
        int sort = r.intParam("sort_key", 3);
        if (sort == SORT_NEW) {
            out.sort(Comparator.comparingLong((Map<String, Object> g) -> number(g.get("id"))).reversed());
        } else if (sort == SORT_SALES) {
            out.sort(Comparator.comparingLong((Map<String, Object> g) -> number(g.get("sales"))).reversed());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", GoodsData.page(out, r.intParam("page", 1), r.intParam("page_size", 10)));
        data.put("total", out.size());
        return data;
    }

    /** Group i: category (i - 1) % 6 + 1, platform 1/2 alternating, material 2 every third, content 1..3. */
    static Map<String, Object> group(int i) {
        String[] category = GoodsData.CATEGORIES[(i - 1) % GoodsData.CATEGORIES.length];
        List<Map<String, Object>> goods = goodsOf(i);
        long sales = 0;
        for (Map<String, Object> g : goods) {
            sales += number(g.get("sales"));
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", String.valueOf(100 + i));
        g.put("name", category[1] + "素材群" + ((i - 1) / GoodsData.CATEGORIES.length + 1));
        g.put("head_img", "pic/g" + i + ".png");
        g.put("goods_count", String.valueOf(goods.size()));
        g.put("group_push_count", String.valueOf((i * 37) % 90 + 10));
        g.put("create_time", String.valueOf(1700000000L + ((i * 5) % GROUPS) * 86400L));
        g.put("sales", String.valueOf(sales));
        g.put("group_platform", i % 2 == 1 ? "1" : "2");
        g.put("material_type", i % 3 == 0 ? "2" : "1");
        g.put("content_type", String.valueOf((i - 1) / 4 + 1));
        return g;
    }

    /** The goods of group i: the first (i <= 6) or last (i > 6) few goods of its category. */
    static List<Map<String, Object>> goodsOf(int i) {
        List<Map<String, Object>> all = GoodsData.inCategory(GoodsData.CATEGORIES[(i - 1) % GoodsData.CATEGORIES.length][0]);
        int n = 2 + (i * 3) % 5;
        return i <= GoodsData.CATEGORIES.length ? all.subList(0, n) : all.subList(all.size() - n, all.size());
    }

    /** A filter given as "" or "0" lets every group through. */
    private static boolean matches(ApiStandIn.Request r, Map<String, Object> group, String key) {
        String value = r.param(key, "0");
        return "0".equals(value) || value.equals(group.get(key));
    }

    private static long number(Object value) {
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
