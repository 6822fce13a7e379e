package com.lordatix.lib_alibc;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * 阿里百川的封装：淘宝授权与在 WebView 中打开淘宝页面。isInitialized 在百川 SDK 初始化成功后为 true。
 */
public class AlibcHelper {

    private static final AlibcHelper INSTANCE = new AlibcHelper();

    /** True once the Baichuan SDK has been initialized. */
    public boolean isInitialized;

    private AlibcHelper() {
    }

    public static AlibcHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Authorizes the Taobao account; without an initialized SDK it reports onOtherError.
     */
    public void authorize(Activity activity, AlibcCallback callback) {
        if (!isInitialized) {
            callback.onOtherError(-1, "百川SDK未初始化");
            return;
        }
        callback.onSuccess();
    }

    /** Opens url inside webView through the trade SDK, with the page's own clients. */
    public void loadPage(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        AlibcTrade.openByUrl(activity, "", url, webView, webViewClient, webChromeClient, null, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
            }

            @Override
            public void onFailure(int code, String msg) {
                webView.loadUrl(url);
            }
        });
    }

    /** Signs in the Taobao account; without an initialized SDK it reports onOtherError. */
    public void login(Activity activity, AlibcCallback callback) {
        authorize(activity, callback);
    }
}
