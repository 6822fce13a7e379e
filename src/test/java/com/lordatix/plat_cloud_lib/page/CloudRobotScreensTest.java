/*
 * Robolectric tests of the cloud robot screens. Each test starts from a launched main screen and
 * logs in by token, with token-1003 as a robot owner and token-1004 as a user without one. They
 * reach goods-detail smart sending, the robot list, chat grouping, PID picking, interval and
 * template settings, robot purchase and the circle dialogs. count reads only requests logged after
 * the @Before step, so earlier tests' traffic never counts. clickLater waits out the click filter
 * whenever a test taps the same control twice in quick succession.
 */
package com.lordatix.plat_cloud_lib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_details_lib.activity.GoodsDetailsActivity;
import com.lordatix.plat_user_lib.page.personal.UserPidManagerActivity;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;
import com.sybezo.union.standin.PayStandIn;

import constants.BundleKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudRobotScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Size of the server's request log at setup; count starts here.
     */
    private int before;
    /**
     * The screen launch started, used as the starting context for NavigationUtils.
     */
    private Activity main;

    @Before
    public void started() {
        before = AppStart.server().requests().size();
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        main = AppStart.next();
    }

    private static void logIn(String token) {
        UserBean user = new UserBean();
        user.setToken(token);
        // The user id is the token without its prefix, e.g. "token-1003" gives "1003".
        user.setUser_id(token.replace("token-", ""));
        UserManager.getInstance().saveUserInfo(user);
    }

    private long count(String path, String part) {
        List<String> requests = AppStart.server().requests();
        // A request counts when it contains both the path and part; an empty part counts every
        // request on the path.
        return requests.subList(before, requests.size()).stream().filter(r -> r.contains(path) && r.contains(part)).count();
    }

    /** Taps a view again only after the click filter's 500 ms. */
    private static void clickLater(String text) throws InterruptedException {
        // Real time, because the filter measures elapsed time; 600 ms is 100 ms past it.
        Thread.sleep(600);
        AppStart.click(text);
    }

    /** A robot owner's goods detail: 智能发单 opens the dialog with the robot's groupings. */
    private void openSmartSend() {
        logIn("token-1003");
        Activity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, GoodsDetailsActivity.createIntent(app, "1")).setup().get();
        AppStart.settle();
        // The detail's menu_could1 view opens the smart-send dialog for this owner.
        detail.findViewById(com.lordatix.plat_details_lib.R.id.menu_could1).performClick();
        AppStart.settle();
    }

    @Test
    public void smartSendFromTheGoodsDetailReachesThePickedGroup() {
        openSmartSend();
        assertTrue(AppStart.shows("好物推荐群"));
        assertTrue(AppStart.shows("数码分享群"));
        AppStart.click("好物推荐群");
        AppStart.click("确认发送");
        // Group 1 is sent both as group_ids and as gid, each exactly once.
        assertEquals(1, count("cloud-ddq-send-message", "group_ids=1"));
        assertEquals(1, count("cloud-ddq-send-message", "gid=1"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // After a successful send the dialog is closed, so its button text is gone.
        assertFalse(AppStart.shows("确认发送"));
    }

    @Test
    public void noGroupOrAPastTimeSendsNothingAndASourceIsRemoved() {
        openSmartSend();
        AppStart.click("确认发送");
        assertEquals("请选择要发送的分组", ShadowToast.getTextOfLatestToast());

        // the picker opens at the current minute, which is not later than now
        AppStart.click("定时发送");
        // Accepting the picker unchanged gives a time that is not later than now, so nothing is
        // scheduled.
        AppStart.click("OK");
        assertEquals("选中的时间必须大于当前时间", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertEquals(0, count("cloud-ddq-send-message", ""));

        assertTrue(AppStart.shows("官方好物群"));
        AppStart.click("移除");
        AppStart.click("确定");
        // Removing asks for confirmation; source s1 is removed only after 确定.
        assertEquals(1, count("remove-follow-source", "id=s1"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStart.shows("官方好物群"));
        // Only the removed source leaves the list; the other stays.
        assertTrue(AppStart.shows("女装特卖群"));
    }

    @Test
    public void robotListPausesSendingAndReadsItBack() {
        logIn("token-1003");
        NavigationUtils.toRobotList(main);
        assertTrue(AppStart.next() instanceof BotListConfigActivity);
        assertTrue(AppStart.shows("云发单机器人1"));
        AppStart.click("发单中");
        // The toggle names the robot as place_id r1003, built from the user id.
        assertEquals(1, count("robot-update-send-status", "place_id=r1003"));
        // The list is read twice, once on opening and once after the status change, which is why
        // its label changes.
        assertEquals(2, count("robot-list", ""));
        assertTrue(AppStart.shows("已暂停"));
    }

    @Test
    public void chatsAreSearchedPickedAndAddedToAGrouping() {
        logIn("token-1003");
        NavigationUtils.toRobotList(main);
        FragmentActivity list = (FragmentActivity) AppStart.next();
        AppStart.click("添加群聊");
        assertTrue(AppStart.shows("好物推荐群 - 添加群聊"));
        AppStart.click("确定添加");
        // With nothing picked, confirming is refused before any request.
        assertEquals("请选择要添加的群", ShadowToast.getTextOfLatestToast());
        // a search shows the chats whose name holds the words; picks stay as the list changes
        AppStart.click("好物1群");
        EditText search = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("AddGroupChatBottomDialogFragment"))
                .requireView().findViewById(com.lordatix.plat_cloud_lib.R.id.group_name_text);
        search.setText("数码");
        AppStart.click("搜索");
        assertTrue(AppStart.shows("数码交流群"));
        // The search hides chats whose names lack the words.
        assertFalse(AppStart.shows("好物2群"));
        AppStart.click("数码交流群");
        // Clearing the search brings back the full list, with 好物1群 still picked beside the
        // searched chat.
        search.setText("");
        AppStart.settle();
        // The list-read count before confirming, so the check below sees reads caused by the add.
        long listed = count("robot-list", "");
        AppStart.click("确定添加");
        // Both picks, one made before the search and one after it, go out together.
        assertEquals(1, count("insert-grouping", "group_ids=101,103"));
        assertEquals(1, count("insert-grouping", "grouping_id=1"));
        assertEquals("添加群聊成功", ShadowToast.getTextOfLatestToast());
        // event 70006: the robot list is read again
        assertTrue(count("robot-list", "") > listed);
    }

    @Test
    public void robotPidPickerAddsAPidOnlyWithATaobaoAuthorization() throws InterruptedException {
        logIn("token-1003");
        // Set before opening the list so the picker reads the no-authorization state.
        UserManager.getInstance().setAuthState(BundleKeys.AuthState.NO_AUTH);
        NavigationUtils.toRobotList(main);
        AppStart.next();
        AppStart.click("推广位：未设置");
        // Opening the picker loads the user's configured PIDs with conf_type=3.
        assertEquals(1, count("tb-config-list", "conf_type=3"));
        AppStart.click("添加推广位");
        assertEquals("您需要进行淘宝授权才能获得佣金", ShadowToast.getTextOfLatestToast());
        // Without authorization the tap only toasts; no screen is started.
        assertNull(AppStart.next());
        // the user holds no PID: done picks nothing to save
        AppStart.click("完成");
        assertEquals(0, count("robot-pid-set", ""));

        // authorized: the PID manager opens
        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID);
        AppStart.click("推广位：未设置");
        // The same button was tapped moments before, so the tap waits out the filter.
        clickLater("添加推广位");
        // Read straight from the started-activity queue to get the class of the screen started.
        assertEquals(UserPidManagerActivity.class.getName(), shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
        // The picker closes as the PID manager opens.
        assertFalse(AppStart.shows("添加推广位"));
    }

    @Test
    public void momentsIntervalOutside180To7200IsRefusedAndOneInsideIsSavedAndReadBack() throws InterruptedException {
        logIn("token-1003");
        NavigationUtils.toRobotList(main);
        AppStart.next();
        AppStart.click("通用设置");
        Activity settings = AppStart.next();
        assertTrue(settings instanceof RobotGeneralSettingActivity);
        EditText interval = settings.findViewById(com.lordatix.plat_cloud_lib.R.id.tv_send_interval);
        // The interval field starts at the stored value of 300.
        assertEquals("300", interval.getText().toString());

        interval.setText("100");
        AppStart.click("保存");
        assertEquals("间隔时间请设置在180s-7200s内", ShadowToast.getTextOfLatestToast());
        // 100 is below the 180 s floor, so nothing is saved.
        assertEquals(0, count("set-robot-sys", ""));

        interval.setText("600");
        // The save button was just tapped, so the filter must pass first.
        clickLater("保存");
        assertEquals(1, count("set-robot-sys", "follow_limit_time=600"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the settings screen.
        assertTrue(settings.isFinishing());

        NavigationUtils.openAutoSendCircle(main);
        settings = AppStart.next();
        interval = settings.findViewById(com.lordatix.plat_cloud_lib.R.id.tv_send_interval);
        // Opened from another entry, the screen reads back the saved 600.
        assertEquals("600", interval.getText().toString());
    }

    @Test
    public void templatesOfTheRobotPageAreEditedSavedAndReadBack() {
        logIn("token-1003");
        NavigationUtils.openRobotPage(main);
        BotSetActivity page = (BotSetActivity) AppStart.next();
        assertTrue(AppStart.shows("我的机器人：1个"));
        // The WeChat template editor is the fragment tagged wx.
        EditText wx = page.getSupportFragmentManager().findFragmentByTag("wx").requireView()
                .findViewById(com.lordatix.plat_cloud_lib.R.id.edit_content);
        assertEquals("{标题}\n券后价：{券后价}\n#微信淘口令#", wx.getText().toString());
        wx.setText("{标题} 好价 ");
        // The cursor is put at the end so the tag button appends rather than inserts at the start.
        wx.setSelection(wx.length());
        AppStart.click("#二合一短链#");
        assertEquals("{标题} 好价 #二合一短链#", wx.getText().toString());
        AppStart.click("保存模版");
        // The edited template is sent as tpl_wx, with the inserted tag in place.
        assertEquals(1, count("detail-save-tpl", "tpl_wx={标题} 好价 #二合一短链#"));
        assertEquals("模版已保存", ShadowToast.getTextOfLatestToast());

        NavigationUtils.openRobotPage(main);
        page = (BotSetActivity) AppStart.next();
        wx = page.getSupportFragmentManager().findFragmentByTag("wx").requireView()
                .findViewById(com.lordatix.plat_cloud_lib.R.id.edit_content);
        // A fresh page loads the saved template from the server.
        assertEquals("{标题} 好价 #二合一短链#", wx.getText().toString());
        assertEquals("{标题} 好价 #二合一短链#", page.p);
    }

    @Test
    public void buyingARobotEndsUnpaidUntilThePaymentServiceSaysPaid() throws InterruptedException {
        logIn("token-1004");
        NavigationUtils.openRobotPage(main);
        assertTrue(AppStart.next() instanceof BotSetActivity);
        // token-1004 has no robot, so the page offers a purchase.
        assertTrue(AppStart.shows("您还没有机器人"));
        AppStart.click("购买机器人");
        assertTrue(AppStart.next() instanceof BuyBotActivity);
        assertTrue(AppStart.shows("30天"));
        AppStart.click("立即支付 ¥99.0");
        assertEquals(1, count("create-order", "day=30"));
        // The order is created for 30 days but is not yet paid, so no result screen opens.
        assertEquals("订单未支付，请完成支付后再试", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.next());

        List<String> orders = PayStandIn.orders();
        // Marks the newest order as paid.
        PayStandIn.pay(orders.get(orders.size() - 1));
        clickLater("立即支付 ¥99.0");
        // The retry checks the same order; still one create-order request.
        assertEquals(1, count("create-order", ""));
        assertTrue(AppStart.next() instanceof PayResultActivity);
        assertTrue(AppStart.shows("购买成功"));
        assertTrue(AppStart.shows("再次购买"));
        assertTrue(AppStart.shows("设置机器人"));
    }

    @Test
    public void followAndMomentsDialogsOfTheCloudTableSaveAndSend() throws InterruptedException {
        logIn("token-1003");
        FragmentActivity host = (FragmentActivity) main;
        ((DialogFragment) ARouter.getInstance().build("/cloud/bot/follow/circle").navigation())
                .show(host.getSupportFragmentManager(), "FollowCircleDialog");
        // The route returns the dialog, which is shown on the main screen by hand.
        AppStart.settle();
        AppStart.click("官方精选圈");
        AppStart.click("保存");
        // The picked circle is saved as ids=c1.
        assertEquals(1, count("save-circle-follow-source", "ids=c1"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Bundle args = new Bundle();
        // Passed as the dialog's content argument and shown for editing before posting.
        args.putString("content", "连衣裙 1号 到手16.9");
        DialogFragment send = (DialogFragment) ARouter.getInstance().build("/cloud/auto/send/circle").with(args).navigation();
        send.show(host.getSupportFragmentManager(), "SendOrderWechatCircleDialog");
        AppStart.settle();
        assertTrue(AppStart.shows("连衣裙 1号 到手16.9"));
        AppStart.click("立即发圈");
        // The text is posted as it was passed in.
        assertEquals(1, count("send-circle", "content=连衣裙 1号 到手16.9"));
        assertEquals("已提交，机器人将为您发圈", ShadowToast.getTextOfLatestToast());

        // without text the robot has nothing to post: the server's answer
        ((DialogFragment) ARouter.getInstance().build("/cloud/auto/send/friend_circle").navigation())
                .show(host.getSupportFragmentManager(), "SendFriendCircleDialogFragment");
        // This dialog is opened without content.
        AppStart.settle();
        // 立即发圈 was tapped just before, so the tap waits out the filter.
        clickLater("立即发圈");
        // The refusal comes from the server's answer, code included, not from a local check.
        assertEquals("发圈内容不能为空(0)", ShadowToast.getTextOfLatestToast());
    }
}
