/*
 * Robolectric test of the developer entry on the settings screen. It opens EnKitActivity, checks
 * the second user-agent option and confirms it. It then reads back the three values written to the
 * "en_kit" preferences and checks that the screen is finishing. Finally it opens the Taobao auth
 * page on the test server and checks that its WebView user agent ends with the chosen value. A
 * @Before step clears UserAgentHelper's static instance field by reflection, so each test's helper
 * is built against that test's application.
 */
package com.demo.enkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.lordatix.plat_user_lib.page.TbAuthActivity;
import com.lordatix.netkit.update.AppUpdateTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EnKitTest {

    /**
     * UserAgentHelper keeps the application of its first use; Robolectric gives each test a new
     * application in the same class loader (a device process has one).
     */
    @Before
    public void freshHelper() throws ReflectiveOperationException {
        // Looked up on UserAgentHelper itself, because the field is static and has no instance to
        // read.
        Field instance = UserAgentHelper.class.getDeclaredField("instance");
        // Lets reflection write the field whatever access it is declared with.
        instance.setAccessible(true);
        // Null for both the target (static field) and the value, so the next use of the helper
        // builds a new one.
        instance.set(null, null);
    }

    @Test
    public void theDeveloperEntrySwitchesToTheTestEnvironmentAndTheAuthPageSendsItsAgent() {
        Context app = RuntimeEnvironment.getApplication();
        Activity settings = AppUpdateTest.openSettings();
        // the developer entry (hidden in release builds)
        settings.findViewById(com.lordatix.plat_user_lib.R.id.tv_dev).performClick();
        Activity kit = AppStart.next();
        assertTrue(kit instanceof EnKitActivity);
        ListView list = kit.findViewById(R.id.ua_List);
        // The list opens with the first option checked, so checking position 1 below is a real
        // change.
        assertEquals(0, list.getCheckedItemPosition());

        // Checking the row alone stores nothing; the second child of the list's parent commits the
        // choice.
        list.setItemChecked(1, true);
        ((ViewGroup) list.getParent()).getChildAt(1).performClick(); // 确定

        SharedPreferences prefs = app.getSharedPreferences("en_kit", Context.MODE_PRIVATE);
        // The chosen option writes three keys; all three are checked, not only the agent.
        assertEquals("dtk_test", prefs.getString("ua", ""));
        assertEquals("1", prefs.getString("istest", ""));
        assertEquals("test", prefs.getString("dtk", ""));
        assertTrue(kit.isFinishing());

        Bundle auth = new Bundle();
        // Points the auth page at the test server's tb-auth path instead of a live address.
        auth.putString("bundle_key_address", AppStart.server().baseUrl() + "tb-auth");
        Activity page = Robolectric.buildActivity(TbAuthActivity.class, TbAuthActivity.newIntent(app, auth)).setup().get();
        WebView web = page.findViewById(com.lordatix.plat_user_lib.R.id.auth_web);
        // The chosen agent is appended to the WebView's own agent after a semicolon.
        assertTrue(web.getSettings().getUserAgentString().endsWith(";dtk_test"));
    }
}
