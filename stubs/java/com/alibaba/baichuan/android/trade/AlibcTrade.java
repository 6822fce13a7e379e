// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), not served by Maven Central: records requests and reports failure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;

import java.util.Map;

/** The shopping app cannot be opened here: each request is logged and answered with a failure. */
public class AlibcTrade {
    private static final int FAILURE_CODE = -1;

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, final AlibcTradeCallback callback) {
        Log.i("AlibcTrade", "openByUrl url=" + url + " openType="
                + (showParams == null ? null : showParams.getOpenType()));
        if (webView != null) {
            // as the SDK does: the page opens in the given WebView, with the given clients
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onFailure(FAILURE_CODE, "trade service is not available"));
        }
        return FAILURE_CODE;
    }
}
