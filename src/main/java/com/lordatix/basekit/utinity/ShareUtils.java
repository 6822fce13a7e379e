/*
 * Shares saved material pictures to WeChat, QQ or Weibo with the Umeng ShareAction. When no
 * picture path is given, it only launches the app. Every platform method goes through share, which
 * falls back to open. open looks up the app's launch intent by package name and shows a toast when
 * there is none. Moments always just launches WeChat.
 */
package com.lordatix.basekit.utinity;

import android.app.Activity;
import android.content.Intent;

import com.lordatix.basekit.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

/**
 * 素材下载后的分享：已保存的图片经友盟分享给微信好友、QQ、微博（没有图片时打开该应用粘贴文案），
 * 朋友圈由用户在微信里发
 */
public class ShareUtils {

    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIBO = "com.sina.weibo";

    private ShareUtils() {
    }

    public static void shareToWechat(Activity activity, List<String> paths) {
        share(activity, SHARE_MEDIA.WEIXIN, WECHAT, paths);
    }

    public static void shareToQq(Activity activity, List<String> paths) {
        share(activity, SHARE_MEDIA.QQ, QQ, paths);
    }

    public static void shareToWeibo(Activity activity, List<String> paths) {
        share(activity, SHARE_MEDIA.SINA, WEIBO, paths);
    }

    /** Moments take no pictures from outside: WeChat opens and the user posts the saved ones. */
    public static void shareToMoments(Activity activity) {
        openWechat(activity);
    }

    public static void openWechat(Activity activity) {
        open(activity, WECHAT);
    }

    public static void openQq(Activity activity) {
        open(activity, QQ);
    }

    public static void openWeibo(Activity activity, List<String> paths) {
        // paths is not used here: Weibo is only launched.
        open(activity, WEIBO);
    }

    /** The first saved picture shared to platform; without one the app opens for the copied text. */
    private static void share(Activity activity, SHARE_MEDIA platform, String packageName, List<String> paths) {
        // Null and empty lists both take this path.
        if (paths == null || paths.isEmpty()) {
            open(activity, packageName);
            return;
        }
        // Only the first path is shared; any further pictures in the list are not sent.
        new ShareAction(activity).setPlatform(platform)
                .withMedia(new UMImage(activity, new File(paths.get(0))))
                .share();
    }

    private static void open(Activity activity, String packageName) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, and that is the only case the toast covers.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.show("未安装该应用");
            return;
        }
        activity.startActivity(intent);
    }
}
