/*
 * Maps the web group's two paths to their activities in the router's atlas. The router reads this
 * table after the root table resolves group "web" to this class. Each RouteMeta repeats its path
 * and the group name so the two stay in agreement.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_web_lib.WebPageActivity;
import com.lordatix.plat_web_lib.WebViewHtmlActivty;

import java.util.Map;

/**
 * Route table for group "web".
 */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/html", RouteMeta.build(RouteType.ACTIVITY, WebViewHtmlActivty.class, "/web/html", "web", null, -1, -2147483648));
    atlas.put("/web/page", RouteMeta.build(RouteType.ACTIVITY, WebPageActivity.class, "/web/page", "web", null, -1, -2147483648));
  }
}
