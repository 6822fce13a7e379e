/*
 * Registers the five collect group screens, all activities, by putting one RouteMeta per path into
 * the route table given to loadInto. Every path starts with /collect/group and the group name
 * stays collect.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_collector_lib.page.CollectGroupActivity;
import com.lordatix.plat_collector_lib.page.CollectorGroupGoodsMetrialActivity;
import com.lordatix.plat_collector_lib.page.PublishActivity;
import com.lordatix.plat_collector_lib.page.materical_circle.UserMatericalCircleActivity;
import com.lordatix.plat_collector_lib.page.offical_material_detail.OfficalMaterialDetailActivity;

import java.util.Map;

public class ARouter$$Group$$collect implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The shorter path /collect/group and its longer siblings are separate keys, because the table
    // matches whole strings, not prefixes.
    atlas.put("/collect/group", RouteMeta.build(RouteType.ACTIVITY, CollectGroupActivity.class, "/collect/group", "collect", null, -1, -2147483648));
    atlas.put("/collect/group/material", RouteMeta.build(RouteType.ACTIVITY, CollectorGroupGoodsMetrialActivity.class, "/collect/group/material", "collect", null, -1, -2147483648));
    atlas.put("/collect/group/offical/material/detail", RouteMeta.build(RouteType.ACTIVITY, OfficalMaterialDetailActivity.class, "/collect/group/offical/material/detail", "collect", null, -1, -2147483648));
    atlas.put("/collect/group/publish", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/collect/group/publish", "collect", null, -1, -2147483648));
    // Each entry passes null for typed parameters, priority -1 and extra Integer.MIN_VALUE, like
    // the rest of this group.
    atlas.put("/collect/group/user/materical", RouteMeta.build(RouteType.ACTIVITY, UserMatericalCircleActivity.class, "/collect/group/user/materical", "collect", null, -1, -2147483648));
  }
}
