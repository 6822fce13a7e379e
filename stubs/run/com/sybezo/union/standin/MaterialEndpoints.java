/*
 * Stand-in API server: a goods' material library (see Endpoints): its pictures, videos and
 * copywriting, paged, and its share copy (the promotion template, the group and Moments texts and
 * the WeChat card title and text from the user's templates of PromoteEndpoints), made from the
 * goods of GoodsData.
 */
package com.sybezo.union.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MaterialEndpoints {

    /** How many pictures each goods has in its library (more than one page of 20). */
    static final int PICTURES = 25;

    private MaterialEndpoints() {
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/goods-materials", MaterialEndpoints::materials);
        api.route("dtk_go_app_api/v1/goods-content", MaterialEndpoints::content);
    }

    /** Page page (page_size a page) of the goods id's materials of type picture, video or comment. */
    private static Object materials(ApiStandIn.Request r) {
        Map<String, Object> g = GoodsData.byId(r.param("id", ""));
        List<Object> all = new ArrayList<>();
        if (g != null) {
            String id = (String) g.get("id");
            switch (r.param("type", "picture")) {
                case "picture":
                    for (int n = 1; n <= PICTURES; n++) {
                        all.add("pic/m" + id + "_" + n + ".png");
                    }
                    break;
                case "video":
                    for (int n = 1; n <= 2; n++) {
                        Map<String, Object> video = new LinkedHashMap<>();
                        video.put("coverUrl", "pic/m" + id + "v" + n + ".png");
                        video.put("sourceVideoUrl", "pic/m" + id + "v" + n + ".mp4");
                        all.add(video);
                    }
                    break;
                default:
                    all.add(g.get("d_title") + " 券后" + g.get("price") + "元，" + g.get("shop_name") + "正品");
                    all.add(g.get("d_title") + " 领" + g.get("coupon_amount") + "元券，手慢无！");
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", GoodsData.page(all, r.intParam("page", 1), r.intParam("page_size", 20)));
        data.put("total", all.size());
        return data;
    }

    /** The goods id's share copy: a promotion template with the pass-phrase slot, and its card. */
    private static Object content(ApiStandIn.Request r) {
        Map<String, Object> g = GoodsData.byId(r.param("id", ""));
        if (g == null) {
            return new ApiStandIn.Reply(0, "商品不存在", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("custom", Collections.singletonList(g.get("d_title") + " 券后" + g.get("price") + "元，复制{淘口令}打开手机淘宝"));
        // the user's promotion templates (PromoteEndpoints) with the goods filled in
        String[] user = UserData.byToken(r);
        data.put("diy", PromoteEndpoints.fill(PromoteEndpoints.template(user, "tpl_diy"), g));
        data.put("diy_friend_circle", PromoteEndpoints.fill(PromoteEndpoints.template(user, "tpl_friends_circle_diy"), g));
        data.put("diy_wx_card_title", PromoteEndpoints.fill(PromoteEndpoints.template(user, "tpl_wechat_card_title_diy"), g));
        data.put("diy_wx_card_desc", PromoteEndpoints.fill(PromoteEndpoints.template(user, "tpl_wechat_card_desc_diy"), g));
        return data;
    }
}
