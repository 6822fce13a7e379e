/*
 * Intercepts the page's prompt() calls and, when a JSBridge is set, hands the prompt message to it
 * instead of showing a dialog.
 */
package com.lordatix.plat_web_lib.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JSBridgeWebChromeClient extends WebChromeClient {


    JSBridge jsBridge;

    public JSBridgeWebChromeClient(JSBridge jsBridge) {
        setJsBridge(jsBridge);
    }

    public JSBridgeWebChromeClient() {
        setJsBridge(null);
    }

    public JSBridge getJsBridge() {
        return jsBridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (getJsBridge() != null) {
            // The prompt is confirmed with callJava's return value, and true marks it handled;
            // with no bridge, the default WebChromeClient handling applies.
            result.confirm(getJsBridge().callJava(view, message));
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public void setJsBridge(JSBridge jsBridge) {
        this.jsBridge = jsBridge;
    }
}
