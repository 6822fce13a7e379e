/*
 * Registers the user module's pages with the router so each can be opened by a path string: login
 * pages, the tb, jd and pdd authorization pages, feedback, messages, favourites and other personal
 * pages. loadInto adds entries to the atlas map the router passes in, keyed by path. Each
 * RouteMeta repeats that path and the group name "user", which must equal the key under which
 * ARouter$$Root$$app registers this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_user_lib.page.account.UserLoginByCodeActivity;
import com.lordatix.plat_user_lib.page.UnbindTbAuthActivity;
import com.lordatix.plat_user_lib.dialog.NoTbAuthDialog;
import com.lordatix.plat_user_lib.page.auth_manager.AuthDetailActivity;
import com.lordatix.plat_user_lib.page.auth_manager.AuthManagerActivity;
import com.lordatix.plat_user_lib.page.auth_manager.jd_auth.JdAuthManagerActivity;
import com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add_auth.AddJDAuthActivity;
import com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add.AddJDExtensionActivity;
import com.lordatix.plat_user_lib.page.auth_manager.tb_auth.add.AddTbExtensionActivity;
import com.lordatix.plat_user_lib.page.auth_manager.pdd_auth.PddAuthManagerActivity;
import com.lordatix.plat_user_lib.page.auth_manager.tb_auth.TbAuthManagerActivity;
import com.lordatix.plat_user_lib.page.account.UserLoginByPswActivity;
import com.lordatix.plat_user_lib.page.msgcenter.MsgCenterActivity;
import com.lordatix.plat_user_lib.page.onekeylogin.UserLoginByUmVerifyActivity;
import com.lordatix.plat_user_lib.page.personal.UserFeedbackActivity;
import com.lordatix.plat_user_lib.page.personal.UserFeedbackListActivity;
import com.lordatix.plat_user_lib.page.personal.UserFavoriteListActivity;
import com.lordatix.plat_user_lib.page.personal.UserMyTljActivity;
import com.lordatix.plat_user_lib.page.personal.UserFoodGoodsListActivity;
import com.lordatix.plat_user_lib.page.personal.UserHighCIntroActivity;
import com.lordatix.plat_user_lib.page.personal.UserPidAddActivity;
import com.lordatix.plat_user_lib.page.personal.UserPidManagerActivity;
import com.lordatix.plat_user_lib.page.personal.UserPreferInitActivity;
import com.lordatix.plat_user_lib.page.usercenter.UserCenterActivity;
import com.lordatix.plat_user_lib.page.personal.UserAddAppKeyActivity;
import com.lordatix.plat_user_lib.page.personal.PrivacySettingActivity;
import com.lordatix.plat_user_lib.page.personal.UserNewIntroActivity;
import com.lordatix.plat_user_lib.page.personal.UserSuperRedActivity;
import com.lordatix.plat_user_lib.page.advanced_strategy.AdvancedStrategyActivity;

import java.util.Map;

/**
 * Route table for group "user".
 */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * The router calls this when a path of group user is first needed. It only puts entries, so
   * anything already in atlas stays unless a path here replaces it.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes type, destination class, path, group, parameter types, priority and
    // extra, in that order. A null parameter-type map means no typed extras are registered for
    // this page.
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, UserLoginByPswActivity.class, "/user/login", "user", null, -1, -2147483648));
    // The key keeps the spelling rigister. Lookup matches the whole string, so callers must use it
    // exactly as written here.
    atlas.put("/user/login/rigister", RouteMeta.build(RouteType.ACTIVITY, UserLoginByCodeActivity.class, "/user/login/rigister", "user", null, -1, -2147483648));
    // This path stands apart from /user/login, so callers choose between the login pages only by
    // the string they navigate to.
    atlas.put("/user/oneKeyLogin", RouteMeta.build(RouteType.ACTIVITY, UserLoginByUmVerifyActivity.class, "/user/oneKeyLogin", "user", null, -1, -2147483648));
    atlas.put("/user/auth/manager", RouteMeta.build(RouteType.ACTIVITY, AuthManagerActivity.class, "/user/auth/manager", "user", null, -1, -2147483648));
    // Paths need not follow the class packages: these three managers sit under /user/taobao,
    // /user/pdd and /user/jd, while their classes all live in auth_manager subpackages.
    atlas.put("/user/taobao/auth", RouteMeta.build(RouteType.ACTIVITY, TbAuthManagerActivity.class, "/user/taobao/auth", "user", null, -1, -2147483648));
    atlas.put("/user/pdd/auth", RouteMeta.build(RouteType.ACTIVITY, PddAuthManagerActivity.class, "/user/pdd/auth", "user", null, -1, -2147483648));
    atlas.put("/user/jd/auth", RouteMeta.build(RouteType.ACTIVITY, JdAuthManagerActivity.class, "/user/jd/auth", "user", null, -1, -2147483648));
    atlas.put("/user/auth/detail", RouteMeta.build(RouteType.ACTIVITY, AuthDetailActivity.class, "/user/auth/detail", "user", null, -1, -2147483648));
    // The path says delete while the class says unbind, so find callers by the path string rather
    // than the class name.
    atlas.put("/user/delete/auth", RouteMeta.build(RouteType.ACTIVITY, UnbindTbAuthActivity.class, "/user/delete/auth", "user", null, -1, -2147483648));
    atlas.put("/user/auth/add_jd_auth", RouteMeta.build(RouteType.ACTIVITY, AddJDAuthActivity.class, "/user/auth/add_jd_auth", "user", null, -1, -2147483648));
    atlas.put("/user/feedback", RouteMeta.build(RouteType.ACTIVITY, UserFeedbackActivity.class, "/user/feedback", "user", null, -1, -2147483648));
    atlas.put("/user/feedback/list", RouteMeta.build(RouteType.ACTIVITY, UserFeedbackListActivity.class, "/user/feedback/list", "user", null, -1, -2147483648));
    atlas.put("/user/msg/center", RouteMeta.build(RouteType.ACTIVITY, MsgCenterActivity.class, "/user/msg/center", "user", null, -1, -2147483648));
    // the favourites (the older UserFavoriteListActivity is the fuller copy of FavoriteListActivity)
    atlas.put("/user/mine/favorite", RouteMeta.build(RouteType.ACTIVITY, UserFavoriteListActivity.class, "/user/mine/favorite", "user", null, -1, -2147483648));
    // The tb and jd add-extension pages share the /user/auth prefix, though their classes sit in
    // tb_auth.add and jd_auth.add.
    atlas.put("/user/auth/add_tb_extension", RouteMeta.build(RouteType.ACTIVITY, AddTbExtensionActivity.class, "/user/auth/add_tb_extension", "user", null, -1, -2147483648));
    atlas.put("/user/auth/add_jd_extension", RouteMeta.build(RouteType.ACTIVITY, AddJDExtensionActivity.class, "/user/auth/add_jd_extension", "user", null, -1, -2147483648));
    // This is the only FRAGMENT entry in the group. For this type, the router's navigation creates
    // and returns a NoTbAuthDialog instance instead of starting an activity, so the caller has to
    // show it.
    atlas.put("/user/auth/no_tb", RouteMeta.build(RouteType.FRAGMENT, NoTbAuthDialog.class, "/user/auth/no_tb", "user", null, -1, -2147483648));
    atlas.put("/user/tlj/list", RouteMeta.build(RouteType.ACTIVITY, UserMyTljActivity.class, "/user/tlj/list", "user", null, -1, -2147483648));
    // The foot path opens UserFoodGoodsListActivity. The names differ, so search by path when
    // tracing where this page is opened.
    atlas.put("/user/mine/foot", RouteMeta.build(RouteType.ACTIVITY, UserFoodGoodsListActivity.class, "/user/mine/foot", "user", null, -1, -2147483648));
    atlas.put("/user/preference", RouteMeta.build(RouteType.ACTIVITY, UserPreferInitActivity.class, "/user/preference", "user", null, -1, -2147483648));
    atlas.put("/user/center", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/user/center", "user", null, -1, -2147483648));
    atlas.put("/user/high/desc", RouteMeta.build(RouteType.ACTIVITY, UserHighCIntroActivity.class, "/user/high/desc", "user", null, -1, -2147483648));
    atlas.put("/user/tlj/appkey", RouteMeta.build(RouteType.ACTIVITY, UserAddAppKeyActivity.class, "/user/tlj/appkey", "user", null, -1, -2147483648));
    atlas.put("/user/privacy", RouteMeta.build(RouteType.ACTIVITY, PrivacySettingActivity.class, "/user/privacy", "user", null, -1, -2147483648));
    atlas.put("/user/pid/manager", RouteMeta.build(RouteType.ACTIVITY, UserPidManagerActivity.class, "/user/pid/manager", "user", null, -1, -2147483648));
    atlas.put("/user/pid/add", RouteMeta.build(RouteType.ACTIVITY, UserPidAddActivity.class, "/user/pid/add", "user", null, -1, -2147483648));
    atlas.put("/user/new/guide", RouteMeta.build(RouteType.ACTIVITY, UserNewIntroActivity.class, "/user/new/guide", "user", null, -1, -2147483648));
    atlas.put("/user/super/red", RouteMeta.build(RouteType.ACTIVITY, UserSuperRedActivity.class, "/user/super/red", "user", null, -1, -2147483648));
    // Every path in this table is distinct. A new page needs an unused path, because Map.put keeps
    // only the last value for a repeated key and would drop the earlier route.
    atlas.put("/user/advanced/strategy", RouteMeta.build(RouteType.ACTIVITY, AdvancedStrategyActivity.class, "/user/advanced/strategy", "user", null, -1, -2147483648));
  }
}
