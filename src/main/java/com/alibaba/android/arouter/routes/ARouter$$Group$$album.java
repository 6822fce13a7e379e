/*
 * Adds the three album activity screens to the route table passed into loadInto, each keyed by the
 * same path it records and filed under group album, the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_album_lib.page.AlbumDetailActivity;
import com.lordatix.plat_album_lib.page.AlbumHomeActivity;
import com.lordatix.plat_album_lib.page.AlbumPreviewActivity;

import java.util.Map;

public class ARouter$$Group$$album implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null gives no typed parameter map, and priority -1 and extra Integer.MIN_VALUE repeat for
    // all three entries.
    atlas.put("/album/detail", RouteMeta.build(RouteType.ACTIVITY, AlbumDetailActivity.class, "/album/detail", "album", null, -1, -2147483648));
    atlas.put("/album/home", RouteMeta.build(RouteType.ACTIVITY, AlbumHomeActivity.class, "/album/home", "album", null, -1, -2147483648));
    atlas.put("/album/preview", RouteMeta.build(RouteType.ACTIVITY, AlbumPreviewActivity.class, "/album/preview", "album", null, -1, -2147483648));
  }
}
