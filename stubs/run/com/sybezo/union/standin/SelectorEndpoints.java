/*
 * Stand-in API server: the recommenders of a goods (see Endpoints): how many users recommended it
 * and the comments of those who wrote one, with their reasons, from the recommendations that
 * DetailEndpoints keeps.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SelectorEndpoints {

    private SelectorEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/goods-selector-comments", SelectorEndpoints::comments);
    }

    /**
     * Page page (size a page) of the comments on the goods whose shop goods id is goodsid: total
     * counts every recommender, total_real the ones with a comment (the rows).
     */
    private static Object comments(ApiStandIn.Request r) {
        Map<String, String[]> all = DetailEndpoints.recommenders(DetailEndpoints.idOf(r.param("goodsid", "")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, String[]> e : all.entrySet()) {
            if (e.getValue()[1].isEmpty()) {
                continue;
            }
            String[] u = UserData.byId(e.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", e.getKey());
            row.put("nickname", u == null ? "" : u[3]);
            row.put("is_group_leader", u != null && "4".equals(u[5]) ? "1" : "0");
            row.put("comment", e.getValue()[1]);
            List<Map<String, Object>> tags = new ArrayList<>();
            for (String name : e.getValue()[0].split(",")) {
                if (!name.isEmpty()) {
                    Map<String, Object> tag = new LinkedHashMap<>();
                    tag.put("tag_id", String.valueOf(Arrays.asList(DetailEndpoints.TAGS).indexOf(name) + 1));
                    tag.put("tag_name", name);
                    tags.add(tag);
                }
            }
            row.put("tag_list", tags);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", all.size());
        data.put("total_real", rows.size());
        data.put("list", GoodsData.page(rows, r.intParam("page", 1), r.intParam("size", 10)));
        return data;
    }
}
