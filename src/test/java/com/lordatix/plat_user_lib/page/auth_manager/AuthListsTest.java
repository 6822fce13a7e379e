/*
 * Exercises the authorization lists reached from the overview: setting a Taobao default, deleting
 * an account behind an SMS code, authorizing PDD through its page and saving a JD authorization.
 * It also provides nextController, which the other authorization tests use to build the last
 * started screen under a controller so they can pause and resume it.
 */
package com.lordatix.plat_user_lib.page.auth_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.TbAuthActivity;
import com.lordatix.plat_user_lib.page.UnbindTbAuthActivity;
import com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add_auth.AddJDAuthActivity;
import com.lordatix.plat_user_lib.page.auth_manager.pdd_auth.PddAuthManagerActivity;
import com.lordatix.plat_user_lib.page.auth_manager.tb_auth.TbAuthManagerActivity;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AuthListsTest {

    @Test
    public void aNewTaobaoAuthorizationIsListedSetDefaultAndTheOldOneDeletedWithACode() throws Exception {
        Activity overview = AuthManagerActivityTest.openOverview("token-1001");
        TbAuthActivity page = AuthManagerActivityTest.openAuthPage(overview);
        AuthManagerActivityTest.answerOnHostPage(page, true);

        // the result leads on to the Taobao list, which shows both accounts
        ActivityController<?> list = nextController();
        assertTrue(list.get() instanceof TbAuthManagerActivity);
        assertTrue(AppStart.shows("小鹿淘宝号"));
        assertTrue(AppStart.shows("默认授权"));
        assertTrue(AppStart.shows("设为默认"));

        AppStart.click("设为默认");
        AppStart.click("确认");
        // Confirming the default sends tb-auth-default with an auth_id starting with 5.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk-go-xp-bff/v1/cps/tb-auth-default?{auth_id=5")));

        AppStart.click("删除");
        AppStart.click("确认");
        // Deleting asks for confirmation and then opens the unbind screen, which needs an SMS
        // code.
        ActivityController<?> unbind = nextController();
        assertTrue(unbind.get() instanceof UnbindTbAuthActivity);
        assertTrue(AppStart.shows("删除淘宝授权"));
        AppStart.click("确认删除");
        // An empty code is refused with a toast before any code has been requested.
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        AppStart.click("获取验证码");
        ((TextView) unbind.get().findViewById(R.id.ed_code)).setText("1000");
        AppStart.click("确认删除");
        assertTrue(unbind.get().isFinishing());

        // After reloading, the deleted account is gone and a default account remains.
        list.pause().resume();
        AppStart.settle();
        assertFalse(AppStart.describe(list.get()).contains("小鹿淘宝号"));
        assertTrue(AppStart.describe(list.get()).contains("默认授权"));
    }

    @Test
    public void aWrongCodeDeletesNothing() throws Exception {
        Activity overview = AuthManagerActivityTest.openOverview("token-1002");
        AuthManagerActivityTest.clickIn(overview.findViewById(R.id.tb_auth), "管理授权");
        ActivityController<?> list = nextController();
        assertTrue(list.get() instanceof TbAuthManagerActivity);
        AppStart.click("删除");
        AppStart.click("确认");
        ActivityController<?> unbind = nextController();
        AppStart.click("获取验证码");
        ((TextView) unbind.get().findViewById(R.id.ed_code)).setText("1234");
        AppStart.click("确认删除");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // With a wrong code the unbind screen stays open and nothing is deleted.
        assertFalse(unbind.get().isFinishing());
    }

    @Test
    public void authorizingPddThroughItsPageListsItOnThePddList() throws Exception {
        Activity page = AuthManagerActivityTest.fromCard(AuthManagerActivityTest.openOverview("token-1004"), R.id.pdd_auth);
        assertTrue(page instanceof TbAuthActivity);
        // The PDD card opens the same TbAuthActivity, titled 拼多多授权.
        assertTrue(AppStart.shows("拼多多授权"));
        AuthManagerActivityTest.answerOnHostPage(page, true);

        assertTrue(page.isFinishing());
        Activity list = AppStart.next();
        assertTrue(list instanceof PddAuthManagerActivity);
        assertTrue(AppStart.describe(list).contains("默认授权"));
        assertTrue(AppStart.describe(list).contains("多多进宝号"));
    }

    @Test
    public void aJdAuthorizationSavedFromTheOverviewIsCounted() throws Exception {
        Activity form = AuthManagerActivityTest.fromCard(AuthManagerActivityTest.openOverview("token-1003"), R.id.jd_auth);
        assertTrue(form instanceof AddJDAuthActivity);
        ((TextView) form.findViewById(R.id.union_id_edit)).setText("1003001");
        ((TextView) form.findViewById(R.id.api_key_edit)).setText("jdkey1003");
        AppStart.click("保存");
        // A key without an expiry is refused on the form itself: no jd-auth-edit request is sent.
        assertEquals("授权key和授权key到期时间必须同时填写或同时不填", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStart.server().requests().stream().anyMatch(r -> r.contains("jd-auth-edit")));

        ((TextView) form.findViewById(R.id.key_expire_time_edit)).setText("2099-12-31");
        AppStart.click("保存");
        assertEquals("新增京东授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST dtk-go-xp-bff/v1/cps/jd-auth-edit") && r.contains("union_id=1003001")));

        // A fresh overview is built so the JD card's count is read again after the save.
        Activity again = Robolectric.buildActivity(AuthManagerActivity.class).setup().get();
        AppStart.settle();
        assertTrue(AuthManagerActivityTest.cardTexts(again, R.id.jd_auth).contains("已设置1个授权"));
    }

    /** The screen the app asked to start last, with its controller to drive its lifecycle. */
    static ActivityController<?> nextController() throws RuntimeException {
        // getNextStartedActivity removes the intent it returns, so each call gives the next
        // started screen. With none left the intent is null and reading its component fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the screen through create, start and resume, and settling then lets its
            // first loads finish.
            ActivityController<?> controller = Robolectric.buildActivity(type, intent).setup();
            AppStart.settle();
            return controller;
        } catch (ClassNotFoundException e) {
            // Wrapped in IllegalStateException, which is unchecked, so a missing class fails the
            // test without a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
