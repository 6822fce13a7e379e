/*
 * Stand-in API server: the endpoints of the user centre and one's follows (see Endpoints): the
 * users one follows (from UserData's follows), paged, with users worth following; the collection
 * groups (CircleEndpoints') one follows, kept per user in memory, paged, with groups worth
 * following when one follows none; follow and unfollow a group.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserCenterEndpoints {

    /** The collection group ids each user follows. */
    static final Map<String, Set<String>> GROUP_FOLLOWS = new HashMap<>();

    private UserCenterEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/my-follow-user-list", UserCenterEndpoints::followUsers);
        api.route("dtk_go_app_api/v1/my-follow-collect-group", UserCenterEndpoints::followGroups);
        api.route("dtk_go_app_api/v1/follow-collect-group", r -> followGroup(r, true));
        api.route("dtk_go_app_api/v1/cancel-follow-collect-group", r -> followGroup(r, false));
    }

    static Set<String> groupFollows(String uid) {
        return GROUP_FOLLOWS.computeIfAbsent(uid, k -> new LinkedHashSet<>());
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
}
