package com.lordatix.plat_home_lib.index.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.plat_details_lib.activity.GoodsDetailsActivity;
import com.lordatix.plat_details_lib.activity.GoodsPlaningActivity;
import com.lordatix.plat_details_lib.activity.ModifyTempleteActivity;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.index.fragment.IndexHomeNewFrag;
import com.lordatix.plat_home_lib.index.fragment.IndexRecommendFragment;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFrag;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFragTest;
import com.lordatix.plat_tools_lib.page.parseurl.ParseUrlActivity;
import com.lordatix.plat_user_lib.page.account.LoginScreensTest;
import com.lordatix.plat_user_lib.page.account.UserLoginByCodeActivity;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

/** A login during the session: the main screen under the login screens reads what it reads at its start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginDuringSessionTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void consentGiven() {
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
    }

    /** Logs in on the login entry the app opened, then goes back to the screen that asked. */
    public static Activity logInAndBack(Activity entry, String phone, String password) {
        assertTrue(entry instanceof UserLoginByCodeActivity);
        tap(entry, com.lordatix.plat_user_lib.R.id.user_img_login_by_pass);
        assertTrue(LoginScreensTest.loginWith(AppStart.next(), phone, password).isFinishing());
        return AppStart.back();
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppStart.settle();
    }

    private static void tab(Activity main, int position) {
        View tab = ((CommonTabLayout) main.findViewById(R.id.home_bottom_tabbar)).getTitleView(position);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppStart.settle();
    }

    /** Taps the goods at position of the home feed and returns its detail. */
    private static Activity goods(Activity main, int position) {
        tab(main, 0);
        for (Fragment home : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (home instanceof IndexHomeNewFrag) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    if (page instanceof IndexRecommendFragment) {
                        RecyclerView feed = page.requireView().findViewById(R.id.rc_recyclerView);
                        for (int wait = 0; wait < 20 && feed.findViewHolderForAdapterPosition(position) == null; wait++) {
                            AppStart.settle();
                        }
                        feed.findViewHolderForAdapterPosition(position).itemView.performClick();
                        AppStart.settle();
                        Activity detail = AppStart.next();
                        assertTrue(detail instanceof GoodsDetailsActivity);
                        return detail;
                    }
                }
            }
        }
        throw new AssertionError("no home feed");
    }

    /** Taps 推广 on the detail; true when the conversion asked get-privilege with pid (in its encoded p). */
    private static boolean promotedWith(Activity detail, String pid) {
        int asked = AppStart.server().requests().size();
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_guess_save_money);
        List<String> requests = AppStart.server().requests();
        return requests.subList(asked, requests.size()).stream()
                .filter(r -> r.startsWith("GET taobaoapi/get-privilege"))
                .map(LoginDuringSessionTest::privilegeFields)
                .anyMatch(p -> p.contains("\"pid\":\"" + pid + "\""));
    }

    /** The fields a get-privilege request sends (its p, JSON in Base64). */
    public static String privilegeFields(String request) {
        return new String(Base64.getDecoder().decode(request.replaceAll(".*[{ ]p=([^,}]*).*", "$1")), StandardCharsets.UTF_8);
    }

    /** Logs the user out from the main screen's settings and phone in from its 登录/注册. */
    private static void switchUser(Activity main, String phone, String password) {
        tab(main, 4);
        AppStart.click("设置");
        AppStart.next();
        AppStart.click("退出登录");
        assertTrue(AppStart.back() == main);
        AppStart.click("登录/注册");
        assertTrue(logInAndBack(AppStart.next(), phone, password) == main);
    }

    /** Taps 推广 on the detail and returns the promote sheet. */
    private static Activity promote(Activity detail) {
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_guess_save_money);
        Activity sheet = AppStart.next();
        assertTrue(sheet instanceof GoodsPlaningActivity);
        return sheet;
    }

    /** Taps 修改模板 on the shown promote sheet and returns the template editor, scrolled to its section after half a second. */
    private static Activity editor() {
        AppStart.click("修改模板");
        Activity editor = AppStart.next();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(editor instanceof ModifyTempleteActivity);
        return editor;
    }

    /** The editor's pass-phrase formats, the chosen one marked with a *. */
    private static String formats(Activity editor) {
        RecyclerView formats = editor.findViewById(com.lordatix.plat_details_lib.R.id.rv_tkl);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < formats.getAdapter().getItemCount(); i++) {
            TextView format = formats.findViewHolderForAdapterPosition(i).itemView.findViewById(com.lordatix.plat_details_lib.R.id.tv_tag);
            shown.append(format.getText()).append(format.isSelected() ? "* " : " ");
        }
        return shown.toString();
    }

    /** Picks format in the shown editor and saves; the editor closes to the sheet. */
    private static void pick(Activity editor, String format) {
        AppStart.click(format);
        tap(editor, com.lordatix.plat_details_lib.R.id.btn_save);
        assertTrue(AppStart.back() instanceof GoodsPlaningActivity);
    }

    @Test
    public void aUserLoggedInFromTheToolsTabConvertsABareCodeWithTheirTemplate() {
        IndexToolsNewFrag tools = IndexToolsNewFragTest.openToolsTab(app);
        // logged out, 解析/转链 asks for the login; the main screen is under it
        Activity entry = IndexToolsNewFragTest.tapMenu(tools, "解析/转链");
        assertTrue(logInAndBack(entry, "13800000001", "abc12345") instanceof IndexActivity);

        Activity parse = IndexToolsNewFragTest.tapMenu(tools, "解析/转链");
        assertTrue(parse instanceof ParseUrlActivity);
        ((EditText) parse.findViewById(com.lordatix.plat_tools_lib.R.id.content_edit)).setText("拍下立减 600000027 冲");
        tap(parse, com.lordatix.plat_tools_lib.R.id.bi_parse_url_text);
        String result = ((EditText) parse.findViewById(com.lordatix.plat_tools_lib.R.id.parse_result_edit)).getText().toString();
        assertTrue(result, result.contains("600000027") && result.contains("打开手机淘宝购买"));
        AppStart.screenshot(parse, "login-during-session-parse");

        // back on the main screen (its home page resumed rereads the authorization), 营销活动 gets an activity's code
        assertTrue(AppStart.back() instanceof IndexActivity);
        Activity list = IndexToolsNewFragTest.tapMenu(tools, "营销活动");
        ((RecyclerView) list.findViewById(com.lordatix.plat_tools_lib.R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.settle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("ToolsCovertDialogFragment");
        String code = ((TextView) dialog.requireView().findViewById(com.lordatix.uikit.R.id.tv_kuaizhan)).getText().toString();
        assertTrue(code, code.contains("A9001"));
    }

    @Test
    public void aPlanMemberLoggedInFromAGoodsDetailPromotesThroughThePlanAndTheNextUserWithTheirOwnPid() {
        AppStart.launch();
        Activity main = AppStart.next();
        Activity detail = goods(main, 0);
        // logged out, 推广 asks for the login
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_guess_save_money);
        assertTrue(logInAndBack(AppStart.next(), "13800000005", "plan2468") == detail);
        assertTrue(promotedWith(detail, "mm_9005_2005_3005"));
        // the plan's PID converts: the promote sheet opens
        Activity sheet = AppStart.next();
        assertTrue(sheet instanceof GoodsPlaningActivity);
        AppStart.screenshot(sheet, "login-during-session-plan");

        // out of the sheet and the detail, then logged out from the settings and 13800000001 logged in
        AppStart.back();
        assertTrue(AppStart.back() == main);
        switchUser(main, "13800000001", "abc12345");
        assertTrue(promotedWith(goods(main, 0), "mm_1001_2001_3001"));
    }

    @Test
    public void theTemplateEditorOffersTheShareTokenWordsAndKeepsTheFormatPicked() {
        AppStart.launch();
        Activity main = AppStart.next();
        Activity detail = goods(main, 0);
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_guess_save_money);
        logInAndBack(AppStart.next(), "13800000001", "abc12345");
        promote(detail);
        Activity editor = editor();
        assertEquals("￥淘口令￥* €淘口令€ (淘口令) ", formats(editor));
        AppStart.screenshot(editor, "login-during-session-editor");

        // €淘口令€ saved: 推广 on another goods gives the pass-phrase in it
        pick(editor, "€淘口令€");
        AppStart.back();
        assertTrue(AppStart.back() == main);
        Activity sheet = promote(goods(main, 1));
        assertTrue(AppStart.describe(sheet), AppStart.shows("€600000002€"));
        AppStart.screenshot(sheet, "login-during-session-format");
        AppStart.back();
        assertTrue(AppStart.back() == main);

        // another user still gets the default
        switchUser(main, "13800000005", "plan2468");
        promote(goods(main, 0));
        assertTrue(AppStart.shows("￥600000001￥"));
        AppStart.back();
        assertTrue(AppStart.back() == main);

        // back as 13800000001, 解析/转链 puts a bare code into the format kept
        switchUser(main, "13800000001", "abc12345");
        tab(main, 2);
        AppStart.click("解析/转链");
        Activity parse = AppStart.next();
        ((EditText) parse.findViewById(com.lordatix.plat_tools_lib.R.id.content_edit)).setText("拍下立减 600000027 冲");
        tap(parse, com.lordatix.plat_tools_lib.R.id.bi_parse_url_text);
        String result = ((EditText) parse.findViewById(com.lordatix.plat_tools_lib.R.id.parse_result_edit)).getText().toString();
        assertTrue(result, result.contains("€600000027€"));
        assertTrue(AppStart.back() == main);

        // the editor reopened still marks €淘口令€; the default picked again
        promote(goods(main, 0));
        editor = editor();
        assertEquals("￥淘口令￥ €淘口令€* (淘口令) ", formats(editor));
        pick(editor, "￥淘口令￥");
    }
}
