/*
 * Stand-in API server: the goods' promote sheet (see Endpoints): a goods' selected material
 * (goods-pure-push); the promotion templates each user saves (detail-save-tpl) over the defaults,
 * read back by the template editor (template-list) and filled in by MaterialEndpoints' share copy,
 * the pass-phrase format among them, which the conversions asked tkl_tpl_app=1 answer in;
 * the user's Taobao app keys (listed, set default, deleted) and the
 * gift money (淘礼金) made with the default key (create-tlj), all kept per user in memory.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PromoteEndpoints {

    /**
     * The default templates, by the names the template editor sends; {标题}, {券后价}, {淘口令} slots;
     * the pass-phrase format tkl_tpl_app, 淘口令 its slot of the code.
     */
    static final Map<String, String> DEFAULTS = new LinkedHashMap<>();
    /** The templates each user id saved. */
    static final Map<String, Map<String, String>> SAVED = new LinkedHashMap<>();
    /** Each user id's app keys, in the order added. */
    static final Map<String, List<Map<String, Object>>> KEYS = new LinkedHashMap<>();
    private static int nextKey = 1;
    private static int nextTlj = 1;

    static {
        DEFAULTS.put("tpl_diy", "{标题}\n券后价 {券后价} 元\n复制{淘口令}打开手机淘宝");
        DEFAULTS.put("tpl_friends_circle_diy", "{标题} 券后仅 {券后价} 元，复制{淘口令}");
        DEFAULTS.put("tpl_wechat_card_title_diy", "{标题}");
        DEFAULTS.put("tpl_wechat_card_desc_diy", "券后{券后价}元");
        DEFAULTS.put("tpl_tlj", "#商品标题# 礼金到手#到手价#元，复制#淘口令#领取");
        DEFAULTS.put("tpl_comment", "{淘口令}");
        DEFAULTS.put("tkl_tpl_app", "￥淘口令￥");
        // users 1001 and 1002 start with a default key and a second one
        key("1001", "24680001", "secret-1", "mm_1001_2001_3001", "1");
        key("1001", "24680002", "secret-2", "mm_1001_2001_3002", "0");
        key("1002", "24680003", "secret-3", "mm_1002_2001_3001", "1");
        key("1002", "24680004", "secret-4", "mm_1002_2001_3002", "0");
    }

    private PromoteEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/goods-pure-push", PromoteEndpoints::purePush);
        api.route("taobaoapi/template-list", PromoteEndpoints::templateList);
        api.route("dtk_go_app_api/v1/detail-save-tpl", PromoteEndpoints::saveTemplate);
        api.route("taobaoapi/tbk-key-list", PromoteEndpoints::keyList);
        api.route("taobaoapi/tbk-key-default", PromoteEndpoints::keyDefault);
        api.route("taobaoapi/tbk-key-del", PromoteEndpoints::keyDelete);
        api.route("taobaoapi/create-tlj", PromoteEndpoints::createTlj);
    }

    /** Adds a key to user uid's keys; its share code (the code others add it by) is "GX" and the key. */
    static Map<String, Object> key(String uid, String appKey, String secret, String pid, String isDefault) {
        Map<String, Object> key = new LinkedHashMap<>();
        key.put("id", String.valueOf(nextKey++));
        key.put("uid", uid);
        key.put("app_key", appKey);
        key.put("app_secret", secret);
        key.put("pid", pid);
        key.put("is_default", isDefault);
        key.put("share_type", "0");
        key.put("share_code", "GX" + appKey);
        keys(uid).add(key);
        return key;
    }

    static List<Map<String, Object>> keys(String uid) {
        return KEYS.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** The user's template name, saved or default. */
    static String template(String[] user, String name) {
        Map<String, String> own = user == null ? null : SAVED.get(user[0]);
        return own != null && own.containsKey(name) ? own.get(name) : DEFAULTS.get(name);
    }

    /** The pass-phrase code in the user's format when fields ask tkl_tpl_app=1, else in the default one. */
    static String passPhrase(String[] user, Map<String, String> fields, String code) {
        String format = "1".equals(fields.get("tkl_tpl_app")) ? template(user, "tkl_tpl_app") : DEFAULTS.get("tkl_tpl_app");
        return format.replace("淘口令", code);
    }

    /** template with the goods' title and price filled in; the pass-phrase slot is left to the app. */
    static String fill(String template, Map<String, Object> goods) {
        return template.replace("{标题}", (String) goods.get("d_title")).replace("{券后价}", (String) goods.get("price"));
    }

    private static ApiStandIn.Reply notLoggedIn() {
        return new ApiStandIn.Reply(1000, "请先登录", null);
    }

    /** The goods id's selected material: its link, the Kuaizhan template and its texts and picture. */
    private static Object purePush(ApiStandIn.Request r) {
        Map<String, Object> goods = GoodsData.byId(r.param("id", ""));
        if (goods == null) {
            return new ApiStandIn.Reply(0, "商品不存在", null);
        }
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("type", "1");
        text.put("text_content", goods.get("d_title") + " " + r.param("tkl", ""));
        Map<String, Object> pic = new LinkedHashMap<>();
        pic.put("type", "2");
        pic.put("url_content", goods.get("main_pic"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("link", "https://kz.example/g/" + goods.get("id"));
        data.put("zk_template", "领券下单：#快站链接#");
        data.put("list", List.of(text, pic));
        return data;
    }

    /** The user's templates with the defaults beside them. */
    private static Object templateList(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (String name : DEFAULTS.keySet()) {
            data.put(name, template(user, name));
        }
        data.put("tpl_diy_default", DEFAULTS.get("tpl_diy"));
        data.put("tpl_friends_circle_default", DEFAULTS.get("tpl_friends_circle_diy"));
        data.put("tpl_wechat_card_title_default", DEFAULTS.get("tpl_wechat_card_title_diy"));
        data.put("tpl_wechat_card_desc_default", DEFAULTS.get("tpl_wechat_card_desc_diy"));
        data.put("tpl_comment_default", DEFAULTS.get("tpl_comment"));
        List<String> tags = List.of("{标题}", "{券后价}", "{淘口令}");
        data.put("tpl_tag_diy", tags);
        data.put("tpl_tag_friends_circle", tags);
        data.put("tpl_tag_wechat_title", tags);
        data.put("tpl_tag_wechat_desc", tags);
        data.put("tpl_tag_tlj", List.of("#商品标题#", "#到手价#", "#限领数#", "#淘口令#"));
        data.put("tkl_template", List.of("￥淘口令￥", "(淘口令)"));
        data.putAll(CloudEndpoints.templatesOf(user));
        return data;
    }

    /** Saves the templates the request sends (an empty one is refused). */
    private static Object saveTemplate(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, String> sent = new LinkedHashMap<>();
        for (String name : DEFAULTS.keySet()) {
            String text = r.params.get(name);
            if (text != null) {
                if (text.trim().isEmpty()) {
                    return new ApiStandIn.Reply(0, "模板不能为空", null);
                }
                sent.put(name, text);
            }
        }
        SAVED.computeIfAbsent(user[0], k -> new LinkedHashMap<>()).putAll(sent);
        CloudEndpoints.templatesOf(user).replaceAll((key, value) -> value instanceof String && r.params.containsKey(key) ? r.params.get(key) : value);
        return new LinkedHashMap<>();
    }

    private static Object keyList(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        return user == null ? notLoggedIn() : keys(user[0]);
    }

    private static Map<String, Object> ownKey(String[] user, String id) {
        for (Map<String, Object> key : keys(user[0])) {
            if (key.get("id").equals(id)) {
                return key;
            }
        }
        return null;
    }

    /** Makes the user's key id the default one. */
    private static Object keyDefault(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, Object> chosen = ownKey(user, r.param("id", ""));
        if (chosen == null) {
            return new ApiStandIn.Reply(0, "Appkey不存在", null);
        }
        keys(user[0]).forEach(k -> k.put("is_default", k == chosen ? "1" : "0"));
        return new LinkedHashMap<>();
    }

    private static Object keyDelete(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, Object> key = ownKey(user, r.param("id", ""));
        if (key == null) {
            return new ApiStandIn.Reply(0, "Appkey不存在", null);
        }
        keys(user[0]).remove(key);
        return new LinkedHashMap<>();
    }

    /**
     * Creates a gift money of the goods (gid or goodsid) with one of the user's keys (its key and
     * secret), a face value, counts and send times; answered with the gift (its price after the gift,
     * pass-phrase and link) and the user's gift share template, its #…# slots left to the app.
     */
    private static Object createTlj(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, Object> key = ownKey(user, r.param("tbk_key_id", ""));
        if (key == null || !key.get("app_key").equals(r.param("app_key", ""))
                || !key.get("app_secret").equals(r.param("app_secret", ""))) {
            return new ApiStandIn.Reply(0, "Appkey校验失败", null);
        }
        Map<String, Object> goods = GoodsData.byId(r.param("gid", ""));
        if (goods == null) {
            return new ApiStandIn.Reply(0, "商品不存在", null);
        }
        double face;
        int total;
        try {
            face = Double.parseDouble(r.param("per_face", ""));
            total = Integer.parseInt(r.param("total_num", ""));
        } catch (NumberFormatException e) {
            return new ApiStandIn.Reply(0, "参数错误", null);
        }
        double price = Double.parseDouble((String) goods.get("price"));
        if (face <= 0 || face > price) {
            return new ApiStandIn.Reply(0, "淘礼金面额须大于0且不高于商品价格", null);
        }
        if (total < 1) {
            return new ApiStandIn.Reply(0, "淘礼金份数至少为1", null);
        }
        String id = "c" + nextTlj++;
        String finalPrice = String.format(java.util.Locale.ROOT, "%.2f", price - face);
        Map<String, Object> tlj = new LinkedHashMap<>();
        tlj.put("id", id);
        tlj.put("name", r.param("name", ""));
        tlj.put("title", goods.get("d_title"));
        tlj.put("item_id", goods.get("goodsid"));
        tlj.put("pic", goods.get("main_pic"));
        tlj.put("per_face", r.param("per_face", ""));
        tlj.put("total_num", String.valueOf(total));
        tlj.put("num_limit", r.param("num_limit", ""));
        tlj.put("send_start_time", r.param("send_start_time", ""));
        tlj.put("send_end_time", r.param("send_end_time", ""));
        tlj.put("zk_final_price", finalPrice);
        tlj.put("tlj_pwd", "￥TLJ" + id + "￥");
        tlj.put("tlj_short_url", "https://s.click.taobao.example/tlj/" + id);
        tlj.put("tpl", template(user, "tpl_tlj"));
        return tlj;
    }
}
