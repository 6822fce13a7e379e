package com.lordatix.plat_cloud_lib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_details_lib.activity.GoodsDetailsActivity;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendToGroupCloudDialogTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private int before;

    @Before
    public void started() {
        before = AppStart.server().requests().size();
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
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

    /** A robot owner's goods detail: 智能发单 opens the dialog with the robot's groupings. */
    private Activity openSmartSend() {
        logIn("token-1003");
        Activity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, GoodsDetailsActivity.createIntent(app, "1")).setup().get();
        AppStart.settle();
        detail.findViewById(com.lordatix.plat_details_lib.R.id.menu_could1).performClick();
        AppStart.settle();
        return detail;
    }

    @Test
    public void smartSendFromTheGoodsDetailReachesThePickedGroup() {
        openSmartSend();
        assertTrue(AppStart.shows("好物推荐群"));
        assertTrue(AppStart.shows("数码分享群"));
        AppStart.click("好物推荐群");
        AppStart.click("确认发送");
        assertEquals(1, count("cloud-ddq-send-message", "group_ids=g1"));
        assertEquals(1, count("cloud-ddq-send-message", "gid=1"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStart.shows("确认发送"));
    }

    @Test
    public void noGroupOrAPastTimeSendsNothingAndASourceIsRemoved() {
        openSmartSend();
        AppStart.click("确认发送");
        assertEquals("请选择要发送的分组", ShadowToast.getTextOfLatestToast());

        // the picker opens at the current minute, which is not later than now
        AppStart.click("定时发送");
        AppStart.click("OK");
        assertEquals("选中的时间必须大于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("cloud-ddq-send-message", ""));

        assertTrue(AppStart.shows("官方好物群"));
        AppStart.click("移除");
        AppStart.click("确定");
        assertEquals(1, count("remove-follow-source", "id=s1"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStart.shows("官方好物群"));
        assertTrue(AppStart.shows("女装特卖群"));
    }
}
