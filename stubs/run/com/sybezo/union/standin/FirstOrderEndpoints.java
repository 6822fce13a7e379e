/*
 * Stand-in API server: the endpoints of the first-order gift screens (see Endpoints): the gift
 * goods (every third goods of GoodsData), each user's gift collection kept in memory (add,
 * delete one, clear), the single goods page's token words, the single page (official preview and
 * the user's own page of the collection) and the promotion text's opening tip. The goods' codes
 * come from the promotion privilege of DetailEndpoints.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FirstOrderEndpoints {

    /** The gift goods ids in each user's collection (user id → goods ids, in the order added). */
    static final Map<String, Set<String>> COLLECTIONS = new LinkedHashMap<>();

    private FirstOrderEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/search", FirstOrderEndpoints::giftGoods);
        api.route("dtk_go_app_api/v1/first-cash-list", FirstOrderEndpoints::collection);
        api.route("dtk_go_app_api/v1/first-cash-add-group", FirstOrderEndpoints::add);
        api.route("dtk_go_app_api/v1/first-cash-del-group", FirstOrderEndpoints::delete);
        api.route("dtk_go_app_api/v1/first-cash-tkl-content", r -> GoodsData.list(
                "【首单礼金】新人下单立减，复制口令打开手机淘宝领取",
                "【新人专享】首单礼金已到账，复制这段口令去手机淘宝下单"));
        api.route("dtk_go_app_api/v1/first-cash-down-official", r -> "pic/first-cash/official.png");
        api.route("dtk_go_app_api/v1/first-cash-down", FirstOrderEndpoints::page);
        api.route("dtk_go_app_api/v1/first-cash-share-tip", r -> {
            Map<String, Object> tip = new LinkedHashMap<>();
            tip.put("content", "【首单礼金】新人首单立减，数量有限，先到先得！");
            return tip;
        });
    }

    /** A gift goods: every third goods of the data set. */
    private static boolean isGift(Map<String, Object> goods) {
        return goods != null && Integer.parseInt((String) goods.get("id")) % 3 == 0;
    }

    /** The goods as the gift screens read it (FirstGoodsZipListEntity). */
    private static Map<String, Object> entity(Map<String, Object> goods) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", goods.get("id"));
        e.put("goodsid", goods.get("goodsid"));
        e.put("d_title", goods.get("d_title"));
        e.put("quan_id", "q" + goods.get("id"));
        e.put("yuanjia", goods.get("original_price"));
        e.put("quan_jine", goods.get("coupon_amount"));
        return e;
    }

    /** Page page (page_size a page) of the gift goods, with how many there are. */
    private static Object giftGoods(ApiStandIn.Request r) {
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Map<String, Object> g : GoodsData.GOODS) {
            if (isGift(g)) {
                gifts.add(entity(g));
            }
        }
        int size = Math.max(1, r.intParam("page_size", 10));
        int from = Math.max(0, (r.intParam("page", 1) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", gifts.subList(Math.min(from, gifts.size()), Math.min(from + size, gifts.size())));
        data.put("total", gifts.size());
        return data;
    }

    private static Set<String> collectionOf(String[] user) {
        return COLLECTIONS.computeIfAbsent(user[0], k -> new LinkedHashSet<>());
    }

    private static Object collection(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : collectionOf(user)) {
            out.add(entity(GoodsData.byId(id)));
        }
        return out;
    }

    private static Object add(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        String gid = r.param("gid", "");
        if (!isGift(GoodsData.byId(gid))) {
            return new ApiStandIn.Reply(0, "该商品没有首单礼金", null);
        }
        collectionOf(user).add(gid);
        return null;
    }

    /** Deletes goods gid from the collection; an empty gid clears it. */
    private static Object delete(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        String gid = r.param("gid", "");
        if (gid.isEmpty()) {
            collectionOf(user).clear();
        } else if (!collectionOf(user).remove(gid)) {
            return new ApiStandIn.Reply(0, "合集中没有该商品", null);
        }
        return null;
    }

    /** The user's single page: a picture of the collection's goods with the user's QR code. */
    private static Object page(ApiStandIn.Request r) {
        String[] user = UserData.byToken(r);
        if (user == null) {
            return UserEndpoints.notLoggedIn();
        }
        if (collectionOf(user).isEmpty()) {
            return new ApiStandIn.Reply(0, "请先选择商品加入合集", null);
        }
        return "pic/first-cash/" + user[0] + "-" + String.join("_", collectionOf(user)) + ".png";
    }
}
