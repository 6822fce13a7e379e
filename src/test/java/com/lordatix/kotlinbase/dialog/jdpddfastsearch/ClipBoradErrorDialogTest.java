/*
 * Robolectric test of clipboard recognition on a goods detail while no user is logged in. Consent
 * is stored and the app launched, then a text holding a Taobao goods link is put on the clipboard
 * before the detail screen opens. After delayed work has run, the error dialog must be attached to
 * the detail and show the login prompt.
 */
package com.lordatix.kotlinbase.dialog.jdpddfastsearch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_details_lib.activity.GoodsDetailsActivity;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClipBoradErrorDialogTest {

    /** Logged out, a goods link copied before a detail screen opens is recognised but not converted: the error dialog asks for login. */
    @Test
    public void copiedGoodsWhileLoggedOutShowsTheLinkErrorDialog() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores the consent flag as 1 before launch, so start-up goes straight past the
        // permission step.
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        // Guards the scenario's premise: nothing has logged a user in during launch.
        assertFalse(UserManager.getInstance().isLogin());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link sits inside other text, so recognition must find it within the clip, not match
        // the whole clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "好物 https://item.taobao.com/item.htm?id=600000003"));
        FragmentActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, GoodsDetailsActivity.createIntent(app, "1")).setup().get();
        // Advances the main looper 250 ms of virtual time so delayed posts from the new screen
        // run; settle alone may not reach them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        AppStart.settle();
        // The dialog must be attached to the detail's own fragment manager, not to another screen.
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ClipBoradErrorDialog));
        assertTrue(AppStart.shows("识别到淘宝"));
        assertTrue(AppStart.shows("登录后转链分享后才会有佣金"));
        assertTrue(AppStart.shows("立即登录>"));
    }
}
