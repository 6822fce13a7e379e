// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), not served by Maven Central: the shopping app is a host that cannot run here; a complete request is recorded and answered as the SDK answers a page it opened, an incomplete one fails.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * openByUrl opens the link's page (inside the web view given, if any): it answers 0 (page opened)
 * and records the link; the trade
 * callback hears only of a trade, so an opened page leaves it silent. Without an activity or a
 * link it answers -1 and reports the failure to the callback, as the SDK does.
 */
public class AlibcTrade {
    private static final int FAILURE_CODE = -1;
    private static final int OPENED = 0;

    private static final List<String> OPENED_URLS = Collections.synchronizedList(new ArrayList<>());

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, final AlibcTradeCallback callback) {
        Log.i("AlibcTrade", "openByUrl url=" + url + " openType="
                + (showParams == null ? null : showParams.getOpenType()));
        if (activity == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        callback.onFailure(FAILURE_CODE, "url is empty"));
            }
            return FAILURE_CODE;
        }
        OPENED_URLS.add(url);
        if (webView != null) {
            // a page opened inside the caller's web view, with the caller's clients
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        }
        return OPENED;
    }

    /** The links opened so far, oldest first (a record of this stand-in, not an SDK member). */
    public static List<String> openedUrls() {
        return new ArrayList<>(OPENED_URLS);
    }
}
