/*
 * Tests the consent flow on launch. The consent flag, stored with SpHelper under
 * DialogUserPermissionFragment's file and key, decides whether the consent dialog appears.
 * Agreeing stores 1 and starts IndexActivity with five bottom tabs. Declining finishes the
 * launcher, leaves the flag at 0 and starts nothing. A flag already set to 1 skips the dialog.
 */
package com.lordatix.plat_home_lib.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.flyco.tablayout.CommonTabLayout;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.index.activity.IndexActivity;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * The dialog's title text, used to tell whether the consent dialog is showing.
     */
    private static final String CONSENT_TITLE = "用户协议及隐私政策";

    private final Context app = RuntimeEnvironment.getApplication();

    private int agreedFlag() {
        // The default of 0 makes an absent flag read as not agreed; the cast expects the value to
        // be stored as an int.
        return (int) SpHelper.get(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 0);
    }

    @Test
    public void firstStartAsksConsentAndAgreeingOpensTheMainScreen() {
        AppStart.launch();
        assertTrue(AppStart.shows(CONSENT_TITLE));

        AppStart.click("同意");

        assertEquals(1, agreedFlag());
        Activity main = AppStart.next();
        assertTrue(main instanceof IndexActivity);
        CommonTabLayout tabs = main.findViewById(R.id.home_bottom_tabbar);
        // The main screen has five bottom tabs, and tab 0 is titled "首页".
        assertEquals(5, tabs.getTabCount());
        assertEquals("首页", tabs.getTitleView(0).getText().toString());
    }

    @Test
    public void decliningLeavesTheAppWithoutConsent() {
        Activity launcher = AppStart.launch();

        AppStart.click("不同意");

        assertTrue(launcher.isFinishing());
        assertEquals(0, agreedFlag());
        // null from next() means no activity was started after declining.
        assertNull(AppStart.next());
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);

        AppStart.launch();

        assertFalse(AppStart.shows(CONSENT_TITLE));
        assertTrue(AppStart.next() instanceof IndexActivity);
    }
}
