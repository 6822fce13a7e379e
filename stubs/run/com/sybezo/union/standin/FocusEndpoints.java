/*
 * Stand-in API server: the endpoints of the home tab's follow page (see Endpoints), answered from
 * the users and follows of UserData: users worth following, the posts of the users one follows
 * (each user's posts are two goods of GoodsData), follow and unfollow.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FocusEndpoints {

    private FocusEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/user-recommend-list", FocusEndpoints::recommend);
        api.route("dtk_go_app_api/v1/dynamic-list", FocusEndpoints::dynamics);
        api.route("taobaoapi/album-post-follow", r -> follow(r, true));
        api.route("taobaoapi/album-post-follow-cancel", r -> follow(r, false));
    }

    /** Every user but the one asking, with follow_status 1 where the asking user follows them. */
    private static Object recommend(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        List<Map<String, Object>> users = new ArrayList<>();
        for (String[] u : UserData.all()) {
            if (me != null && me[0].equals(u[0])) {
                continue;
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", u[0]);
            user.put("nickname", u[3]);
            user.put("head_img", "pic/user" + u[0] + ".png");
            user.put("follow_status", me != null && UserData.follows(me[0]).contains(u[0]) ? 1 : 0);
            users.add(user);
        }
        return users;
    }

    /** The posts of the users the asking user follows, user by user. */
    private static Object dynamics(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<Map<String, Object>> posts = new ArrayList<>();
        for (String uid : UserData.follows(me[0])) {
            int n = Integer.parseInt(uid) % 1000;
            for (int id : new int[]{n, n + 30}) {
                Map<String, Object> goods = GoodsData.byId(String.valueOf(id));
                if (goods != null) {
                    Map<String, Object> post = new LinkedHashMap<>();
                    post.put("uid", uid);
                    post.put("nickname", UserData.byId(uid)[3]);
                    post.put("goods_info", goods);
                    posts.add(post);
                }
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("social_list", posts);
        return data;
    }

    /** Follows (or unfollows) the user follow_user_uid for the asking user. */
    private static Object follow(ApiStandIn.Request r, boolean follow) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String uid = r.param("follow_user_uid", "");
        if (UserData.byId(uid) == null || uid.equals(me[0])) {
            return new ApiStandIn.Reply(0, "no such user: " + uid, null);
        }
        if (follow) {
            UserData.follows(me[0]).add(uid);
        } else {
            UserData.follows(me[0]).remove(uid);
        }
        return null;
    }
}
