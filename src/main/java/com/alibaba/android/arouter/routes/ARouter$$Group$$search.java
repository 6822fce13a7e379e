/*
 * Registers one route, /search/goods, mapping to SearchActivity as an activity in group search;
 * loadInto only adds that entry to the table passed in and reads nothing else.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_search_lib.SearchActivity;

import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/goods", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/goods", "search", null, -1, -2147483648));
  }
}
