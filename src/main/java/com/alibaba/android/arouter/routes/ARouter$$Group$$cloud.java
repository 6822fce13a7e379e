/*
 * Registers the cloud group routes: loadInto puts twelve entries into the supplied route table,
 * five for activities and seven for dialog or fragment classes, each keyed by its own path and
 * filed under group cloud. The table is a Map, so putting a path that is already present replaces
 * the earlier entry; each path string must stay unique across every group that fills the same
 * table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordatix.plat_cloud_lib.dialog.AutoSendCircleTipDialogFrag;
import com.lordatix.plat_cloud_lib.dialog.ManualSendMatericalCircleDialogFrag;
import com.lordatix.plat_cloud_lib.dialog.SendToGroupCloudDialog;
import com.lordatix.plat_cloud_lib.dialog.follow.FollowCircleDialog;
import com.lordatix.plat_cloud_lib.dialog.follow.friend.FollowFriendDialog;
import com.lordatix.plat_cloud_lib.dialog.send_wx_circle.SendOrderWechatCircleDialog;
import com.lordatix.plat_cloud_lib.page.BotListConfigActivity;
import com.lordatix.plat_cloud_lib.page.BotSetActivity;
import com.lordatix.plat_cloud_lib.page.BuyBotActivity;
import com.lordatix.plat_cloud_lib.page.PayResultActivity;
import com.lordatix.plat_cloud_lib.page.RobotGeneralSettingActivity;
import com.lordatix.plat_collector_lib.dialog.send_friend_circle.SendFriendCircleDialogFragment;

import java.util.Map;

public class ARouter$$Group$$cloud implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // FRAGMENT entries are not started like activities: the router creates an instance of the
    // class and hands it back to the caller, who has to show the dialog itself.
    atlas.put("/cloud/auto/send/circle", RouteMeta.build(RouteType.FRAGMENT, SendOrderWechatCircleDialog.class, "/cloud/auto/send/circle", "cloud", null, -1, -2147483648));
    // This destination comes from the collector library package but is filed under cloud, so it is
    // reached by this cloud path and loaded with this group.
    atlas.put("/cloud/auto/send/friend_circle", RouteMeta.build(RouteType.FRAGMENT, SendFriendCircleDialogFragment.class, "/cloud/auto/send/friend_circle", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/auto/send/materical/tip", RouteMeta.build(RouteType.FRAGMENT, AutoSendCircleTipDialogFrag.class, "/cloud/auto/send/materical/tip", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/bot/follow/circle", RouteMeta.build(RouteType.FRAGMENT, FollowCircleDialog.class, "/cloud/bot/follow/circle", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/bot/follow/circle/friend", RouteMeta.build(RouteType.FRAGMENT, FollowFriendDialog.class, "/cloud/bot/follow/circle/friend", "cloud", null, -1, -2147483648));
    // Paths under /cloud/bot mix activity and fragment destinations, so the type recorded in each
    // entry decides how navigation treats it, not the path.
    atlas.put("/cloud/bot/list", RouteMeta.build(RouteType.ACTIVITY, BotListConfigActivity.class, "/cloud/bot/list", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/bot/setting", RouteMeta.build(RouteType.ACTIVITY, BotSetActivity.class, "/cloud/bot/setting", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/buy/bot", RouteMeta.build(RouteType.ACTIVITY, BuyBotActivity.class, "/cloud/buy/bot", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/manual/send/materical/circle", RouteMeta.build(RouteType.FRAGMENT, ManualSendMatericalCircleDialogFrag.class, "/cloud/manual/send/materical/circle", "cloud", null, -1, -2147483648));
    // Lookup is by exact string, so callers must use the path spelled as written here, resulte
    // included.
    atlas.put("/cloud/pay/resulte", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/cloud/pay/resulte", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/robot/general/setting", RouteMeta.build(RouteType.ACTIVITY, RobotGeneralSettingActivity.class, "/cloud/robot/general/setting", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/send/order", RouteMeta.build(RouteType.FRAGMENT, SendToGroupCloudDialog.class, "/cloud/send/order", "cloud", null, -1, -2147483648));
  }
}
