/*
 * The stand-in API server's data set: goods in six categories, the market labels they carry, and
 * a tiny picture for each, all made here so answers can be computed from requests.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GoodsData {

    static final String[][] CATEGORIES = {
            {"1", "女装"}, {"2", "美食"}, {"3", "美妆"}, {"4", "居家"}, {"5", "数码"}, {"6", "母婴"},
    };
    static final String[][] MARKETS = {
            {"101", "天猫超市"}, {"102", "品牌特卖"}, {"103", "今日爆款"},
    };
    private static final String[] NAMES = {
            "连衣裙", "零食大礼包", "保湿面霜", "收纳箱", "蓝牙耳机", "婴儿湿巾",
            "羊毛开衫", "坚果礼盒", "口红套装", "四件套", "充电宝", "奶瓶",
    };
    static final int COUNT = 60;

    /** Goods 1..COUNT: category (id - 1) % 6 + 1; price and sales vary with the id. */
    static final List<Map<String, Object>> GOODS = build();

    private GoodsData() {
    }

    private static List<Map<String, Object>> build() {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int i = 1; i <= COUNT; i++) {
            int category = (i - 1) % CATEGORIES.length;
            String name = NAMES[(i - 1) % NAMES.length];
            double price = 9.9 + (i * 7) % 90;
            int coupon = 5 + (i % 4) * 5;
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", String.valueOf(i));
            g.put("goodsid", String.valueOf(600000000 + i));
            g.put("title", name + " " + i + "号");
            g.put("d_title", name + " " + i + "号");
            g.put("main_pic", "pic/" + i + ".png");
            g.put("original_price", format(price + coupon));
            g.put("price", format(price));
            g.put("coupon_amount", String.valueOf(coupon));
            g.put("has_coupon", 1);
            g.put("sales", String.valueOf(1000 + (i * 937) % 9000));
            g.put("sales_2h", String.valueOf((i * 53) % 500));
            g.put("sales_daily", String.valueOf((i * 211) % 3000));
            g.put("commission_rate", String.valueOf(10 + i % 20));
            g.put("cid", CATEGORIES[category][0]);
            g.put("category_id", CATEGORIES[category][0]);
            g.put("category_name", CATEGORIES[category][1]);
            g.put("shop_name", CATEGORIES[category][1] + "旗舰店");
            g.put("is_tmall", i % 2 == 0 ? "1" : "0");
            g.put("market_group", Collections.singletonList(MARKETS[i % MARKETS.length][0]));
            goods.add(g);
        }
        return Collections.unmodifiableList(goods);
    }

    static List<Map<String, Object>> categories() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c[0]);
            m.put("name", c[1]);
            out.add(m);
        }
        return out;
    }

    static List<Map<String, Object>> markets() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] c : MARKETS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c[0]);
            m.put("name", c[1]);
            m.put("fc_single_label_switch", 1);
            m.put("fc_single_label_img", "pic/m" + c[0] + ".png");
            out.add(m);
        }
        return out;
    }

    /** The goods of a category ("" or "0": all), in id order. */
    static List<Map<String, Object>> inCategory(String cid) {
        if (cid == null || cid.isEmpty() || "0".equals(cid)) {
            return GOODS;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : GOODS) {
            if (cid.equals(g.get("cid"))) {
                out.add(g);
            }
        }
        return out;
    }

    /** Page page (1-based) of size items of list; empty past the end. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static Map<String, Object> byId(String id) {
        for (Map<String, Object> g : GOODS) {
            if (g.get("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    static List<String> ids(List<Map<String, Object>> goods) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            out.add((String) g.get("id"));
        }
        return out;
    }

    private static String format(double v) {
        return String.format(java.util.Locale.ROOT, "%.1f", v);
    }

    static List<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
