/*
 * Static helpers for web pages: syncCookies writes the login token as an AppToken cookie for the
 * url's host, clearCookies removes every cookie, and getUserAgent appends a fixed suffix to a user
 * agent once.
 */
package com.lordatix.plat_web_lib.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.lordatix.basekit.utinity.UserManager;

/**
 * 网页的登录态与 UA：把用户 token 写进页面域名的 cookie
 */
public class WebViewHelper {

    private static final String UA_SUFFIX = " union_app";

    private WebViewHelper() {
    }

    public static void syncCookies(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A url without a host, such as a relative path, writes no cookie.
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // A logged-out user gets "AppToken=" with an empty value, which replaces any token cookie
        // set earlier for that host.
        String token = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserInfo().getToken() : "";
        cookieManager.setCookie(host, "AppToken=" + token);
        // flush writes the cookie store to persistent storage at once instead of waiting for the
        // periodic sync.
        cookieManager.flush();
    }

    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    public static String getUserAgent(Context context, String userAgent) {
        String ua = userAgent == null ? "" : userAgent;
        // Checking the suffix first keeps it from doubling, e.g. "Mozilla" becomes "Mozilla
        // union_app" and a second call leaves it unchanged; a null user agent is treated as empty.
        return ua.endsWith(UA_SUFFIX) ? ua : ua + UA_SUFFIX;
    }
}
