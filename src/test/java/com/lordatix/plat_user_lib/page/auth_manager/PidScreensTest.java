/*
 * Exercises the forms that add a Taobao or a JD PID under an authorization, and the PID list that
 * switches the active PID. openOverview logs the user in and repoints ARouter's context, and the
 * forms are then opened directly through their ARouter routes with an authorization id.
 * AppStart.next() hands back the started screen, and requested() searches the server's request
 * log. The list test hosts UserService's PID fragment in a bare FragmentActivity, so no route is
 * needed to reach it.
 */
package com.lordatix.plat_user_lib.page.auth_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.component.UserService;
import com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add.AddJDExtensionActivity;
import com.lordatix.plat_user_lib.page.auth_manager.tb_auth.add.AddTbExtensionActivity;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Saving a Taobao and a JD PID under the user's authorization. */
@RunWith(RobolectricTestRunner.class)
public class PidScreensTest {

    /**
     * True when any recorded request contains both strings anywhere. An empty part, as in the JD
     * test, matches on the path alone.
     */
    private static boolean requested(String path, String part) {
        return AppStart.server().requests().stream().anyMatch(r -> r.contains(path) && r.contains(part));
    }

    /** The Taobao PID form of user 1002's authorization, opened from the overview. */
    private static Activity openTbPidForm() throws Exception {
        AuthManagerActivityTest.openOverview("token-1002");
        // The overview only logs user 1002 in. The form itself is reached by its route, with
        // auth_id 102 and the account name passed as string extras.
        ARouter.getInstance().build("/user/auth/add_tb_extension").withString("auth_id", "102")
                .withString("account_name", "阿木淘宝号").navigation();
        return AppStart.next();
    }

    @Test
    public void aTaobaoPidIsSavedUnderItsAuthorizationAndAWrongOneRefused() throws Exception {
        Activity form = openTbPidForm();
        assertTrue(form instanceof AddTbExtensionActivity);
        assertTrue(AppStart.shows("新增淘宝推广位"));

        ((TextView) form.findViewById(R.id.pid_edit)).setText("mm_1002");
        AppStart.click("保存");
        // mm_1002 lacks the further underscore-separated parts and is refused, and the form stays
        // open for another try.
        assertEquals("PID格式错误(0)", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((TextView) form.findViewById(R.id.pid_edit)).setText("mm_1002_2002_3002");
        ((TextView) form.findViewById(R.id.remark_edit)).setText("朋友圈");
        AppStart.click("保存");
        assertEquals("新增淘宝推广位成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The PID travels as a query parameter of a GET to tb-pid-create.
        assertTrue(requested("GET dtk-go-xp-bff/v1/cps/tb-pid-create", "pid=mm_1002_2002_3002"));
    }

    @Test
    public void aJdPidIsGeneratedWithTheAuthorizationsKeyOrAskedForByHand() throws Exception {
        AuthManagerActivityTest.openOverview("token-1001");
        // auth_id 301 is used while user 1001 is logged in.
        ARouter.getInstance().build("/user/auth/add_jd_extension").withString("auth_id", "301").navigation();
        Activity form = AppStart.next();
        assertTrue(form instanceof AddJDExtensionActivity);

        AppStart.click("手动添加");
        // In manual mode, saving with no PID typed shows a prompt on the form. No jd-pid-edit
        // request of any kind is sent.
        AppStart.click("保存");
        assertTrue(AppStart.shows("请输入PID"));
        assertFalse(requested("jd-pid-edit", ""));

        AppStart.click("自动生成");
        // Automatic generation needs no typed PID; the POST carries type=1.
        AppStart.click("生成PID");
        assertEquals("新增京东推广位成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertTrue(requested("POST dtk-go-xp-bff/v1/cps/jd-pid-edit", "type=1"));
    }

    /**
     * Reads the PID of the row laid out at child index row. This equals the adapter position only
     * while the list is not scrolled.
     */
    private static String pidOf(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_pid)).getText().toString();
    }

    @Test
    public void anAddedPidIsListedAndSwitchedTo() throws Exception {
        Activity form = openTbPidForm();
        ((TextView) form.findViewById(R.id.pid_edit)).setText("mm_1002_2003_3003");
        ((TextView) form.findViewById(R.id.remark_edit)).setText("社群");
        AppStart.click("保存");
        assertTrue(form.isFinishing());

        // A bare FragmentActivity hosts the fragment that UserService hands out, and commitNow
        // attaches it synchronously before the list is read.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UserService().getPidSetFragment()).commitNow();
        AppStart.settle();
        RecyclerView list = host.findViewById(R.id.user_pid_manager_rec);
        View added = null;
        // Every laid-out row is checked. If the new PID is not among them, added stays null and
        // the next line throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("mm_1002_2003_3003".equals(pidOf(list, i))) {
                added = list.getChildAt(i);
            }
        }
        assertEquals("社群", ((TextView) added.findViewById(R.id.tv_pid_remark)).getText().toString());
        // Tapping the row sends a tb-change-pid request with that PID, after which the list shows
        // it in the first row.
        added.performClick();
        AppStart.settle();
        assertTrue(requested("GET dtk-go-xp-bff/v1/app/tb-change-pid", "pid=mm_1002_2003_3003"));
        assertEquals("mm_1002_2003_3003", pidOf(list, 0));
    }
}
