/*
 * Turns a JSON message from the web bridge into an app action. intentCommon reads jump_type first:
 * 9 closes the activity and 200 forwards jump_value to the page's OnPageOperate, both returning
 * before anything else. Otherwise a non-empty path field makes the whole JSON parse into a
 * PushMsgBean and dispatch by path to the download, save, back and login handlers, with any other
 * path handed to RouteHelper. OnPageOperate is optional; path actions that need it are skipped
 * when it is null.
 */
package com.lordatix.basekit.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lordatix.basekit.entity.PushMsgBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.RouteHelper;
import com.lordatix.plat_web_lib.jsbridge.Callback;

import java.util.List;

import org.json.JSONObject;

import json.GsonHelper;

public class BridgeJumpUtil {

    /**
     * Variant without an OnPageOperate, so jump_type 200 and the three download paths do nothing.
     */
    public static void intentCommon(Activity context, WebView webView, JSONObject jsonObject, Callback callback) {
        intentCommon(context, webView, jsonObject, callback, null);
    }

    public static void intentCommon(final Activity context, WebView webView, JSONObject jsonObject, Callback callback, OnPageOperate pageOperate) {

        // optInt and optString do not throw on missing keys: a missing jump_type gives 0 and a
        // missing string gives "", so an empty JSONObject matches no type and, lacking a path,
        // returns without action.
        int type = jsonObject.optInt("jump_type");
        String jumpValue = jsonObject.optString("jump_value");
        final String title = jsonObject.optString("title");
        String jumpColumn = jsonObject.optString("jump_sub_column");
        String jumpColumn1 = jsonObject.optString("jump_sub_column1");
        String jumpColumn2 = jsonObject.optString("jump_sub_column2");

        if (type == 9) {
            finish(context);
            return;
        }

        if (type == 200) {
            if (!TextUtils.isEmpty(jumpValue) && pageOperate != null) {
                pageOperate.sliderDidSuccess(jumpValue);
            }
            return;
        }

        String pushPath = jsonObject.optString("path");
        // Parsing and dispatch sit in one try block, so a Gson failure or an exception thrown by
        // any handler is printed and swallowed instead of reaching the bridge caller.
        if (!TextUtils.isEmpty(pushPath)) {
            try {
                String msgBeanSrt = jsonObject.toString();
                PushMsgBean pushMsgBean = GsonHelper.getGson().fromJson(msgBeanSrt, PushMsgBean.class);
                AppLogger.log("pushMsgBean-->", pushMsgBean.getPath());
                if ("download".equals(pushPath)) {
                    if (pushMsgBean.getParameters() != null && pageOperate != null) {
                        List<String> list = pushMsgBean.getParameters().getUrls();
                        pageOperate.downloadPicsUrl(list);
                    }
                } else if ("saveImage".equals(pushPath)) {
                    if (pushMsgBean.getParameters() != null && pageOperate != null) {
                        List<String> list = pushMsgBean.getParameters().getBase64();
                        pageOperate.downloadPicsBase64(list);
                    }
                } else if ("download_pull_up_wechat".equals(pushPath)) {
                    if (pushMsgBean.getParameters() != null && pageOperate != null) {
                        List<String> list = pushMsgBean.getParameters().getUrls();
                        String copytext = pushMsgBean.getParameters().getCopytext();
                        pageOperate.downloadPicsUrlAndPullUpWechat(list, copytext);
                    }
                } else if ("goBack".equals(pushPath)) {
                    finish(context);
                } else if ("login".equals(pushPath)) {
                    NavigationUtils.toLogin(context, null);
                } else {
                    // Any other path goes to RouteHelper with the WebView's context.
                    RouteHelper.getInstance().route(webView.getContext(), pushMsgBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void finish(Activity context) {
        try {
            context.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnPageOperate {
        void downloadPicsUrl(List<String> urls);

        void downloadPicsUrlAndPullUpWechat(List<String> urls,String copyText);

        void downloadPicsBase64(List<String> base64Datas);

        void sliderDidSuccess(String message);
    }
}
