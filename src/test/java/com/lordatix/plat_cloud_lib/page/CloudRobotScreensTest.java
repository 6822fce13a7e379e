package com.lordatix.plat_cloud_lib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;
import com.sybezo.union.standin.PayStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudRobotScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private int before;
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
        user.setUser_id(token.replace("token-", ""));
        UserManager.getInstance().saveUserInfo(user);
    }

    private long count(String path, String part) {
        List<String> requests = AppStart.server().requests();
        return requests.subList(before, requests.size()).stream().filter(r -> r.contains(path) && r.contains(part)).count();
    }

    /** Taps a view again only after the click filter's 500 ms. */
    private static void clickLater(String text) throws InterruptedException {
        Thread.sleep(600);
        AppStart.click(text);
    }

    @Test
    public void robotListPausesSendingAndReadsItBack() {
        logIn("token-1003");
        NavigationUtils.toRobotList(main);
        assertTrue(AppStart.next() instanceof BotListConfigActivity);
        assertTrue(AppStart.shows("云发单机器人1"));
        AppStart.click("发单中");
        assertEquals(1, count("robot-update-send-status", "place_id=r1003"));
        assertEquals(2, count("robot-list", ""));
        assertTrue(AppStart.shows("已暂停"));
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
        assertEquals("300", interval.getText().toString());

        interval.setText("100");
        AppStart.click("保存");
        assertEquals("间隔时间请设置在180s-7200s内", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("set-robot-sys", ""));

        interval.setText("600");
        clickLater("保存");
        assertEquals(1, count("set-robot-sys", "follow_limit_time=600"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        NavigationUtils.openAutoSendCircle(main);
        settings = AppStart.next();
        interval = settings.findViewById(com.lordatix.plat_cloud_lib.R.id.tv_send_interval);
        assertEquals("600", interval.getText().toString());
    }

    @Test
    public void buyingARobotEndsUnpaidUntilThePaymentServiceSaysPaid() throws InterruptedException {
        logIn("token-1004");
        NavigationUtils.openRobotPage(main);
        assertTrue(AppStart.next() instanceof BotSetActivity);
        assertTrue(AppStart.shows("您还没有机器人"));
        AppStart.click("购买机器人");
        assertTrue(AppStart.next() instanceof BuyBotActivity);
        assertTrue(AppStart.shows("30天"));
        AppStart.click("立即支付 ¥99.0");
        assertEquals(1, count("create-order", "day=30"));
        assertEquals("订单未支付，请完成支付后再试", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.next());

        List<String> orders = PayStandIn.orders();
        PayStandIn.pay(orders.get(orders.size() - 1));
        clickLater("立即支付 ¥99.0");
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
        AppStart.settle();
        AppStart.click("官方精选圈");
        AppStart.click("保存");
        assertEquals(1, count("save-circle-follow-source", "ids=c1"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Bundle args = new Bundle();
        args.putString("content", "连衣裙 1号 到手16.9");
        DialogFragment send = (DialogFragment) ARouter.getInstance().build("/cloud/auto/send/circle").with(args).navigation();
        send.show(host.getSupportFragmentManager(), "SendOrderWechatCircleDialog");
        AppStart.settle();
        assertTrue(AppStart.shows("连衣裙 1号 到手16.9"));
        AppStart.click("立即发圈");
        assertEquals(1, count("send-circle", "content=连衣裙 1号 到手16.9"));
        assertEquals("已提交，机器人将为您发圈", ShadowToast.getTextOfLatestToast());

        // without text the robot has nothing to post: the server's answer
        ((DialogFragment) ARouter.getInstance().build("/cloud/auto/send/friend_circle").navigation())
                .show(host.getSupportFragmentManager(), "SendFriendCircleDialogFragment");
        AppStart.settle();
        clickLater("立即发圈");
        assertEquals("发圈内容不能为空(0)", ShadowToast.getTextOfLatestToast());
    }
}
