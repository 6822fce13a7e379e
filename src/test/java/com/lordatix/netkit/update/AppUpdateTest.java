/*
 * Robolectric tests of the in-app update check reached from settings. UpdateEndpoints publishes a
 * version code and name for the test server. openSettings walks from the Mine tab to settings and
 * is also used by other tests. With the published version unchanged the check only toasts. With a
 * newer one, the updating dialog's view is captured, the finished download and its notification
 * are checked, and the notification's install intent is followed to the saved apk. @After restores
 * the published version.
 */
package com.lordatix.netkit.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lordatix.basekit.dialog.UpdatingDialogFragment;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.sybezo.union.standin.AppStart;
import com.sybezo.union.standin.UpdateEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Restores version 1, "1.0.0" after each test, so a newer version published in one test does
     * not reach the next.
     */
    @After
    public void unpublish() {
        UpdateEndpoints.publish(1, "1.0.0");
    }

    /** From the start: consent given, Mine tab, 设置. */
    public static Activity openSettings() {
        // Opens the Mine tab with consent already given, so 设置 is on screen.
        IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        AppStart.click("设置");
        // Returns the settings screen that the tap started.
        return AppStart.next();
    }

    @Test
    public void theSameVersionIsUpToDate() {
        openSettings();
        AppStart.click("检查更新");
        // The check really asks the server; the toast alone would not prove it.
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/app-update"));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionDownloadsWithProgressAndItsNotificationInstallsIt() throws Exception {
        // Version code 2 and name 1.1.0, above what the app reports, so the download path is
        // taken.
        UpdateEndpoints.publish(2, "1.1.0");
        FragmentActivity settings = (FragmentActivity) openSettings();
        List<View> shown = new ArrayList<>();
        // Registered before the tap so the dialog's view is caught when it is created; false skips
        // child fragments.
        settings.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof UpdatingDialogFragment) {
                    shown.add(v);
                }
            }
        }, false);
        AppStart.click("检查更新");

        // The first UpdatingDialogFragment view created; an empty list here means the dialog never
        // appeared.
        View view = shown.get(0);
        assertEquals("正在更新到v1.1.0", ((TextView) view.findViewById(com.lordatix.basekit.R.id.tv_title)).getText().toString());

        // By the time the click returns the download has completed, so the bar reads 100 and the
        // label "100%".
        assertEquals(100, ((ProgressBar) view.findViewById(com.lordatix.basekit.R.id.progress)).getProgress());
        assertEquals("100%", ((TextView) view.findViewById(com.lordatix.basekit.R.id.tv_progress)).getText().toString());
        assertTrue(AppStart.shows("v1.1.0"));
        assertTrue(AppStart.server().requests().contains("GET apk/union-release.apk"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted is the one for the finished download.
        Notification done = shadowOf(manager).getAllNotifications().get(0);
        done.contentIntent.send();
        // Runs the work the PendingIntent posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is named from the version name, union-1.1.0.apk, in the app's external Download
        // directory, and holds the body the server served.
        File apk = new File(app.getExternalFilesDir("Download"), "union-1.1.0.apk");
        assertEquals("union 1.1.0 (2) package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals("content://com.sybezo.union.fileprovider/download/union-1.1.0.apk", install.getData().toString());
    }
}
