/*
 * Routes JavaScript prompt() calls from a WebView to a JSBridge: onJsPrompt passes the prompt
 * message to callJava and confirms the prompt with its return value, which becomes prompt()'s
 * result in the page. With no bridge set, the prompt is cancelled. Returning true stops the
 * WebView showing its own dialog.
 */
package com.lordatix.basekit.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JSBridgeWebChromeClient extends WebChromeClient {

    JSBridge jsBridge;

    public JSBridgeWebChromeClient() {
        setJsBridge(null);
    }

    public JSBridgeWebChromeClient(JSBridge jsBridge) {
        setJsBridge(jsBridge);
    }

    public JSBridge getJsBridge() {
        return jsBridge;
    }

    public void setJsBridge(JSBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (getJsBridge() != null) {
            result.confirm(getJsBridge().callJava(view, message));
        } else {
            result.cancel();
        }
        return true;
    }
}
