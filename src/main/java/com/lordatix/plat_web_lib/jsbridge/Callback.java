/*
 * Holds the WebView and the callback index of one JS to Java call, both fixed at construction.
 */
package com.lordatix.plat_web_lib.jsbridge;

import android.webkit.WebView;

/**
 * JS 调用 Java 时的回调：对应页面的 WebView 和这次调用的回调序号
 */
public class Callback {

    private final WebView webView;
    private final String index;

    public Callback(WebView webView, String index) {
        this.webView = webView;
        this.index = index;
    }
}
