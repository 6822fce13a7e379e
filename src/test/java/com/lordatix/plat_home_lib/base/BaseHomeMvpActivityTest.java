/*
 * Tests how the main screen handles the clipboard when it resumes. resumeMainScreenWith copies
 * text, launches, and lets the resume-time check run. The cases are a copied goods link, which
 * shows a goods dialog; plain text, which shows a text dialog only the first time; a logged-in
 * user, who sees an earnings estimate; goods the server cannot convert, which show a tip; text
 * starting with mm_, which is never sent; and a failed parse, which shows only a toast. Outcomes
 * are read from parse requests in the server log and from dialogs found by fragment tag.
 */
package com.lordatix.plat_home_lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_home_lib.index.activity.IndexActivity;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BaseHomeMvpActivityTest {

    /**
     * Tags under which the three dialogs are added, plus the parse request path.
     */
    private static final String PARSE = "taobaoapi/get-parse-tb-multiple";
    private static final String GOODS_DIALOG = "ClipBoardGoodsDialogFragment";
    private static final String TEXT_DIALOG = "clipBoardTextDialogFragment";
    private static final String NOT_CONVERTIBLE_DIALOG = "normalTipDialog";
    /** Goods 7 of the stand-in data set. */
    private static final String GOODS_LINK = "https://item.taobao.com/item.htm?id=600000007";

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void consentGiven() {
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
    }

    /** Copies text, starts the program and lets the main screen check the clipboard on resume. */
    private FragmentActivity resumeMainScreenWith(String text) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        AppStart.launch();
        FragmentActivity main = (FragmentActivity) AppStart.next();
        assertTrue(main instanceof IndexActivity);
        // Advances the main looper 250 ms and runs due tasks, so the clipboard check started on
        // resume completes before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        AppStart.settle();
        return main;
    }

    private static List<String> requests(String path) {
        // The leading space matches the path right after the method word, for example GET
        // taobaoapi/get-parse-tb-multiple.
        return AppStart.server().requests().stream().filter(r -> r.contains(" " + path)).collect(Collectors.toList());
    }

    private static boolean dialogShown(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    @Test
    public void copiedGoodsLinkShowsTheGoodsAndPlainTextShowsNoMatchOnce() {
        // Baseline count, so only the parses this test causes are compared.
        int before = requests(PARSE).size();
        FragmentActivity main = resumeMainScreenWith(GOODS_LINK);

        List<String> parses = requests(PARSE);
        assertEquals(before + 1, parses.size());
        assertTrue(parses.get(parses.size() - 1).contains(GOODS_LINK));
        assertTrue(dialogShown(main, GOODS_DIALOG));
        assertTrue(AppStart.shows("羊毛开衫 7号"));
        assertTrue(AppStart.shows("¥58.9"));
        assertTrue(AppStart.shows("登录后才能转链获得佣金"));

        main = resumeMainScreenWith("明天下午三点开会");
        assertEquals(before + 2, requests(PARSE).size());
        assertTrue(dialogShown(main, TEXT_DIALOG));
        assertFalse(dialogShown(main, GOODS_DIALOG));
        assertTrue(AppStart.shows("明天下午三点开会"));

        main = resumeMainScreenWith("明天下午三点开会");
        // The same text on a second resume sends no parse and shows no dialog, so it is recognised
        // only once.
        assertEquals(before + 2, requests(PARSE).size());
        assertFalse(dialogShown(main, TEXT_DIALOG));
    }

    @Test
    public void loggedInUserGetsTheHomeConfigAndSeesTheEarnings() {
        UserBean user = new UserBean();
        user.setUser_id("8");
        user.setToken("token-8");
        UserManager.getInstance().saveUserInfo(user);

        // The token wraps the id from GOODS_LINK, so goods 7 at 58.9 is shown; the estimate is
        // 58.9 × 0.17 = 10.013, then × 0.9 = 9.0117, which is shown as 9.01.
        resumeMainScreenWith("￥600000007￥ 复制打开");

        List<String> configs = requests("dtk_go_app_api/v1/get-location-data");
        // A logged-in start requests the home configuration for location=home.
        assertTrue(configs.get(configs.size() - 1).contains("location=home"));
        // 58.9 × 17% commission × 90% share
        assertTrue(AppStart.shows("预估收益 ¥9.01"));
        assertFalse(AppStart.shows("登录后才能转链获得佣金"));
    }

    @Test
    public void goodsOutsideThePromotionCannotBeConverted() {
        // An id that the data set does not hold gets the not-convertible tip instead of a goods
        // dialog.
        FragmentActivity main = resumeMainScreenWith("https://item.taobao.com/item.htm?id=123456789");

        assertTrue(dialogShown(main, NOT_CONVERTIBLE_DIALOG));
        assertFalse(dialogShown(main, GOODS_DIALOG));
    }

    @Test
    public void textStartingWithMmIsNotSent() {
        int before = requests(PARSE).size();

        // Text with an mm_ prefix, the form of a PID, is filtered out before any parse request.
        FragmentActivity main = resumeMainScreenWith("mm_12345_67890_" + GOODS_LINK);

        assertEquals(before, requests(PARSE).size());
        assertFalse(dialogShown(main, GOODS_DIALOG));
    }

    @Test
    public void failedParseIsReportedWithoutADialog() {
        // An empty clipboard shows nothing; the error consumer is then called directly with a
        // network failure.
        FragmentActivity main = resumeMainScreenWith("");

        new ParseContentErrorConsumer((BaseHomeMvpActivity<?>) main, Collections.singletonMap("content", GOODS_LINK))
                .accept(new IOException("connection refused"));
        // Runs the posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("剪切板内容识别失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogShown(main, GOODS_DIALOG));
    }
}
