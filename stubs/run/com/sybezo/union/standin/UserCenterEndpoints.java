/*
 * Stand-in API server: the endpoints of the user centre and one's follows (see Endpoints): the
 * users one follows (from UserData's follows), paged, with users worth following; the collection
 * groups (CircleEndpoints') one follows, kept per user in memory, paged, with groups worth
 * following when one follows none; follow and unfollow a group. A user's page (UserData's user
 * with the asking user's follow and, for a group leader, the day's figures of the goods they
 * post), the user's posts by type, paged, and a leader's ranking by today's or the last two
 * hours' sales; the poster template of an album PromotionEndpoints made.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserCenterEndpoints {

    private UserCenterEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/my-follow-user-list", UserCenterEndpoints::followUsers);
        api.route("dtk_go_app_api/v1/my-follow-collect-group", UserCenterEndpoints::followGroups);
        api.route("dtk_go_app_api/v1/follow-collect-group", r -> followGroup(r, true));
        api.route("dtk_go_app_api/v1/cancel-follow-collect-group", r -> followGroup(r, false));
        api.route("dtk_go_app_api/v1/user-center-info", UserCenterEndpoints::centerInfo);
        api.route("dtk_go_app_api/v1/user-moment-list", UserCenterEndpoints::moments);
        api.route("dtk_go_app_api/v1/group-leader-rank", UserCenterEndpoints::leaderRank);
        api.route("taobaoapi/album-get-album-pic", UserCenterEndpoints::albumPics);
    }

    /** The collection group ids the user follows: the collector's record, which its group page toggles too. */
    static Set<String> groupFollows(String uid) {
        return CollectorEndpoints.followed(uid);
    }

    /** A page (page, page_size; all without page) of the users the asking user follows. */
    private static Object followUsers(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (String uid : UserData.follows(me[0])) {
            String[] u = UserData.byId(uid);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", uid);
            user.put("follow_uid", uid);
            user.put("uid", uid);
            user.put("nickname", u[3]);
            user.put("head_img", "pic/user" + uid + ".png");
            user.put("user_level", u[5]);
            user.put("is_delete", "0");
            user.put("follow_status", 1);
            users.add(user);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        int size = r.intParam("page_size", users.isEmpty() ? 10 : users.size());
        data.put("list", GoodsData.page(users, r.intParam("page", 1), size));
        return data;
    }

    /** A page of the groups the asking user follows; when none, the groups worth following. */
    private static Object followGroups(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        Set<String> follows = groupFollows(me[0]);
        List<Map<String, Object>> followed = new ArrayList<>();
        List<Map<String, Object>> recommended = new ArrayList<>();
        for (int i = 1; i <= CircleEndpoints.GROUPS; i++) {
            Map<String, Object> g = CircleEndpoints.group(i);
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", g.get("id"));
            group.put("name", g.get("name"));
            group.put("follow_status", follows.contains(String.valueOf(g.get("id"))) ? 1 : 0);
            if (follows.contains(String.valueOf(g.get("id")))) {
                followed.add(group);
            } else if (recommended.size() < 5) {
                recommended.add(group);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("follow_collect_group_list", GoodsData.page(followed, r.intParam("page", 1), r.intParam("page_size", 10)));
        data.put("recommend_collect_group_list", followed.isEmpty() ? recommended : new ArrayList<>());
        return data;
    }

    /** Follows (or unfollows) the group collection_group_id for the asking user. */
    private static Object followGroup(ApiStandIn.Request r, boolean follow) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String id = r.param("collection_group_id", "");
        boolean known = false;
        for (int i = 1; i <= CircleEndpoints.GROUPS; i++) {
            known |= id.equals(String.valueOf(CircleEndpoints.group(i).get("id")));
        }
        if (!known) {
            return new ApiStandIn.Reply(0, "no such group: " + id, null);
        }
        if (follow) {
            groupFollows(me[0]).add(id);
        } else {
            groupFollows(me[0]).remove(id);
        }
        return null;
    }

    /** The user page of uid, as the asking user sees it (follow_status 1 where they follow uid). */
    private static Object centerInfo(ApiStandIn.Request r) {
        String[] u = UserData.byId(r.param("uid", ""));
        if (u == null) {
            return new ApiStandIn.Reply(0, "用户不存在", null);
        }
        String[] me = UserData.byToken(r);
        Map<String, Object> info = UserData.info(u);
        info.remove("AppToken");
        info.remove("phone");
        info.remove("up_info");
        boolean leader = "4".equals(u[5]);
        info.put("follow_status", me != null && UserData.follows(me[0]).contains(u[0]) ? 1 : 0);
        info.put("is_album_talent", 1);
        info.put("is_merchants_team", 0);
        info.put("is_selection", "0");
        info.put("circle_switch", "0");
        info.put("can_put_order", leader);
        info.put("is_ip_carry_group_master", leader);
        info.put("stay_time_duration", "已加入" + (Integer.parseInt(u[0]) % 100) + "天");
        List<Map<String, Object>> posts = postsOf(u[0]);
        info.put("online_goods_num", String.valueOf(posts.size()));
        long sold = 0;
        for (Map<String, Object> g : posts) {
            sold += Long.parseLong(String.valueOf(g.get("sales_daily")));
        }
        info.put("today_sale_num", String.valueOf(sold));
        info.put("today_sale_money", String.valueOf(sold * 3));
        info.put("today_obtain_coupon_num", String.valueOf(sold / 2));
        return info;
    }

    /** The goods user uid posts: every fourth goods of GoodsData from uid's last digit on. */
    static List<Map<String, Object>> postsOf(String uid) {
        List<Map<String, Object>> posts = new ArrayList<>();
        int first = Integer.parseInt(uid) % 4;
        for (Map<String, Object> g : GoodsData.GOODS) {
            if (Integer.parseInt(String.valueOf(g.get("id"))) % 4 == first) {
                posts.add(g);
            }
        }
        return posts;
    }

    /**
     * A page (10) of user uid's posts of one type: "3" the collection groups the user keeps (one
     * in three of CircleEndpoints', from uid's last digit on), "4" the goods put out (sort 1 by
     * sales, 2 newest first), "2" albums, "1" reviews (of a group's material, type 4, where a
     * collection group holds the goods), each row typed as the page shows it.
     */
    private static Object moments(ApiStandIn.Request r) {
        String uid = r.param("uid", "");
        if (UserData.byId(uid) == null) {
            return new ApiStandIn.Reply(0, "用户不存在", null);
        }
        String[] me = UserData.byToken(r);
        String type = r.param("type", "1");
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("3".equals(type)) {
            for (int i = 1 + Integer.parseInt(uid) % 3; i <= CircleEndpoints.GROUPS; i += 3) {
                Map<String, Object> g = CircleEndpoints.group(i);
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", g.get("id"));
                group.put("name", g.get("name"));
                Map<String, Object> row = social(uid);
                row.put("type", "100");
                row.put("collect_group_id", g.get("id"));
                row.put("collect_group", group);
                row.put("follow_status", me != null && groupFollows(me[0]).contains(String.valueOf(g.get("id"))) ? 1 : 0);
                rows.add(row);
            }
        } else {
            List<Map<String, Object>> goods = new ArrayList<>(postsOf(uid));
            if ("2".equals(r.param("sort", "0"))) {
                goods.sort((a, b) -> Integer.parseInt(String.valueOf(b.get("id"))) - Integer.parseInt(String.valueOf(a.get("id"))));
            } else if ("1".equals(r.param("sort", "0"))) {
                goods.sort((a, b) -> Integer.parseInt(String.valueOf(b.get("sales"))) - Integer.parseInt(String.valueOf(a.get("sales"))));
            }
            String rowType = "4".equals(type) ? "6" : "2".equals(type) ? "7" : "1";
            for (Map<String, Object> g : goods) {
                Map<String, Object> row = social(uid);
                row.put("type", rowType);
                row.put("goods_info", g);
                row.put("album_id", "2".equals(type) ? "a" + g.get("id") : "");
                row.put("follow_status", me != null && UserData.follows(me[0]).contains(uid) ? 1 : 0);
                for (int i = 1; "1".equals(type) && i <= CircleEndpoints.GROUPS && !row.containsKey("collect_group"); i++) {
                    if (CircleEndpoints.goodsOf(i).contains(g)) {
                        // a review of a goods a collection group holds reviews that group's material of it
                        Map<String, Object> group = new LinkedHashMap<>();
                        group.put("id", CircleEndpoints.group(i).get("id"));
                        group.put("name", CircleEndpoints.group(i).get("name"));
                        row.put("type", "4");
                        row.put("collect_group", group);
                    }
                }
                rows.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("social_list", GoodsData.page(rows, r.intParam("page", 1), 10));
        return data;
    }

    private static Map<String, Object> social(String uid) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", uid);
        row.put("nickname", UserData.byId(uid)[3]);
        return row;
    }

    /**
     * The leader ranking of user uid: the goods the leader posts, by today's sales (topday) or
     * the last two hours' (top2h), the first 10; none for a user who is no group leader.
     */
    private static Object leaderRank(ApiStandIn.Request r) {
        String[] u = UserData.byId(r.param("uid", ""));
        if (u == null) {
            return new ApiStandIn.Reply(0, "用户不存在", null);
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        if ("4".equals(u[5])) {
            goods.addAll(postsOf(u[0]));
        }
        String key = "top2h".equals(r.param("stage_type", "topday")) ? "sales_2h" : "sales_daily";
        goods.sort((a, b) -> Integer.parseInt(String.valueOf(b.get(key))) - Integer.parseInt(String.valueOf(a.get(key))));
        return GoodsData.page(goods, 1, 10);
    }

    /** The poster template of album id (PromotionEndpoints' albums): its cover (1) and poster (2). */
    private static Object albumPics(ApiStandIn.Request r) {
        String id = r.param("id", "");
        if (!PromotionEndpoints.ALBUMS.containsKey(id)) {
            return new ApiStandIn.Reply(0, "专辑不存在", null);
        }
        List<Map<String, Object>> pics = new ArrayList<>();
        for (int type = 1; type <= 2; type++) {
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("picType", type);
            pic.put("picBase64", "pic/album" + id + "_" + type + ".png");
            pics.add(pic);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pic_list", pics);
        return data;
    }
}
