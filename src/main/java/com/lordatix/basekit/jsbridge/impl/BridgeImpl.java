/*
 * Forwards a bridge request's WebView, JSON payload and callback unchanged to whichever
 * JsObserverListener the caller passes in.
 */
package com.lordatix.basekit.jsbridge.impl;

import android.webkit.WebView;

import com.lordatix.basekit.jsbridge.Callback;
import com.lordatix.basekit.jsbridge.IBridge;

import org.json.JSONObject;

public class BridgeImpl implements IBridge {

    public static void intentCommon(JsObserverListener jsObserverListener, WebView webView, JSONObject data, Callback callback) {
        jsObserverListener.intentCommon(webView, data, callback);
    }
}
