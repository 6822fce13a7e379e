package com.lordatix.basekit.utinity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 页面跳转：各模块的页面按路由路径打开，调用方不依赖目标模块
 */
public class NavigationUtils {

    /** navigateTo 的类型：网页，bundle 带 x5_jump_url 与 x5_jump_title */
    public static final int TYPE_WEB = 1;

    private NavigationUtils() {
    }

    /**
     * Opens the page of the given type with the bundle as its extras.
     */
    public static void navigateTo(Context context, int type, Bundle bundle) {
        if (type == TYPE_WEB) {
            open(context, "/web/page", bundle);
        }
    }

    /**
     * Opens the login page; the bundle tells it why (e.g. BundleKeys.NEED_LOGIN).
     */
    public static void navigateTo(Context context, Bundle bundle) {
        toLogin(context, bundle);
    }

    /**
     * Opens the link in the system browser (a download link, an apk, starts the download there).
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toLogin(Context context, Bundle bundle) {
        open(context, "/user/login", bundle);
    }

    private static void open(Context context, String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(context);
    }
}
