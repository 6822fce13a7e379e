/*
 * Logs out from the settings screen and checks the effect on the Mine tab. Before, the tab shows
 * the account's nickname. After the logout row is clicked, UserManager reports no login, the
 * settings activity is finishing and the same fragment shows the login prompt. The nickname helper
 * reads the nickname TextView from that fragment's view.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.index.IndexMineFragment;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPersonalSettingActivityTest {

    @Test
    public void logoutFromSettingsClearsTheUserAndTheMineTabOffersLoginAgain() {
        UserBean user = new UserBean();
        user.setToken("token-1001");
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragment mine = IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        assertEquals("小鹿推客", nickname(mine));

        AppStart.click("设置");
        Activity settings = AppStart.next();
        assertTrue(settings instanceof UserPersonalSettingActivity);
        assertTrue(AppStart.shows("退出登录"));

        // The logout row is clicked through its view id rather than through AppStart.click on its
        // text.
        settings.findViewById(R.id.user_personal_setting_layout_logout).performClick();
        AppStart.settle();

        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
        // mine is the fragment opened at the start, so this checks that it updated itself without
        // being opened again.
        assertEquals("登录/注册", nickname(mine));
    }

    private static String nickname(IndexMineFragment mine) {
        return ((TextView) mine.requireView().findViewById(R.id.user_index_mine_tv_nickname)).getText().toString();
    }
}
