/*
 * Opens a screen for a server-sent jump, given either as JSON or as a parsed PushMsgBean. The
 * jump's parameters are first copied into a Bundle, and then the path picks the target. A path
 * starting with "/" goes to ARouter with that Bundle as extras. Otherwise an http path, or failing
 * that the parameters' url, opens in the web page through NavigationUtils. A jump with none of
 * these opens nothing.
 */
package com.lordatix.basekit.utinity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.entity.PushMsgBean;

import json.GsonHelper;

/**
 * 按服务端下发的跳转（推送、网页桥接）打开页面：path 是应用内路由，或是网页地址
 */
public class RouteHelper {

    private static final RouteHelper INSTANCE = new RouteHelper();

    private RouteHelper() {
    }

    public static RouteHelper getInstance() {
        return INSTANCE;
    }

    /** The jump as JSON (a PushMsgBean). */
    public void route(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // A non-empty string that is not valid JSON lets Gson's parse exception reach the caller.
        route(context, GsonHelper.getGson().fromJson(json, PushMsgBean.class));
    }

    /**
     * A path starting with "/" is an app route, opened with the jump's parameters as extras; an
     * http(s) path, or a jump whose parameters carry a url, opens as a web page.
     */
    public void route(Context context, PushMsgBean bean) {
        if (bean == null) {
            return;
        }
        String path = bean.getPath();
        PushMsgBean.Parameters parameters = bean.getParameters();
        Bundle extras = new Bundle();
        if (parameters != null) {
            putIfSet(extras, "goodsid", parameters.getGoodsid());
            putIfSet(extras, "tbgoodsid", parameters.getTbgoodsid());
            putIfSet(extras, "albumid", parameters.getAlbumid());
            putIfSet(extras, "groupid", parameters.getGroupid());
            putIfSet(extras, "keyword", parameters.getKeyword());
            putIfSet(extras, "uid", parameters.getUid());
            putIfSet(extras, "title", parameters.getTitle());
            putIfSet(extras, "url", parameters.getUrl());
        }
        // App routes come before everything else; in this case a url parameter only rides along as
        // an extra.
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            ARouter.getInstance().build(path).with(extras).navigation(context);
            return;
        }
        // A path starting with "http" is itself the page. Any other path that is not a route falls
        // back to the parameters' url.
        String url = !TextUtils.isEmpty(path) && path.startsWith("http") ? path
                : parameters != null ? parameters.getUrl() : null;
        if (!TextUtils.isEmpty(url)) {
            Bundle web = new Bundle();
            web.putString("x5_jump_url", url);
            // The title is "" when there are no parameters; when parameters exist it is passed on
            // as they hold it.
            web.putString("x5_jump_title", parameters != null ? parameters.getTitle() : "");
            NavigationUtils.navigateTo(context, NavigationUtils.TYPE_WEB, web);
        }
    }

    /**
     * Skips null and empty values, so the receiving page finds the key missing rather than blank.
     */
    private static void putIfSet(Bundle bundle, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
    }
}
