/*
 * Exercises the PID manager screen that NavigationUtils.toBind opens. openManager saves a user,
 * opens the Mine tab, takes the intent toBind started and builds the manager from it, so each test
 * begins on a settled screen. The first test adds a PID through the form and switches to it. The
 * second shows that token-1002 gets the not-authorized layout and a way to the authorization page
 * instead of a list. The third shows that a PID already listed is refused with a toast while the
 * form stays open.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.TbAuthActivity;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The PID manager that the guarded actions open (NavigationUtils.toBind): list, add and switch PIDs. */
@RunWith(RobolectricTestRunner.class)
public class UserPidManagerTest {

    private static boolean asked(String path, String part) {
        // Both checks are plain substring tests; an empty part, as the authorization test passes,
        // leaves only the path check.
        return AppStart.server().requests().stream().anyMatch(r -> r.contains(path) && r.contains(part));
    }

    /** Logged in from the Mine tab, then the PID settings a guarded action asks for. */
    private static ActivityController<UserPidManagerActivity> openManager(String token) {
        UserBean user = new UserBean();
        user.setToken(token);
        UserManager.getInstance().saveUserInfo(user);
        Application app = RuntimeEnvironment.getApplication();
        IndexMineFragmentTest.openMineTab(app);
        NavigationUtils.toBind(app);
        // toBind starts the activity on the application; getNextStartedActivity takes that intent,
        // so the manager is built with whatever it carries.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<UserPidManagerActivity> manager = Robolectric.buildActivity(UserPidManagerActivity.class, intent).setup();
        AppStart.settle();
        return manager;
    }

    private static View row(Activity screen, String pid) {
        RecyclerView list = screen.findViewById(R.id.user_pid_manager_rec);
        // Only the children currently attached to the list are scanned. A missing PID gives null,
        // so a caller that reads a view from the result fails with NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (pid.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_pid)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aPidAddedUnderTheAuthorizationIsListedAndSwitchedTo() {
        ActivityController<UserPidManagerActivity> controller = openManager("token-1001");
        UserPidManagerActivity manager = controller.get();
        assertTrue(row(manager, "mm_1001_2001_3001") != null);

        AppStart.click("添加");
        Activity form = AppStart.next();
        assertTrue(form instanceof UserPidAddActivity);
        View commit = form.findViewById(R.id.user_personal_pid_add_btn_pid_commit);
        ((TextView) form.findViewById(R.id.user_personal_pid_add_edt_pid)).setText("mm_1001_2002");
        ((TextView) form.findViewById(R.id.user_personal_pid_add_edt_pid_remark)).setText("社群");
        // mm_1001_2002 has three parts and leaves the commit button disabled; the four-part
        // mm_1001_2002_3002 below enables it.
        assertFalse(commit.isEnabled());
        ((TextView) form.findViewById(R.id.user_personal_pid_add_edt_pid)).setText("mm_1001_2002_3002");
        assertTrue(commit.isEnabled());
        commit.performClick();
        AppStart.settle();
        assertTrue(asked("GET dtk-go-xp-bff/v1/cps/tb-pid-create", "pid=mm_1001_2002_3002"));
        // The form finishes once the create request has been made and the work has settled.
        assertTrue(form.isFinishing());

        // back on the manager: the list is read again and holds the new PID, which is chosen
        controller.pause().resume();
        AppStart.settle();
        // row scans again after resume; the new PID must carry the remark typed in the form.
        View added = row(manager, "mm_1001_2002_3002");
        assertEquals("社群", ((TextView) added.findViewById(R.id.tv_pid_remark)).getText().toString());
        added.performClick();
        AppStart.settle();
        // The row is looked up again after the click rather than reusing added, as the list may
        // have rebound its views.
        assertEquals(View.VISIBLE, row(manager, "mm_1001_2002_3002").findViewById(R.id.tv_pid_selected).getVisibility());
        controller.pause();
        // The chosen PID is read only after pause, so the choice must have reached UserManager by
        // the time the screen pauses.
        assertEquals("mm_1001_2002_3002", UserManager.getInstance().getPid());
    }

    @Test
    public void anExpiredAuthorizationListsNothingAndOffersTheAuthorizationPage() {
        Activity manager = openManager("token-1002").get();
        // With token-1002, the not-authorized layout is visible and the list has no children at
        // all.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.not_auth_ayout).getVisibility());
        assertEquals(0, ((RecyclerView) manager.findViewById(R.id.user_pid_manager_rec)).getChildCount());
        assertFalse(AppStart.shows("添加"));
        AppStart.click("去授权");
        // The empty part makes this only a check that the oauth-url path was requested.
        assertTrue(asked("GET dtk-go-xp-bff/v1/cps/tb-oauth-url", ""));
        assertTrue(AppStart.next() instanceof TbAuthActivity);
    }

    @Test
    public void aPidAlreadyHeldIsRefusedAndTheFormStays() {
        openManager("token-1001");
        AppStart.click("添加");
        Activity form = AppStart.next();
        ((TextView) form.findViewById(R.id.user_personal_pid_add_edt_pid)).setText("mm_1001_2001_3001");
        ((TextView) form.findViewById(R.id.user_personal_pid_add_edt_pid_remark)).setText("再加一次");
        form.findViewById(R.id.user_personal_pid_add_btn_pid_commit).performClick();
        AppStart.settle();
        // The duplicate is refused with this toast, and the form stays open for another try.
        assertEquals("该PID已添加", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
