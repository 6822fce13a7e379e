/*
 * Robolectric tests of the in-app web screens: the page opened from settings, a web-type home
 * sub-tab, the HTML page, and the commands a page sends through the JS bridge. openAboutPage
 * reaches the web page the way a user does, from the Mine tab through settings, and web and
 * callBridge work on the page it returns. callBridge feeds the bridge the same prompt address the
 * page's script would and then settles, so each test can check finishing, the next activity,
 * toasts or files right after it.
 */
package com.lordatix.plat_web_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.file.StorageManager;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.netkit.update.AppUpdateTest;
import com.lordatix.plat_home_lib.material_circle.MaterialCircleActivity;
import com.lordatix.plat_user_lib.page.account.UserLoginByCodeActivity;
import com.lordatix.plat_web_lib.jsbridge.JSBridgeWebChromeClient;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * The address the about entry must load into the page's WebView.
     */
    private static final String ABOUT_URL = "http://app.example/#/aboutUs";

    /** From the start: Mine tab, 设置, 关于我们 — the web page with the page's url. */
    static Activity openAboutPage() {
        AppUpdateTest.openSettings();
        AppStart.click("关于我们");
        Activity page = AppStart.next();
        assertTrue(page instanceof WebPageActivity);
        return page;
    }

    static WebView web(Activity page) {
        return page.findViewById(R.id.webView);
    }

    /** The page's script calls the bridge as the host page does: prompt("JSBridge://bridge:0/intentCommon?json"). */
    static void callBridge(Activity page, String json) {
        // The bridge is reached through the WebChromeClient set on the WebView, since script
        // prompts go through that client.
        WebView web = web(page);
        ((JSBridgeWebChromeClient) shadowOf(web).getWebChromeClient()).getJsBridge()
                .callJava(web, "JSBridge://bridge:0/intentCommon?" + json);
        AppStart.settle();
    }

    @Test
    public void aWebRouteOpensThePageWhichReloadsOnLogin() {
        Activity page = openAboutPage();
        assertTrue(AppStart.shows("关于我们"));
        assertEquals(ABOUT_URL, shadowOf(web(page)).getLastLoadedUrl());

        // Posting the event with code 30000 must make the open page reload exactly once.
        EventBus.getDefault().post(new EventBusBean(30000));
        AppStart.settle();
        assertEquals(1, shadowOf(web(page)).getReloadInvocations());
    }

    @Test
    public void theHomeSubTabOfWebTypeShowsItsPageThroughTheWebService() {
        // The user-permission dialog's preference is set to 1 before launch; this test launches
        // the app itself instead of going through settings.
        SpHelper.put(RuntimeEnvironment.getApplication(), DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        FragmentActivity main = (FragmentActivity) AppStart.next();
        AppStart.click("活动专区");
        // The web fragment may sit inside another fragment, so the search goes down child fragment
        // managers.
        WebViewFragment page = find(main.getSupportFragmentManager().getFragments());
        assertEquals("https://activity.example/h5/home-tab", shadowOf((WebView) page.requireView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static WebViewFragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof WebViewFragment) {
                return (WebViewFragment) fragment;
            }
            // Only an added fragment is searched inside, since getChildFragmentManager throws on
            // one that is not attached; null means no web fragment anywhere, and the caller then
            // fails.
            WebViewFragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void theHtmlPageShowsTheHtmlItIsHandedAndOpensItsLinksAsWebPages() {
        AppStart.launch();
        Bundle html = new Bundle();
        html.putString("x5_content", "<p>新手第一步</p>");
        // The HTML goes in a bundle under x5_intent_bundle, with the markup under x5_content,
        // through the /web/html route.
        ARouter.getInstance().build("/web/html").withBundle("x5_intent_bundle", html).navigation(RuntimeEnvironment.getApplication());
        Activity guide = AppStart.next();
        assertTrue(guide instanceof WebViewHtmlActivty);
        WebView web = guide.findViewById(R.id.webview);
        // The page loads the markup with loadDataWithBaseURL, so the check reads that call and not
        // a loaded url.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>新手第一步</p>"));

        // Calling the WebViewClient directly acts as a link tap; the link must open a new
        // WebPageActivity loading the same address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://guide.example/step2");
        Activity next = AppStart.next();
        assertTrue(next instanceof WebPageActivity);
        assertEquals("https://guide.example/step2", shadowOf(web(next)).getLastLoadedUrl());
    }

    @Test
    public void jumpType9ClosesThePageAndGoesNowhereElse() {
        Activity page = openAboutPage();
        // jump_type 9 wins over the path given with it: the page finishes and no activity is
        // started, so next() is null.
        callBridge(page, "{\"jump_type\":9,\"path\":\"/home/material_circlr\"}");
        assertTrue(page.isFinishing());
        assertNull(AppStart.next());
    }

    @Test
    public void aRoutePathOpensItsScreenAndLoginOpensLogin() {
        Activity page = openAboutPage();
        // The path is passed as written; the screen it routes to must open.
        callBridge(page, "{\"path\":\"/home/material_circlr\"}");
        assertTrue(AppStart.next() instanceof MaterialCircleActivity);

        // The special paths: login opens the code-login screen and goBack finishes the page.
        callBridge(page, "{\"path\":\"login\"}");
        assertTrue(AppStart.next() instanceof UserLoginByCodeActivity);

        callBridge(page, "{\"path\":\"goBack\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void saveImageStoresTheBase64PicturesInTheImageFolder() {
        // Storage permissions are granted first so saving does not stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = openAboutPage();
        File folder = new File(StorageManager.getInstance().getImageDir(""));
        // The folder starts empty, so a count of one afterwards proves exactly one picture was
        // written.
        assertEquals(0, folder.list().length);

        // Images arrive as a base64 array of data URLs; one picture is sent.
        callBridge(page, "{\"path\":\"saveImage\",\"parameters\":{\"base64\":[\"data:image/png;base64," + png() + "\"]}}");

        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.list().length);
        // Saving shows the 下载成功 toast and leaves the page open.
        assertFalse(page.isFinishing());
    }

    private static String png() {
        // A 4 by 4 picture keeps the payload small; NO_WRAP keeps line breaks out of the encoding,
        // which would otherwise break the JSON string it is put into.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
