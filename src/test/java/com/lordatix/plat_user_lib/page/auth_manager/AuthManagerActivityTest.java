/*
 * Drives the authorization overview end to end under Robolectric. A user is logged in by saving a
 * token, the Mine tab is opened and its 授权管理 entry is tapped, and the assertions read the overview
 * card's texts and the requests the test server recorded. The static helpers are shared with the
 * other auth tests. openOverview comes first, since it repoints ARouter and stores the user. Then
 * openAuthPage or fromCard taps a card, and answerOnHostPage fetches the host page's redirect over
 * HTTP and hands it to the web page's client.
 */
package com.lordatix.plat_user_lib.page.auth_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordatix.basekit.entity.UserBean;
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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerActivityTest {

    @Test
    public void overviewFromTheMineTabShowsTheUsersTaobaoAuthorization() throws Exception {
        Activity overview = openOverview("token-1001");
        assertTrue(overview instanceof AuthManagerActivity);
        // The card's count depends on the all-auth-list request; startsWith lets the match ignore
        // whatever follows the path.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk-go-xp-bff/v1/cps/all-auth-list")));
        assertTrue(AppStart.shows("淘宝联盟授权"));
        assertTrue(AppStart.shows("已设置1个授权"));
        // With token-1001 the single authorization is in order, so the error tip stays hidden; the
        // next test checks the opposite case with token-1002.
        assertFalse(AppStart.shows("授权或PID有异常"));
    }

    @Test
    public void anExpiredAuthorizationShowsTheErrorTip() throws Exception {
        openOverview("token-1002");
        assertTrue(AppStart.shows("已设置1个授权"));
        assertTrue(AppStart.shows("授权或PID有异常"));
    }

    @Test
    public void authorizingTaobaoThroughTheWebPageListsTheNewAuthorization() throws Exception {
        Activity overview = openOverview("token-1003");
        // The count is taken before the web page opens, so the later overview can be checked for
        // exactly one more.
        int before = tbAuthCount(overview);

        TbAuthActivity page = openAuthPage(overview);
        // true appends agree=1 to the host page request, and its redirect reaches the web client
        // as a granted authorization.
        answerOnHostPage(page, true);

        assertEquals("授权成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // A fresh overview is built instead of reusing the first one, so its count comes from a
        // new load of the list after the grant.
        Activity again = Robolectric.buildActivity(AuthManagerActivity.class).setup().get();
        AppStart.settle();
        assertEquals(before + 1, tbAuthCount(again));
    }

    @Test
    public void aRefusalOnTheWebPageToastsItsMessageAndAddsNothing() throws Exception {
        Activity overview = openOverview("token-1004");
        TbAuthActivity page = openAuthPage(overview);
        // A refusal leaves the page open with the message toasted; only the back press after it
        // finishes the page.
        answerOnHostPage(page, false);

        assertEquals("用户取消授权", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** How many Taobao authorizations the overview's card names (已设置N个授权; none shown: 0). */
    static int tbAuthCount(Activity overview) {
        // The first 已设置N个授权 in the card's joined texts gives N. For example, "淘宝联盟授权|已设置1个授权|"
        // yields 1, and a card without that text yields 0.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("已设置(\\d+)个授权")
                .matcher(cardTexts(overview, R.id.tb_auth));
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** The shown texts of one platform's card. */
    static String cardTexts(Activity overview, int card) {
        StringBuilder out = new StringBuilder();
        texts(overview.findViewById(card), out);
        return out.toString();
    }

    /**
     * Depth-first walk that appends each shown TextView's text and then a '|', so texts A and B
     * give "A|B|". A view hidden itself, or under a hidden ancestor, adds nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Logged in with token, from the Mine tab's 授权管理. */
    static Activity openOverview(String token) throws Exception {
        // Done before anything navigates, so the screens this test opens start on its own
        // application.
        routeOnThisApp();
        UserBean user = new UserBean();
        user.setToken(token);
        // Only the token is set. It decides which of the server's users the requests answer for;
        // for example, token-1002 has an expired authorization.
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        AppStart.click("授权管理");
        return AppStart.next();
    }

    /**
     * ARouter keeps the application of its first init (one per JVM); routes opened without a
     * context start their screens there. Points it at this test's application.
     */
    public static void routeOnThisApp() throws Exception {
        // Reflection on ARouter's internal class and its static field. If either name changes,
        // Class.forName or getDeclaredField throws and every test that calls openOverview fails.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The target is null because mContext is a static field.
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Taps the Taobao card's 添加授权: the authorization page opens with the server's address. */
    static TbAuthActivity openAuthPage(Activity overview) {
        Activity page = fromCard(overview, R.id.tb_auth);
        assertTrue(page instanceof TbAuthActivity);
        return (TbAuthActivity) page;
    }

    /** Taps a platform card's 添加授权 and opens the screen it asks for. */
    static Activity fromCard(Activity overview, int card) {
        clickIn(overview.findViewById(card), "添加授权");
        return AppStart.next();
    }

    /**
     * Depth-first search for TextViews whose text equals text exactly. Each match is clicked and
     * settled. The return only stops the descent below that view, so several matches under one
     * card are all clicked.
     */
    static void clickIn(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            AppStart.settle();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickIn(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** On the authorization page the platform's page (a host) is answered and loads its redirect. */
    static void answerOnHostPage(Activity page, boolean agree) throws Exception {
        WebView web = page.findViewById(R.id.auth_web);
        // The page's WebViewClient is called directly with the redirect, as if the web view were
        // navigating there; the host page itself is never loaded into the web view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, hostPage(shadowOf(web).getLastLoadedUrl(), agree));
        AppStart.settle();
    }

    /** The platform's page (a host): the user signs in and agrees or refuses; the redirect it loads. */
    public static String hostPage(String url, boolean agree) throws Exception {
        assertNotNull(url);
        // The web view's last loaded URL is the server's authorization address. agree=1 or agree=0
        // is appended after '&', so that URL must already carry a query.
        HttpURLConnection c = (HttpURLConnection) new URL(url + "&agree=" + (agree ? 1 : 0)).openConnection();
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // The host answers with JSON whose data.redirect string is the URL to hand back; a
            // reply without data or redirect makes this line throw.
            return new Gson().fromJson(in, JsonObject.class).getAsJsonObject("data").get("redirect").getAsString();
        }
    }
}
