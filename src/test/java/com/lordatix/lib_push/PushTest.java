/*
 * Robolectric tests of push notification handling. deliverAndOpen sends the push service's receive
 * broadcast and then its opened broadcast, both carrying a jump description, and settles after
 * each. The first test follows a jump that needs login through the login screen to the target
 * page. The second starts the push click screen directly. opened drains the queue of started
 * activities looking for one of a given class.
 */
package com.lordatix.lib_push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.plat_home_lib.dialog.PopupPushActivity;
import com.lordatix.plat_home_lib.material_circle.MaterialCircleActivity;
import com.lordatix.plat_user_lib.page.account.LoginScreensTest;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.MainActivity;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A jump to the material circle path whose parameters demand a logged-in user.
     */
    private static final String JUMP = "{\"path\":\"/home/material_circlr\",\"parameters\":{\"needLogin\":true}}";

    private final Context app = RuntimeEnvironment.getApplication();

    /** The push service's broadcasts: the notification arrives, then the user taps it. */
    private void deliverAndOpen(String jump) {
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("title", "今日爆款").putExtra("summary", "点击查看").putExtra("jump", jump));
        AppStart.settle();
        // The opened broadcast carries the jump wrapped in an extraMap JSON object, e.g.
        // {"jump":{...}}, unlike the receive broadcast's plain extra.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_OPENED).setPackage(app.getPackageName())
                .putExtra("title", "今日爆款").putExtra("summary", "点击查看").putExtra("extraMap", "{\"jump\":" + jump + "}"));
        AppStart.settle();
    }

    @Test
    public void aPushNeedingLoginOpensLoginAndItsPageAfterLoggingIn() {
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        // Takes the main screen off the started-activity queue before the push arrives.
        AppStart.next();

        deliverAndOpen(JUMP);
        // Opening a push that needs login leads to the login screen first, where a password login
        // is made.
        Activity login = LoginScreensTest.passwordLogin();
        LoginScreensTest.loginWith(login, "13800000001", "abc12345");

        // The target page is started only after login, possibly behind other started screens,
        // hence the search.
        assertTrue(opened(MaterialCircleActivity.class));
    }

    @Test
    public void thePushClickScreenOpensTheReactNativeShell() {
        Activity popup = Robolectric.buildActivity(PopupPushActivity.class, new Intent()
                .putExtra("title", "今日爆款").putExtra("summary", "点击查看").putExtra("jump", JUMP)).setup().get();
        // The click screen finishes at once and hands over to the main screen.
        assertTrue(popup.isFinishing());
        assertTrue(AppStart.next() instanceof MainActivity);
    }

    /** Whether the app started a screen of this type (any of those it asked for). */
    private static boolean opened(Class<? extends Activity> type) {
        // Each getNextStartedActivity call removes one intent, so the loop consumes the queue up
        // to the first match; on no match the queue ends empty.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents without a component (implicit ones) are skipped rather than failing on null.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }
}
