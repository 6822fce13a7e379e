/*
 * Stand-in API server: the endpoints of clipboard goods recognition on the main screen, and the
 * home config the goods dialog takes the user's commission share from (see Endpoints).
 */
package com.sybezo.union.standin;

import com.lordatix.basekit.Constants;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ClipEndpoints {

    /** A goods in copied text: an item link ("…item.htm?id=600000007") or a token in a format of tkl-words ("￥600000007￥", "€…€", "(…)"). */
    private static final Pattern GOODS_ID = Pattern.compile("(?:[?&]id=|[￥€(])(\\d{6,})");

    /** The user's share of the commission (%) per location of the app. */
    private static final Map<String, Integer> COMMISSION_RATIO = Map.of(Constants.HOME_LOCATION, 90);

    private ClipEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("taobaoapi/get-parse-tb-multiple", ClipEndpoints::parse);
        api.route("dtk_go_app_api/v1/get-location-data", ClipEndpoints::locationData);
    }

    /**
     * The goods the posted content names. A goods of the data set comes converted (gid set), or
     * with status not_login when the request carries no user token; a goods id outside the data set
     * is recognised but not promoted (no gid); text naming no goods gets only its content back.
     */
    private static Object parse(ApiStandIn.Request r) {
        String content = r.param("content", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", content);
        data.put("status_code", "");
        Matcher matcher = GOODS_ID.matcher(content);
        if (!matcher.find()) {
            return data;
        }
        String itemId = matcher.group(1);
        data.put("item_id", itemId);
        Map<String, Object> goods = byGoodsId(itemId);
        if (goods == null) {
            return data;
        }
        int id = Integer.parseInt((String) goods.get("id"));
        data.put("gid", goods.get("id"));
        data.put("d_title", goods.get("d_title"));
        data.put("main_pic", goods.get("main_pic"));
        data.put("price", goods.get("price"));
        data.put("original_price", goods.get("original_price"));
        data.put("coupon_amount", goods.get("coupon_amount"));
        data.put("rate", goods.get("commission_rate"));
        data.put("shop_name", goods.get("shop_name"));
        data.put("sales", goods.get("sales"));
        data.put("coupon_end_time", LocalDate.now().plusDays(1 + id % 7).toString());
        if (token(r).isEmpty()) {
            data.put("status_code", Constants.STATUS_NOT_LOGIN);
            data.put("errorMsg", "登录后才能转链获得佣金");
        }
        return data;
    }

    /** The config of the requested location, for a request with a user token. */
    private static Object locationData(ApiStandIn.Request r) {
        if (token(r).isEmpty()) {
            return new ApiStandIn.Reply(1000, "登录已过期，请重新登录", null);
        }
        String location = r.param("location", "");
        Integer ratio = COMMISSION_RATIO.get(location);
        if (ratio == null) {
            return new ApiStandIn.Reply(0, "no config for location " + location, null);
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("commission_ratio", ratio);
        return config;
    }

    private static Map<String, Object> byGoodsId(String goodsId) {
        for (Map<String, Object> g : GoodsData.GOODS) {
            if (g.get("goodsid").equals(goodsId)) {
                return g;
            }
        }
        return null;
    }

    private static String token(ApiStandIn.Request r) {
        for (Map.Entry<String, String> header : r.headers.entrySet()) {
            if (header.getKey().equalsIgnoreCase("AppToken")) {
                return header.getValue();
            }
        }
        return "";
    }
}
