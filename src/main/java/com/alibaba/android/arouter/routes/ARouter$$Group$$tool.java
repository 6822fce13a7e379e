/*
 * Registers the tool group's nine routes in the route table passed to loadInto: six activities and
 * three dialogs stored as fragments, each keyed by its full path and tagged tool. The
 * oritention/plan paths form a family whose dialogs are reached by their own keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_tools_lib.page.ToolsMarkingListActivity;
import com.lordatix.plat_tools_lib.page.oriention_plan.OritentionPlanActivity;
import com.lordatix.plat_tools_lib.page.oriention_plan.account_manager.AlimmAccountManagerActivity;
import com.lordatix.plat_tools_lib.page.oriention_plan.dialog.CommissionApplyDialog;
import com.lordatix.plat_tools_lib.page.oriention_plan.dialog.apply_conflict.ApplyConflictDialog;
import com.lordatix.plat_tools_lib.page.oriention_plan.dialog.detailapply.AcctountApplyGoodsDialog;
import com.lordatix.plat_tools_lib.page.oriention_plan.self_apply.SelfApplicationActivity;
import com.lordatix.plat_tools_lib.page.parseurl.ParseUrlActivity;
import com.lordatix.plat_tools_lib.page.promotion.PromotionActivity;

import java.util.Map;

public class ARouter$$Group$$tool implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each line writes the path twice, once as the map key and once as the entry's path. If one
    // copy is edited without the other, the key used for lookup and the path stored in the entry
    // disagree.
    atlas.put("/tool/activity/list", RouteMeta.build(RouteType.ACTIVITY, ToolsMarkingListActivity.class, "/tool/activity/list", "tool", null, -1, -2147483648));
    // The extension path opens PromotionActivity; callers pass the path string to the router, not
    // the class name.
    atlas.put("/tool/extension", RouteMeta.build(RouteType.ACTIVITY, PromotionActivity.class, "/tool/extension", "tool", null, -1, -2147483648));
    atlas.put("/tool/oritention/plan", RouteMeta.build(RouteType.ACTIVITY, OritentionPlanActivity.class, "/tool/oritention/plan", "tool", null, -1, -2147483648));
    atlas.put("/tool/oritention/plan/acc_manager", RouteMeta.build(RouteType.ACTIVITY, AlimmAccountManagerActivity.class, "/tool/oritention/plan/acc_manager", "tool", null, -1, -2147483648));
    // The three FRAGMENT entries under oritention/plan give back dialog instances that the caller
    // must show, because the router does not display them.
    atlas.put("/tool/oritention/plan/apply_conflict", RouteMeta.build(RouteType.FRAGMENT, ApplyConflictDialog.class, "/tool/oritention/plan/apply_conflict", "tool", null, -1, -2147483648));
    atlas.put("/tool/oritention/plan/check/account", RouteMeta.build(RouteType.FRAGMENT, AcctountApplyGoodsDialog.class, "/tool/oritention/plan/check/account", "tool", null, -1, -2147483648));
    atlas.put("/tool/oritention/plan/progress", RouteMeta.build(RouteType.FRAGMENT, CommissionApplyDialog.class, "/tool/oritention/plan/progress", "tool", null, -1, -2147483648));
    // self_apply shares the plan prefix with the dialogs above but is an ACTIVITY, so the router
    // starts it rather than returning an object.
    atlas.put("/tool/oritention/plan/self_apply", RouteMeta.build(RouteType.ACTIVITY, SelfApplicationActivity.class, "/tool/oritention/plan/self_apply", "tool", null, -1, -2147483648));
    atlas.put("/tool/parse/url", RouteMeta.build(RouteType.ACTIVITY, ParseUrlActivity.class, "/tool/parse/url", "tool", null, -1, -2147483648));
  }
}
