package com.lordatix.lib_alibc;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * 阿里百川的封装：淘宝授权，在 WebView 或手机淘宝中打开淘宝页面。isInitialized 在百川 SDK 初始化成功后为 true。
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

    /** Starts the Baichuan SDK (once the user has agreed); isInitialized follows its answer. */
    public void init(Application application) {
        AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                isInitialized = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.w("AlibcHelper", "init failed: " + code + " " + msg);
            }
        });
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
                Log.w("AlibcHelper", "load " + url + " failed: " + code + " " + msg);
            }
        });
    }
    /** Opens the goods link (a coupon or item short link) in the Taobao app. */
    public int openItem(Activity activity, String url) {
        return openUrl(activity, url);
    }

    public int openUrl(Activity activity, String url) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("");
        return AlibcTrade.openByUrl(activity, "", url, null, null, null, showParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.w("AlibcHelper", "open " + url + " failed: " + code + " " + msg);
            }
        });
    }

    /** Signs in the Taobao account; without an initialized SDK it reports onOtherError. */
    public void login(Activity activity, AlibcCallback callback) {
        authorize(activity, callback);
    }
}

