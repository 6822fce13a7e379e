/*
 * Stand-in API server: the endpoints of the user's own pages reached from the Mine tab (see
 * Endpoints), answered from UserData and GoodsData with what each user sends kept in memory:
 * the image-cloud upload token (a Qiniu-shaped token the cloud stand-in, UploadManager, checks)
 * and the feedback sent, then listed by status.
 */
package com.sybezo.union.standin;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineEndpoints {

    /** The feedback each user id sent, oldest first. */
    static final Map<String, List<Map<String, Object>>> FEEDBACK = new LinkedHashMap<>();

    private MineEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("taobaoapi/get-pu-img-token", MineEndpoints::uploadToken);
        api.route("dtk_go_app_api/v1/feedback-add", MineEndpoints::addFeedback);
        api.route("dtk_go_app_api/v1/feedback-list", MineEndpoints::feedbackList);
    }

    static List<Map<String, Object>> feedback(String userId) {
        return FEEDBACK.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An upload token good for an hour, with num file names under dir_name. */
    private static Object uploadToken(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"union-img\",\"deadline\":" + deadline + "}";
        String stamp = String.valueOf(System.nanoTime());
        String name = "app_user_login/" + r.param("dir_name", "photo") + "/" + stamp;
        List<String> all = new ArrayList<>();
        for (int i = 0; i < Math.max(1, r.intParam("num", 1)); i++) {
            all.add(name + "_" + i + ".png");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", "standin-ak:" + Integer.toHexString(policy.hashCode()) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
        data.put("file_name", name + ".png");
        data.put("img", stamp + ".png");
        data.put("host", "pic/cloud/");
        data.put("all", all);
        return data;
    }

    /** Feedback of 1–200 characters with a contact of at most 30, kept as processing (status 2). */
    private static Object addFeedback(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        String content = r.param("content", "");
        String contact = r.param("contact", "");
        if (content.isEmpty() || content.length() > 200) {
            return new ApiStandIn.Reply(0, "问题描述须为1-200字", null);
        }
        if (contact.length() > 30) {
            return new ApiStandIn.Reply(0, "联系方式格式错误", null);
        }
        List<Map<String, Object>> mine = feedback(me[0]);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", me[0] + "-" + (mine.size() + 1));
        item.put("source", "1");
        item.put("content", content);
        item.put("contact", contact);
        item.put("pics", r.param("pics", ""));
        item.put("create_time", now());
        item.put("reply", "");
        item.put("status", 2);
        mine.add(item);
        return null;
    }

    /** The user's feedback of status (2 processing, 1 done), newest first, paged, with both counts. */
    private static Object feedbackList(ApiStandIn.Request r) {
        String[] me = UserData.byToken(r);
        if (me == null) {
            return UserEndpoints.notLoggedIn();
        }
        int status = r.intParam("status", 2);
        int page = r.intParam("page", 1);
        int size = r.intParam("page_size", 10);
        List<Map<String, Object>> matching = new ArrayList<>();
        int processing = 0;
        for (Map<String, Object> item : feedback(me[0])) {
            processing += (int) item.get("status") == 2 ? 1 : 0;
            if ((int) item.get("status") == status) {
                matching.add(0, item);
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("processing", processing);
        counts.put("done", feedback(me[0]).size() - processing);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("feedback_count", counts);
        data.put("page", page);
        data.put("page_num", size);
        data.put("total", matching.size());
        int from = Math.min((page - 1) * size, matching.size());
        data.put("list", matching.subList(from, Math.min(from + size, matching.size())));
        return data;
    }
}
