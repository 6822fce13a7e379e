/*
 * Registers six data group activities in the route table given to loadInto, each keyed by its full
 * path and tagged data. The entries go into a Map, so the order of the put calls does not affect
 * lookup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_data_lib.page.billing_records.BillingRecordsActivity;
import com.lordatix.plat_data_lib.page.data_frag.DataIncomeActivity;
import com.lordatix.plat_data_lib.page.filter_comb.FilterCombActivity;
import com.lordatix.plat_data_lib.page.order_rank.OrderRankActivity;
import com.lordatix.plat_data_lib.page.order_rank_jd.JdOrdeRankActivity;
import com.lordatix.plat_data_lib.page.order_search.OrderSearchActivity;

import java.util.Map;

public class ARouter$$Group$$data implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/data/billing/records", RouteMeta.build(RouteType.ACTIVITY, BillingRecordsActivity.class, "/data/billing/records", "data", null, -1, -2147483648));
    atlas.put("/data/filter/comb", RouteMeta.build(RouteType.ACTIVITY, FilterCombActivity.class, "/data/filter/comb", "data", null, -1, -2147483648));
    // Three routes share /data/order and differ only in the last segment, and each points to its
    // own activity class.
    atlas.put("/data/order/order_search", RouteMeta.build(RouteType.ACTIVITY, OrderSearchActivity.class, "/data/order/order_search", "data", null, -1, -2147483648));
    atlas.put("/data/order/rank", RouteMeta.build(RouteType.ACTIVITY, OrderRankActivity.class, "/data/order/rank", "data", null, -1, -2147483648));
    atlas.put("/data/order/rank_jd", RouteMeta.build(RouteType.ACTIVITY, JdOrdeRankActivity.class, "/data/order/rank_jd", "data", null, -1, -2147483648));
    // The income route sits outside the /data/order paths but belongs to the same group, because
    // the group argument, data, is what files it.
    atlas.put("/data/income", RouteMeta.build(RouteType.ACTIVITY, DataIncomeActivity.class, "/data/income", "data", null, -1, -2147483648));
  }
}
