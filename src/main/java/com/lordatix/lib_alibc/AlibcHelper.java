package com.lordatix.lib_alibc;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 百川（淘宝）接入：初始化后授权页经百川的 WebView 打开
 */
public class AlibcHelper {

    private static final AlibcHelper INSTANCE = new AlibcHelper();

    /** Set once the Baichuan SDK has been initialised; nothing initialises it yet. */
    public boolean isInitialized;

    private AlibcHelper() {
    }

    public static AlibcHelper getInstance() {
        return INSTANCE;
    }

    /** Opens url in the web view with the page's own clients. */
    public void loadPage(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
    }
}
