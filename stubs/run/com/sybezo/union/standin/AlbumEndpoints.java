/*
 * Stand-in API server: the album endpoints (see Endpoints): the albums of UserData's users, paged,
 * each of four goods of GoodsData under a heading row, and one album with its owner and whether
 * the asking user follows them (UserData's follows, which FocusEndpoints' follow and unfollow
 * toggle). The user's own copies of an album are made and linked by PromotionEndpoints.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AlbumEndpoints {

    /** How many albums there are; album n (id 3000 + n) belongs to UserData's user n % 4. */
    static final int COUNT = 12;

    private AlbumEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("taobaoapi/album-get-album-list", AlbumEndpoints::list);
        api.route("taobaoapi/album-get-album-detail", AlbumEndpoints::detail);
    }

    private static Object list(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (int n = 1; n <= COUNT; n++) {
            all.add(album(n, me));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", GoodsData.page(all, r.intParam("page", 1), r.intParam("page_size", 10)));
        data.put("total", all.size());
        return data;
    }

    private static Object detail(ApiStandIn.Request r) {
        String id = r.param("album_id", "");
        for (int n = 1; n <= COUNT; n++) {
            if (String.valueOf(3000 + n).equals(id)) {
                return album(n, UserData.byToken(r));
            }
        }
        return new ApiStandIn.Reply(0, "专辑不存在", null);
    }

    /** Album n as the asking user me (null: nobody logged in) sees it. */
    private static Map<String, Object> album(int n, String[] me) {
        String[] owner = UserData.USERS[n % UserData.USERS.length];
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> heading = new LinkedHashMap<>();
        heading.put("item_type", "title");
        heading.put("title", "本期推荐");
        rows.add(heading);
        for (int k = 0; k < 4; k++) {
            Map<String, Object> g = GoodsData.byId(String.valueOf(n + k * COUNT));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("item_type", "goods");
            row.put("gid", g.get("id"));
            row.put("goodsid", g.get("goodsid"));
            row.put("title", g.get("title"));
            row.put("pic", g.get("main_pic"));
            row.put("price", g.get("original_price"));
            row.put("coupon_price", g.get("price"));
            row.put("comment", owner[3] + "：回购很多次了");
            rows.add(row);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", owner[0]);
        user.put("nickname", owner[3]);
        user.put("head_img", "pic/user" + owner[0] + ".png");
        user.put("is_official", owner[0].equals("1004") ? 1 : 0);
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("id", String.valueOf(3000 + n));
        album.put("title", owner[3] + "的好物清单 第" + n + "期");
        album.put("label", "好物推荐");
        album.put("add_time", "2026-12-" + String.format("%02d", n));
        album.put("all_num", 4);
        album.put("follow_status", me != null && UserData.follows(me[0]).contains(owner[0]) ? 1 : 0);
        album.put("goods_list", rows);
        album.put("user_info", user);
        return album;
    }
}
