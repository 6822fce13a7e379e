/*
 * Registers the single goodslib route, /goodslib/home, as an activity entry in the route table
 * passed to loadInto, filed under group goodslib with null parameters, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_goods_lib.GoodsLibActivity;

import java.util.Map;

public class ARouter$$Group$$goodslib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/goodslib/home", RouteMeta.build(RouteType.ACTIVITY, GoodsLibActivity.class, "/goodslib/home", "goodslib", null, -1, -2147483648));
  }
}
