/*
 * Checks the gift list screen opened from the Mine tab. It asks tlj-list for page 1 of types 1, 2
 * and 3. Stopping a gift through its confirm dialog calls stop-tlj-receive for id t1 and drops
 * that gift from the list. A second test builds the screen directly, opens the stop dialog and
 * recreates the activity, as a rotation does. It then expects the dialog to be gone and the stop
 * to be asked for again from a new dialog. The asked helper matches a taobaoapi GET by path and
 * needs every given parameter.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserMyTljTest {

    @Test
    public void theGiftListShowsEachStateAndAStoppedGiftLeavesTheSendingList() {
        UserBean user = new UserBean();
        user.setToken("token-1001");
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        AppStart.click("我的淘礼金");
        Activity gifts = AppStart.next();
        assertTrue(gifts instanceof UserMyTljActivity);
        for (String type : new String[]{"type=1", "type=2", "type=3"}) {
            // The type string is the failure message, so a missing request names its type.
            assertTrue(type, asked("tlj-list", type, "page=1"));
        }
        assertTrue(AppStart.shows("礼金 零食大礼包 2号"));

        AppStart.click("停止发放");
        AppStart.click("确定");
        assertTrue(asked("stop-tlj-receive", "id=t1"));
        assertFalse(AppStart.shows("礼金 零食大礼包 2号"));
    }

    @Test
    public void aStopDialogOpenWhenTheScreenTurnsClosesAndTheStopIsAskedAgain() {
        UserBean user = new UserBean();
        user.setToken("token-1001");
        UserManager.getInstance().saveUserInfo(user);
        AppStart.launch();
        // Here the screen is built directly with Robolectric after AppStart.launch(), not reached
        // through the Mine tab.
        ActivityController<UserMyTljActivity> gifts = Robolectric.buildActivity(UserMyTljActivity.class).setup();
        AppStart.settle();
        AppStart.click("停止发放");
        // turned, as a rotation does: the dialog, which cannot stop the gift any more, is gone
        gifts.recreate();
        AppStart.settle();
        // The confirm text belongs to the stop dialog; after recreate it must no longer be on
        // screen.
        assertFalse(AppStart.shows("确定停止发放该淘礼金吗？"));
        AppStart.click("停止发放");
        AppStart.click("确定");
        assertTrue(asked("stop-tlj-receive", "id=t1"));
    }

    private static boolean asked(String path, String... params) {
        // The trailing ? fixes the path, so a longer path that starts with it does not match.
        // allMatch over no params is true, which leaves only the path check.
        return AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET taobaoapi/" + path + "?")
                && java.util.Arrays.stream(params).allMatch(r::contains));
    }
}
