/*
 * Robolectric tests for the official material post screen, reached through its route with a group
 * id and a material id after the app has started with consent already stored. openPost gives the
 * post activity, and the tests check the group info and material info requests, the download
 * dialog, web promotion with its share panel, and smart send leading to the robot page when no
 * robot exists.
 */
package com.lordatix.plat_collector_lib.page.offical_material_detail;

import static com.lordatix.plat_home_lib.material_circle.MaterialCircleActivityTest.last;
import static com.lordatix.plat_tools_lib.page.IndexToolsNewFragTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_cloud_lib.page.BotSetActivity;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfficalMaterialDetailActivityTest {

    /** From the start (consent given): the official material post materialId of group groupId. */
    static Activity openPost(String groupId, String materialId) {
        // Storing consent as 1 skips the permission dialog, so the launch reaches the main screen.
        SpHelper.put(RuntimeEnvironment.getApplication(), DialogUserPermissionFragment.PREF_FILE,
                DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        Activity main = AppStart.next();
        // The route takes both ids as string extras; the activity returned is the post screen that
        // this navigation starts.
        ARouter.getInstance().build("/collect/group/offical/material/detail")
                .withString("groupId", groupId).withString("materialId", materialId).navigation(main);
        return AppStart.next();
    }

    @Test
    public void postShowsItsGroupAndMaterialThenPromotesAndDownloads() {
        logIn("token-1001");
        // A saved pid, together with the login, lets web promotion go ahead instead of prompting
        // first.
        UserManager.getInstance().savePid("mm_1001_2001_3001");
        FragmentActivity post = (FragmentActivity) openPost("101", "om5");
        assertTrue(last("collect-group-info").contains("collection_group_id=101"));
        assertTrue(last("official-circle-info").contains("material_id=om5"));
        assertTrue(AppStart.describe(post), AppStart.shows("女装素材群1") && AppStart.describe(post).contains("人跟推"));
        assertTrue(AppStart.describe(post).contains("今日好价"));

        AppStart.click("下载素材");
        // The download dialog counts this post's media: two pictures or videos.
        assertTrue(AppStart.shows("共2个图片或视频"));
        AppStart.click("取消");

        // web promotion: the goods' privilege, then the goods-detail service's share panel
        AppStart.click("网页推广");
        String privilege = last("get-privilege");
        assertTrue(privilege, !privilege.isEmpty());
        // Here the share panel is added straight to the activity's fragment manager.
        assertNotNull(post.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment"));
    }

    @Test
    public void smartSendWithoutARobotAsksForTheRobotPage() {
        logIn("token-1001");
        Activity post = openPost("101", "om5");
        AppStart.click("智能发单");
        assertTrue(last("robot-list").startsWith("GET"));
        // The robot page is read from the intent recorded by Robolectric's shadow application, by
        // class name.
        assertEquals(BotSetActivity.class.getName(), shadowOf((Application) RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertTrue(!post.isFinishing());
    }
}
