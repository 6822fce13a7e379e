/*
 * Tests the Mine tab before and after a password login. It also provides openMineTab and mineTab,
 * which the other screen tests use as their starting point. openMineTab stores the consent
 * preference, launches the app and taps the tab. mineTab climbs from the tab's title view to the
 * view that takes clicks, taps it, and returns the visible IndexMineFragment.
 */
package com.lordatix.plat_user_lib.page.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_user_lib.page.account.LoginScreensTest;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexMineFragmentTest {

    @Test
    public void mineTabOffersLoginLoggedOutAndShowsTheUserFromUserInfoLoggedIn() {
        IndexMineFragment mine = openMineTab(RuntimeEnvironment.getApplication());
        assertTrue(AppStart.shows("登录/注册"));
        AppStart.click("登录/注册");
        // passwordLogin and loginWith come from the login tests. The settle afterwards lets the
        // user-info request complete before the tab is read.
        Activity login = LoginScreensTest.passwordLogin();
        LoginScreensTest.loginWith(login, "13800000001", "abc12345");
        AppStart.settle();

        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/user-info"));
        assertTrue(AppStart.shows("小鹿推客"));
        assertTrue(AppStart.shows("每天分享好物"));
        assertEquals("小鹿推客", mine.userIndexMineTvNickname.getText().toString());
        assertEquals("小鹿推客", UserManager.getInstance().getUserInfo().getNickname());
        assertEquals("1001", UserManager.getInstance().getUserInfo().getUser_id());
        assertEquals(View.VISIBLE, mine.user_mine_sub_info_tab.getVisibility());
    }

    /** From the start: consent given, main screen, 我的 tapped. */
    public static IndexMineFragment openMineTab(Context app) {
        // Written before the launch, so the permission dialog's stored answer is already present
        // when the app starts.
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        return mineTab(AppStart.next());
    }

    /** Taps the main screen's 我的 tab and returns its page. */
    public static IndexMineFragment mineTab(Activity main) {
        CommonTabLayout tabs = main.findViewById(R.id.home_bottom_tabbar);
        // Title index 4 is taken as the 我的 tab, so this depends on the bottom bar's tab order.
        View tab = tabs.getTitleView(4);
        // The title view has no listener of its own, so the walk climbs through its parents until
        // one with a click listener is found.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppStart.settle();
        // Hidden tab fragments are skipped; only the visible IndexMineFragment counts, and none
        // found is a test failure.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexMineFragment && fragment.isVisible()) {
                return (IndexMineFragment) fragment;
            }
        }
        throw new AssertionError("no Mine tab");
    }
}
