/*
 * Tests the authorization screen's three outcomes in turn: the page reaching the host result
 * address with success, with failure, and the user closing it. Each round opens a fresh activity
 * with an authorization address fetched from the test server and checks the result code, with 1
 * for success, 0 for failure (carrying the reason under msg) and 2 for closing.
 */
package com.privitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordatix.plat_user_lib.page.auth_manager.AuthManagerActivityTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The shop-platform authorization page the React Native shell opens for a result. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void thePageReportsSuccessFailureWithItsMessageAndClose() throws Exception {
        // Points the app's requests at the test server before the address is fetched.
        AppStart.pointAtServer();
        String url = authUrl("token-1003");

        Activity page = open(url);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Hands the client the redirect a successful authorization would load; the page must
        // finish with result 1.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AuthManagerActivityTest.hostPage(url, true));
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(1, shadow.getResultCode());

        page = open(url);
        web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AuthManagerActivityTest.hostPage(url, false));
        assertEquals(0, shadowOf(page).getResultCode());
        assertEquals("用户取消授权", shadowOf(page).getResultIntent().getStringExtra("msg"));

        page = open(url);
        // The fh view closes the page without a redirect, giving result 2.
        page.findViewById(R.id.fh).performClick();
        assertTrue(page.isFinishing());
        assertEquals(2, shadowOf(page).getResultCode());
    }

    private static Activity open(String url) {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    /** The Taobao authorization address the shell asks the server for, back to its own result page. */
    private static String authUrl(String token) throws Exception {
        // Fetched over plain HTTP with the AppToken header; the address is read from data.url of
        // the JSON answer.
        HttpURLConnection c = (HttpURLConnection) new URL(AppStart.server().baseUrl() + "dtk-go-xp-bff/v1/cps/tb-oauth-url?redirect_uri=https://www.sybezo.com/cps-tb-info").openConnection();
        c.setRequestProperty("AppToken", token);
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class).getAsJsonObject("data").get("url").getAsString();
        }
    }
}
