/*
 * Exposes intentCommon, whose public static four-parameter signature is the one JSBridge
 * registers, and forwards each call, with its param and callback, to the listener given at
 * registration.
 */
package com.lordatix.plat_web_lib.jsbridge.impl;

import android.webkit.WebView;

import com.lordatix.plat_web_lib.jsbridge.Callback;
import com.lordatix.plat_web_lib.jsbridge.IBridge;

import org.json.JSONObject;

// 实现类
// 那些可以暴露给JavaScript的方法，必须规定某种方式来限定，这里拟定用公共静态方法:public static ,它的参数是固定的(listener,webView,param,callback)，
// 返回值是唯一的，通过调用callback回调
public class BridgeImpl implements IBridge {

    /**
     * 交给监听者处理
     */
    public static void intentCommon(JsObserverListener jsObserverListener,WebView webView, JSONObject param, Callback callback) {
        jsObserverListener.intentCommon(webView,param, callback);
    }

}
