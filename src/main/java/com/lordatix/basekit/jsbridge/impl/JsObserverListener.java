/*
 * Receiver of forwarded bridge calls, given the WebView, the JSON data and a callback.
 */
package com.lordatix.basekit.jsbridge.impl;

import android.webkit.WebView;

import com.lordatix.basekit.jsbridge.Callback;

import org.json.JSONObject;

public interface JsObserverListener {

    void intentCommon(WebView webView, JSONObject data, Callback callback);
}
