/*
 * Drives the 定向计划 flow: the plan's goods, the account check dialog of a goods, the account manager
 * that adds alliance accounts, and applying for the goods with a chosen account. checkFirstGoods
 * opens the check dialog of the first of five goods, and fillForm opens the add-account form.
 * signInOnHostPage acts as the sign-in web page: it reads the account data the app injects, posts
 * it to the page's URL and, on success, sets the returned cookie and finishes the redirect page.
 * Accounts end up in AlmmUserStore; the second test reads that store, and the third test seeds it
 * directly instead of signing in.
 */
package com.lordatix.plat_tools_lib.page.oriention_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordatix.common.database.AlmmUserStore;

import com.lordatix.common.database.table.AlmmUserInfo;
import com.lordatix.plat_tools_lib.R;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFragTest;
import com.lordatix.plat_tools_lib.page.oriention_plan.account_manager.AlimmAccountManagerActivity;
import com.lordatix.plat_tools_lib.page.oriention_plan.dialog.CommissionApplyDialog;
import com.lordatix.plat_tools_lib.page.oriention_plan.dialog.detailapply.AcctountApplyGoodsDialog;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OritentionPlanActivityTest {

    /** From the tools tab: the plan's goods, and the account check of its first goods. */
    private static AcctountApplyGoodsDialog checkFirstGoods(Activity plan) {
        RecyclerView goods = plan.findViewById(R.id.rv_list);
        // The plan must list exactly five goods; row 0's tv_delete view is the one that opens the
        // check dialog, found afterwards by the tag check_account.
        assertEquals(5, goods.getAdapter().getItemCount());
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        AppStart.settle();
        return (AcctountApplyGoodsDialog) ((FragmentActivity) plan).getSupportFragmentManager().findFragmentByTag("check_account");
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        AppStart.settle();
    }

    /** Taps 添加账号 on the account manager and fills the form with name and password (agreement ticked). */
    private static DialogFragment fillForm(Activity manager, String name, String password) {
        AppStart.click("添加账号");
        // The form is looked up by the tag almm_account once 添加账号 has shown it, and text is set
        // straight into its fields; callers tick cb_agree themselves after this returns.
        DialogFragment form = (DialogFragment) ((FragmentActivity) manager).getSupportFragmentManager().findFragmentByTag("almm_account");
        ((EditText) form.requireView().findViewById(R.id.et_name)).setText(name);
        ((EditText) form.requireView().findViewById(R.id.et_password)).setText(password);
        return form;
    }

    /**
     * The alliance sign-in page (a host) loads, the app fills in the account it was handed and the page
     * sends the form to the stand-in; once signed in, the browser stores the sign-in's cookie and loads
     * the page it is sent to. Returns the host's answer.
     */
    static JsonObject signInOnHostPage(Activity page) throws Exception {
        WebView web = page.findViewById(com.lordatix.plat_web_lib.R.id.webView);
        // The URL last loaded is the sign-in page, and it is also the address the form gets posted
        // to.
        String url = shadowOf(web).getLastLoadedUrl();
        // Reporting the page as finished lets the app's WebViewClient run its script, which is
        // then read back as the last evaluated JavaScript.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // The script ends by calling a function with a JSON argument; the text from after the last
        // "})(" up to the final character is that object. For example,
        // ...})({"name":"a","password":"b"}) gives {"name":"a","password":"b"}.
        JsonObject form = new Gson().fromJson(script.substring(script.lastIndexOf("})(") + 3, script.length() - 1), JsonObject.class);
        // The post goes through a plain HttpURLConnection outside the WebView, so the sign-in URL
        // must answer the test JVM directly.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        // The body is a URL-encoded form with loginId and password taken from the injected
        // object's name and password.
        c.getOutputStream().write(("loginId=" + URLEncoder.encode(form.get("name").getAsString(), "UTF-8")
                + "&password=" + URLEncoder.encode(form.get("password").getAsString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        JsonObject answer;
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            answer = new Gson().fromJson(in, JsonObject.class);
        }
        // Only code 1 counts as signed in; any other answer leaves the cookies and the WebView as
        // they were and is returned for the caller to check msg.
        if (answer.get("code").getAsInt() == 1) {
            String redirect = answer.getAsJsonObject("data").get("redirect").getAsString();
            // The cookie is stored for the redirect URL before that page is reported finished, so
            // it is already there when the app's client handles the page.
            CookieManager.getInstance().setCookie(redirect, answer.getAsJsonObject("data").get("cookie").getAsString());
            shadowOf(web).getWebViewClient().onPageFinished(web, redirect);
        }
        AppStart.settle();
        return answer;
    }

    @Test
    public void anAllianceAccountSignedInIsListedAndAppliesForTheGoods() throws Exception {
        IndexToolsNewFragTest.logIn("token-1001");
        Activity plan = IndexToolsNewFragTest.tapMenu(IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication()), "定向计划");
        assertTrue(plan instanceof OritentionPlanActivity);
        AcctountApplyGoodsDialog check = checkFirstGoods(plan);
        // With no account stored yet, the check dialog shows tv_hint.
        assertEquals(View.VISIBLE, check.requireView().findViewById(R.id.tv_hint).getVisibility());

        tap(check.requireView(), R.id.btn_account_manager);
        Activity manager = AppStart.next();
        assertTrue(manager instanceof AlimmAccountManagerActivity);
        assertTrue(AppStart.shows("暂无账号，请先添加"));
        DialogFragment form = fillForm(manager, "", "");
        tap(form.requireView(), R.id.btn_auth_login);
        // The agreement is checked before the fields, so empty fields with the box unticked give
        // this toast first.
        assertEquals("请先勾选提示", ShadowToast.getTextOfLatestToast());
        tap(form.requireView(), R.id.cb_agree);
        tap(form.requireView(), R.id.btn_auth_login);
        assertEquals("请先填写账号和密码", ShadowToast.getTextOfLatestToast());

        // The form is closed because each fillForm call opens a new one.
        tap(form.requireView(), R.id.img_close);

        // a wrong password: the sign-in refuses it, nothing is stored
        tap(fillForm(manager, "xiaolu_union", "wrong").requireView(), R.id.cb_agree);
        AppStart.click("授权登录");
        Activity login = AppStart.next();
        assertTrue(AppStart.shows("联盟账号登录"));
        assertEquals("账号名或登录密码不正确", signInOnHostPage(login).get("msg").getAsString());
        // A refused sign-in keeps the login page open; the back step returns to the manager, still
        // empty.
        assertFalse(login.isFinishing());
        AppStart.back();
        assertTrue(AppStart.shows("暂无账号，请先添加"));

        // the stand-in's account signs in: stored, the page closes, the manager lists it
        tap(fillForm(manager, "xiaolu_union", "almm2468").requireView(), R.id.cb_agree);
        AppStart.click("授权登录");
        login = AppStart.next();
        assertEquals(1, signInOnHostPage(login).get("code").getAsInt());
        // A successful sign-in finishes the login page by itself.
        assertTrue(login.isFinishing());
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET common/getUnionPubContextInfo.json")));
        AppStart.back();
        // A stored account is listed as its nick followed by the member id in full-width brackets.
        assertTrue(AppStart.shows("小鹿联盟（3100001）"));
        AppStart.screenshot(manager, "almm-accounts");

        // back on the plan: the account check of the goods lists it, and 申请 applies with it
        AppStart.back();
        // The check dialog is closed and opened again so it loads the accounts anew; its
        // check-rate-apply request now carries member_id=3100001.
        tap(check.requireView(), R.id.img_close);
        check = checkFirstGoods(plan);
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.contains("check-rate-apply") && r.contains("member_id=3100001")));
        RecyclerView rows = check.requireView().findViewById(R.id.recyclerView);
        assertEquals("小鹿联盟", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        // Tapping a row selects that account; without a selection, 申请 only shows 请先选择账户, as the
        // third test checks.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.settle();
        tap(check.requireView(), R.id.btn_apply);
        // The progress dialog is a child fragment of the check dialog under the tag dialog, so it
        // is looked up there and not in the activity.
        CommissionApplyDialog progress = (CommissionApplyDialog) check.getChildFragmentManager().findFragmentByTag("dialog");
        assertEquals("申请成功，共1个商品", ((TextView) progress.requireView().findViewById(R.id.tv_progress)).getText().toString());
        AppStart.screenshot(plan, "almm-apply");
    }

    @Test
    public void aSecondSignInOfTheSameMemberReplacesTheStoredAccount() throws Exception {
        IndexToolsNewFragTest.logIn("token-1001");
        Activity plan = IndexToolsNewFragTest.tapMenu(IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication()), "定向计划");
        AppStart.click("账号管理");
        Activity manager = AppStart.next();
        // firstCookie takes the stored cookie after the first pass only; the second pass leaves it
        // alone, so it can be compared with the cookie that replaced it.
        String firstCookie = null;
        for (int i = 0; i < 2; i++) {
            tap(fillForm(manager, "union_helper", "almm1357").requireView(), R.id.cb_agree);
            AppStart.click("授权登录");
            signInOnHostPage(AppStart.next());
            AppStart.back();
            firstCookie = firstCookie == null ? AlmmUserStore.queryAll().get(0).getCookie() : firstCookie;
        }
        List<AlmmUserInfo> accounts = AlmmUserStore.queryAll();
        // Two sign-ins of the same member leave one row, holding the second sign-in's cookie and
        // the account's nick and password.
        assertEquals(1, accounts.size());
        assertEquals("联盟小帮手", accounts.get(0).getMmNick());
        assertEquals("almm1357", accounts.get(0).getAccountPwd());
        assertTrue(accounts.get(0).getCookie().contains("cookie2=almm-session-"));
        assertFalse(accounts.get(0).getCookie().equals(firstCookie));
    }

    @Test
    public void aStoredAccountAppliesForTheGoods() {
        // The account is saved straight into the store with only a member id and a nick, without
        // going through sign-in.
        AlmmUserInfo account = new AlmmUserInfo();
        account.setMemberid(101);
        account.setMmNick("联盟小号");
        account.save();
        IndexToolsNewFragTest.logIn("token-1001");
        Activity plan = IndexToolsNewFragTest.tapMenu(IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication()), "定向计划");
        AcctountApplyGoodsDialog check = checkFirstGoods(plan);
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.contains("check-rate-apply") && r.contains("member_id=101")));
        RecyclerView rows = check.requireView().findViewById(R.id.recyclerView);
        // One stored account gives exactly one row in the check dialog.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("联盟小号", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        tap(check.requireView(), R.id.btn_apply);
        // 申请 before choosing a row is refused with a toast.
        assertEquals("请先选择账户", ShadowToast.getTextOfLatestToast());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.settle();
        tap(check.requireView(), R.id.btn_apply);
        CommissionApplyDialog progress = (CommissionApplyDialog) check.getChildFragmentManager().findFragmentByTag("dialog");
        assertEquals("申请成功，共1个商品", ((TextView) progress.requireView().findViewById(R.id.tv_progress)).getText().toString());
        // The apply is a POST to direct-rate-apply carrying the chosen member_id=101.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST dtk_go_app_api/v1/direct-rate-apply") && r.contains("member_id=101")));
    }
}
