/*
 * Registers three home group routes in the supplied route table, two activities and one dialog
 * stored as a fragment, each keyed by its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_home_lib.dialog.BuyGoodsTipDialog;
import com.lordatix.plat_home_lib.index.activity.IndexActivity;
import com.lordatix.plat_home_lib.material_circle.MaterialCircleActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups must use this path spelled exactly as written, bug_goods included. As a FRAGMENT
    // entry it returns the dialog instance, which the caller must show.
    atlas.put("/home/bug_goods/tip", RouteMeta.build(RouteType.FRAGMENT, BuyGoodsTipDialog.class, "/home/bug_goods/tip", "home", null, -1, -2147483648));
    atlas.put("/home/index", RouteMeta.build(RouteType.ACTIVITY, IndexActivity.class, "/home/index", "home", null, -1, -2147483648));
    atlas.put("/home/material_circlr", RouteMeta.build(RouteType.ACTIVITY, MaterialCircleActivity.class, "/home/material_circlr", "home", null, -1, -2147483648));
  }
}
