/*
 * Tells the router which class holds each group's routes, so a group's table is loaded only when
 * one of its paths is first used. Each key must equal the group name used inside that class's
 * entries, e.g. "user" here and the "user" passed to every RouteMeta in ARouter$$Group$$user.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table: each route group of the app and the class holding its routes.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("web", ARouter$$Group$$web.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("goodslib", ARouter$$Group$$goodslib.class);
    routes.put("goods", ARouter$$Group$$goods.class);
    routes.put("tool", ARouter$$Group$$tool.class);
    routes.put("data", ARouter$$Group$$data.class);
    routes.put("cloud", ARouter$$Group$$cloud.class);
    routes.put("album", ARouter$$Group$$album.class);
    routes.put("collect", ARouter$$Group$$collect.class);
  }
}
