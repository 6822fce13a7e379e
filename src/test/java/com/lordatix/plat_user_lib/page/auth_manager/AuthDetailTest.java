/*
 * Drives the authorization detail and list screens for Taobao, PDD and JD accounts, and checks
 * both what they show and which requests reach the AppStart server. Screens are reached through
 * helpers shared with AuthManagerActivityTest and AuthListsTest. Screens that must reload are held
 * as ActivityControllers, so pausing, resuming and settling makes them fetch again after a form
 * closes. Rows are found by their tv_auth_name text, and requests by a prefix plus a substring, so
 * the assertions depend on exact labels and request strings.
 */
package com.lordatix.plat_user_lib.page.auth_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.TbAuthActivity;
import com.lordatix.plat_user_lib.page.auth_manager.jd_auth.JdAuthManagerActivity;
import com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add.AddJDExtensionActivity;
import com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add_auth.AddJDAuthActivity;
import com.lordatix.plat_user_lib.page.auth_manager.pdd_auth.PddAuthManagerActivity;
import com.lordatix.plat_user_lib.page.auth_manager.tb_auth.TbAuthManagerActivity;
import com.lordatix.plat_user_lib.page.auth_manager.tb_auth.add.AddTbExtensionActivity;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** An authorization's PIDs (Taobao, PDD, JD), the JD list, and adding or renewing from the Taobao list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthDetailTest {

    /**
     * A request matches when it starts with the method and path and contains part anywhere. An
     * empty part matches every request with that start, because contains("") is true.
     */
    private static boolean requested(String start, String part) {
        return AppStart.server().requests().stream().anyMatch(r -> r.startsWith(start) && r.contains(part));
    }

    /** The row of screen's list whose name is name, or the last row for null. */
    private static View row(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        View found = null;
        // Only the RecyclerView's attached children are scanned, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_auth_name);
            // Later matches replace earlier ones, so null yields the last row that has a name
            // view. When nothing matches the result is null, which tests use to show a deleted row
            // is gone.
            if (shown != null && (name == null || name.contentEquals(shown.getText()))) {
                found = list.getChildAt(i);
            }
        }
        return found;
    }

    private static void tap(View view) {
        view.performClick();
        AppStart.settle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Saves pid on the PID form the detail's 新增推广位 opens. */
    private static Activity addPid(ActivityController<?> detail, String pid, String remark) {
        // The form is always the next started screen after the detail's add button.
        tap(detail.get().findViewById(R.id.btn_add_auth));
        Activity form = AppStart.next();
        assertTrue(form instanceof AddTbExtensionActivity);
        ((TextView) form.findViewById(R.id.pid_edit)).setText(pid);
        ((TextView) form.findViewById(R.id.remark_edit)).setText(remark);
        tap(form.findViewById(R.id.save_text));
        return form;
    }

    @Test
    public void aTaobaoAccountsPidsAreAddedSetDefaultAndDeleted() throws Exception {
        // a new authorization leads on to the Taobao list; its row opens the account's PIDs
        Activity overview = AuthManagerActivityTest.openOverview("token-1003");
        AuthManagerActivityTest.answerOnHostPage(AuthManagerActivityTest.openAuthPage(overview), true);
        Activity list = AppStart.next();
        assertTrue(list instanceof TbAuthManagerActivity);
        // The account name is read before tapping so the PID form's hint can be compared with it.
        String account = text(row(list, null), R.id.tv_auth_name);
        tap(row(list, null));
        ActivityController<?> detail = AuthListsTest.nextController();
        assertTrue(detail.get() instanceof AuthDetailActivity);
        assertTrue(AppStart.describe(detail.get()).contains("该授权下还没有推广位"));

        Activity form = addPid(detail, "mm_1003", "朋友圈");
        // mm_1003 is refused with this toast, and the form stays open with a hint naming the
        // authorized account.
        assertEquals("PID格式错误(0)", ShadowToast.getTextOfLatestToast());
        assertEquals("PID必须是授权账号 " + account + " 下的PID", ((TextView) form.findViewById(R.id.pid_edit)).getHint().toString());
        ((TextView) form.findViewById(R.id.pid_edit)).setText("mm_1003_2003_3001");
        tap(form.findViewById(R.id.save_text));
        assertTrue(form.isFinishing());
        // After two saves the first PID, 朋友圈, is the default, and the second shows its PID in the
        // expire field.
        assertTrue(addPid(detail, "mm_1003_2003_3002", "社群").isFinishing());
        // Pausing and resuming the controller makes the detail reload after the forms have closed.
        detail.pause().resume();
        AppStart.settle();
        assertEquals("默认PID", text(row(detail.get(), "朋友圈"), R.id.tv_set_default));
        assertEquals("PID：mm_1003_2003_3002", text(row(detail.get(), "社群"), R.id.tv_auth_expire));

        // Setting 社群 as default sends tb-pid-default with an auth_id and swaps the labels on both
        // rows.
        tap(row(detail.get(), "社群").findViewById(R.id.tv_set_default));
        assertTrue(requested("GET dtk-go-xp-bff/v1/cps/tb-pid-default", "auth_id="));
        assertEquals("默认PID", text(row(detail.get(), "社群"), R.id.tv_set_default));
        assertEquals("设为默认", text(row(detail.get(), "朋友圈"), R.id.tv_set_default));

        // Deleting needs the confirm dialog. Afterwards the 朋友圈 row is gone and 社群 stays default.
        tap(row(detail.get(), "朋友圈").findViewById(R.id.tv_delete_auth));
        AppStart.click("确认");
        assertTrue(requested("GET dtk-go-xp-bff/v1/cps/tb-pid-del", ""));
        assertEquals(null, row(detail.get(), "朋友圈"));
        assertEquals("默认PID", text(row(detail.get(), "社群"), R.id.tv_set_default));
        AppStart.screenshot(detail.get(), "auth-detail-tb");
    }

    @Test
    public void aPddAccountsPidsAreSetDefaultAndDeletedWithoutAForm() throws Exception {
        Activity overview = AuthManagerActivityTest.openOverview("token-1001");
        AuthManagerActivityTest.clickIn(overview.findViewById(R.id.pdd_auth), "管理授权");
        Activity list = AppStart.next();
        assertTrue(list instanceof PddAuthManagerActivity);
        tap(row(list, "小鹿多多号"));
        Activity detail = AppStart.next();
        assertTrue(detail instanceof AuthDetailActivity);
        // The PDD detail loads its PIDs by the tapped account's auth_id, 401.
        assertTrue(requested("GET dtk-go-xp-bff/v1/cps/pdd-config-list", "auth_id=401"));
        assertEquals("默认PID", text(row(detail, "多多推广位"), R.id.tv_set_default));
        // no PID form for PDD: no adding, no editing
        assertFalse(detail.findViewById(R.id.btn_add_auth).isShown());
        assertFalse(row(detail, "多多社群").findViewById(R.id.tv_update_auth).isShown());

        tap(row(detail, "多多社群").findViewById(R.id.tv_set_default));
        // PDD default and delete go as POSTs carrying the PID's id (412 and 411), where Taobao
        // uses GETs.
        assertTrue(requested("POST dtk-go-xp-bff/v1/cps/pdd-pid-default", "id=412"));
        tap(row(detail, "多多推广位").findViewById(R.id.tv_delete_auth));
        AppStart.click("确认");
        assertTrue(requested("POST dtk-go-xp-bff/v1/cps/pdd-pid-del", "id=411"));
        assertEquals(null, row(detail, "多多推广位"));
        assertEquals("默认PID", text(row(detail, "多多社群"), R.id.tv_set_default));
        AppStart.screenshot(detail, "auth-detail-pdd");
    }

    /** How many PIDs the server made under union id 1001001 the detail shows. */
    private static int generated(Activity detail) {
        // Counts occurrences of the text PID：1001001_ in the screen description. With limit -1,
        // split keeps trailing empty parts, so n occurrences give n+1 parts: two PIDs give 3 parts
        // and a result of 2, even when the text ends right after the prefix.
        return AppStart.describe(detail).split("PID：1001001_", -1).length - 1;
    }

    /** The JD card's 管理授权 on the overview: the JD list. */
    private static ActivityController<?> openJdList(String token) throws Exception {
        Activity overview = AuthManagerActivityTest.openOverview(token);
        AuthManagerActivityTest.clickIn(overview.findViewById(R.id.jd_auth), "管理授权");
        // The controller is returned so the list can be paused and resumed after an edit.
        ActivityController<?> list = AuthListsTest.nextController();
        assertTrue(list.get() instanceof JdAuthManagerActivity);
        return list;
    }

    @Test
    public void theJdListEditsAnAuthorizationAndAddsAPidToIt() throws Exception {
        ActivityController<?> list = openJdList("token-1001");
        assertTrue(requested("GET dtk-go-xp-bff/v1/cps/jd-config-list", ""));
        View auth = row(list.get(), "联盟ID：1001001");

        tap(auth.findViewById(R.id.tv_update_auth));
        Activity form = AppStart.next();
        assertTrue(form instanceof AddJDAuthActivity);
        assertTrue(AppStart.describe(form).contains("修改京东授权"));
        ((TextView) form.findViewById(R.id.api_key_edit)).setText("jdkey1001b");
        ((TextView) form.findViewById(R.id.key_expire_time_edit)).setText("2099-12-31");
        AppStart.click("保存");
        assertEquals("修改京东授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(requested("POST dtk-go-xp-bff/v1/cps/jd-auth-edit", "key=jdkey1001b"));
        list.pause().resume();
        AppStart.settle();
        // Only after reloading does the row show the new expiry.
        assertEquals("授权key到期时间：2099-12-31", text(row(list.get(), "联盟ID：1001001"), R.id.tv_auth_expire));

        tap(row(list.get(), "联盟ID：1001001"));
        ActivityController<?> detail = AuthListsTest.nextController();
        assertTrue(detail.get() instanceof AuthDetailActivity);
        // The count is taken before adding, so the check does not depend on how many PIDs the
        // server already had.
        int before = generated(detail.get());
        tap(detail.get().findViewById(R.id.btn_add_auth));
        Activity pidForm = AppStart.next();
        assertTrue(pidForm instanceof AddJDExtensionActivity);
        // 自动生成 picks automatic generation and 生成PID asks the server to create the PID.
        AppStart.click("自动生成");
        AppStart.click("生成PID");
        assertEquals("新增京东推广位成功", ShadowToast.getTextOfLatestToast());
        detail.pause().resume();
        AppStart.settle();
        // Reloading fetches the JD config list for authorization 301.
        assertTrue(requested("GET dtk-go-xp-bff/v1/cps/jd-config-list", "auth_id=301"));
        assertEquals(before + 1, generated(detail.get()));
        AppStart.screenshot(detail.get(), "auth-detail-jd");
    }

    @Test
    public void aJdAuthorizationAddedWithoutAKeyCannotGenerateAPid() throws Exception {
        ActivityController<?> list = openJdList("token-1002");
        // For token-1002 the list starts empty.
        assertTrue(AppStart.describe(list.get()).contains("您还没有添加京东授权"));

        tap(list.get().findViewById(R.id.btn_add_auth));
        Activity form = AppStart.next();
        assertTrue(form instanceof AddJDAuthActivity);
        ((TextView) form.findViewById(R.id.union_id_edit)).setText("1002001");
        // Only a union id is entered. Leaving both key and expiry empty is accepted.
        tap(form.findViewById(R.id.save_text));
        assertEquals("新增京东授权成功", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        AppStart.settle();
        assertEquals("未设置授权key", text(row(list.get(), "联盟ID：1002001"), R.id.tv_auth_expire));

        // the row's authorization goes along to the PID form, which refuses to generate without a key
        tap(row(list.get(), "联盟ID：1002001"));
        Activity detail = AppStart.next();
        tap(detail.findViewById(R.id.btn_add_auth));
        Activity pidForm = AppStart.next();
        assertTrue(pidForm instanceof AddJDExtensionActivity);
        assertTrue(AppStart.describe(pidForm).contains("您未绑定授权key，无法自动生成。请添加授权key后重新生成或手动生成。"));
        // The generate button stays unclickable while the authorization has no key.
        assertFalse(pidForm.findViewById(R.id.save_create_pid_text).isClickable());
    }

    @Test
    public void theTaobaoListsAddAndRenewOpenTheAuthorizationPageOnceTheTradeSdkHasStarted() throws Exception {
        // first start: consent given, which starts the trade SDK
        AppStart.launch();
        // No consent is stored beforehand here; clicking 同意 on the dialog gives it.
        AppStart.click("同意");
        Activity overview = AuthManagerActivityTest.openOverview("token-1004");
        AuthManagerActivityTest.clickIn(overview.findViewById(R.id.tb_auth), "管理授权");
        ActivityController<?> list = AuthListsTest.nextController();
        assertTrue(list.get() instanceof TbAuthManagerActivity);

        AppStart.click("新增淘宝授权");
        // Adding sends tb-oauth-url with an auth_id parameter, whatever its value.
        assertTrue(requested("GET dtk-go-xp-bff/v1/cps/tb-oauth-url", "auth_id="));
        Activity page = AppStart.next();
        assertTrue(page instanceof TbAuthActivity);
        AuthManagerActivityTest.answerOnHostPage(page, true);
        assertEquals("授权成功!", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        AppStart.settle();
        View granted = row(list.get(), null);
        String account = text(granted, R.id.tv_auth_name);
        assertTrue(account.startsWith("淘宝号"));

        tap(granted.findViewById(R.id.tv_update_auth));
        // The account label is 淘宝号 (three characters) followed by the id, so substring(3) yields
        // the id the renew request must carry: 淘宝号123 gives 123.
        assertTrue(requested("GET dtk-go-xp-bff/v1/cps/tb-oauth-url", "auth_id=" + account.substring(3)));
        Activity renew = AppStart.next();
        assertTrue(renew instanceof TbAuthActivity);
        AppStart.screenshot(renew, "auth-renew-page");
        AuthManagerActivityTest.answerOnHostPage(renew, true);
        // Answering on the renew page closes it.
        assertTrue(renew.isFinishing());
        AppStart.screenshot(list.get(), "auth-tb-list-granted");
    }
}
