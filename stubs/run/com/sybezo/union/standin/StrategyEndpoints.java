/*
 * Stand-in API server: the strategy articles (进阶攻略, see Endpoints): their categories, each with
 * sub-categories, and the articles of a category (a parent category holds its sub-categories'
 * articles), paged.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StrategyEndpoints {

    /** Categories: id, name, parent id ("" for a top one). */
    static final String[][] CATEGORIES = {
            {"1", "选品", ""}, {"11", "爆款选品", "1"}, {"12", "季节选品", "1"},
            {"2", "推广", ""}, {"21", "社群运营", "2"}, {"22", "朋友圈", "2"},
    };
    /** Articles: id, sub-category id, title. */
    static final String[][] ARTICLES = {
            {"501", "11", "爆款怎么挑：看销量也看券"}, {"502", "11", "榜单里的潜力款"}, {"503", "11", "高佣爆款的三个信号"},
            {"504", "12", "换季清单：提前两周备货"}, {"505", "12", "节日选品日历"}, {"506", "21", "新群前七天怎么发"},
            {"507", "21", "群里的活跃话术"}, {"508", "21", "发单时间表"}, {"509", "22", "朋友圈文案的开头"},
            {"510", "22", "一天发几条合适"}, {"511", "22", "图片九宫格怎么排"}, {"512", "11", "低价引流款"},
    };

    private StrategyEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/strategy/articles/categories", r -> categories());
        api.route("dtk_go_app_api/strategy/articles", StrategyEndpoints::articles);
    }

    private static List<Map<String, Object>> categories() {
        List<Map<String, Object>> top = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            if (c[2].isEmpty()) {
                Map<String, Object> label = label(c);
                List<Map<String, Object>> children = new ArrayList<>();
                for (String[] child : CATEGORIES) {
                    if (child[2].equals(c[0])) {
                        children.add(label(child));
                    }
                }
                label.put("children", children);
                top.add(label);
            }
        }
        return top;
    }

    private static Map<String, Object> label(String[] c) {
        Map<String, Object> label = new LinkedHashMap<>();
        label.put("id", c[0]);
        label.put("name", c[1]);
        return label;
    }

    /** The articles of category_id (and of its sub-categories), page by page. */
    private static Object articles(ApiStandIn.Request r) {
        String category = r.param("category_id", "");
        List<Map<String, Object>> all = new ArrayList<>();
        for (String[] a : ARTICLES) {
            if (a[1].equals(category) || parentOf(a[1]).equals(category)) {
                Map<String, Object> article = new LinkedHashMap<>();
                article.put("id", a[0]);
                article.put("title", a[2]);
                article.put("url", "https://help.example/strategy/" + a[0]);
                all.add(article);
            }
        }
        int page;
        int size;
        try {
            page = Math.max(1, Integer.parseInt(r.param("page", "1")));
            size = Math.max(1, Integer.parseInt(r.param("page_size", "10")));
        } catch (NumberFormatException e) {
            return new ApiStandIn.Reply(0, "参数错误", null);
        }
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", all.subList(from, Math.min(all.size(), from + size)));
        return data;
    }

    private static String parentOf(String id) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(id)) {
                return c[2];
            }
        }
        return "";
    }
}
