/*
 * Registers the goods group routes by putting nine RouteMeta entries into the route table passed
 * to loadInto: eight activities and one fragment, all filed under group goods. Every path starts
 * with /goods/detail, so each lookup must carry the full string rather than a prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_details_lib.activity.DetailsTljCreateActivity;
import com.lordatix.plat_details_lib.activity.DetailsTljSetActivity;
import com.lordatix.plat_details_lib.activity.GoodsDetailsActivity;
import com.lordatix.plat_details_lib.activity.ImageBroserActivity;
import com.lordatix.plat_details_lib.activity.ModifyTempleteActivity;
import com.lordatix.plat_details_lib.activity.ShareTljActivity;
import com.lordatix.plat_details_lib.activity.TljSetNewActivity;
import com.lordatix.plat_details_lib.activity.promotion_map.PromotionMapProductionActivity;
import com.lordatix.plat_details_lib.fragment.SocialLongPicFragment;

import java.util.Map;

public class ARouter$$Group$$goods implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/goods/detail", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailsActivity.class, "/goods/detail", "goods", null, -1, -2147483648));
    // The long picture route is a FRAGMENT, so navigation yields an instance of the fragment for
    // the caller to place, not a started screen.
    atlas.put("/goods/detail/longpic", RouteMeta.build(RouteType.FRAGMENT, SocialLongPicFragment.class, "/goods/detail/longpic", "goods", null, -1, -2147483648));
    atlas.put("/goods/detail/modify/templete", RouteMeta.build(RouteType.ACTIVITY, ModifyTempleteActivity.class, "/goods/detail/modify/templete", "goods", null, -1, -2147483648));
    atlas.put("/goods/detail/preview", RouteMeta.build(RouteType.ACTIVITY, ImageBroserActivity.class, "/goods/detail/preview", "goods", null, -1, -2147483648));
    // The promotion make route points to a class in a deeper package than its siblings; only the
    // import differs, and the entry is built the same way.
    atlas.put("/goods/detail/promotion/make", RouteMeta.build(RouteType.ACTIVITY, PromotionMapProductionActivity.class, "/goods/detail/promotion/make", "goods", null, -1, -2147483648));
    atlas.put("/goods/detail/tlj/create", RouteMeta.build(RouteType.ACTIVITY, DetailsTljCreateActivity.class, "/goods/detail/tlj/create", "goods", null, -1, -2147483648));
    // The set and setting routes look alike but point to different classes, TljSetNewActivity and
    // DetailsTljSetActivity, so swapping the strings changes which screen opens.
    atlas.put("/goods/detail/tlj/set", RouteMeta.build(RouteType.ACTIVITY, TljSetNewActivity.class, "/goods/detail/tlj/set", "goods", null, -1, -2147483648));
    atlas.put("/goods/detail/tlj/setting", RouteMeta.build(RouteType.ACTIVITY, DetailsTljSetActivity.class, "/goods/detail/tlj/setting", "goods", null, -1, -2147483648));
    atlas.put("/goods/detail/tlj/share", RouteMeta.build(RouteType.ACTIVITY, ShareTljActivity.class, "/goods/detail/tlj/share", "goods", null, -1, -2147483648));
  }
}
