package com.lordatix.plat_web_lib.jsbridge.impl;

import android.webkit.WebView;

import com.lordatix.plat_web_lib.jsbridge.Callback;

import org.json.JSONObject;

/***
 * jS方法 观察者
 */
public interface JsObserverListener {

    /**
     * 调用android方法 处理
     */
    void intentCommon(WebView webView, JSONObject param, Callback callback);

}
