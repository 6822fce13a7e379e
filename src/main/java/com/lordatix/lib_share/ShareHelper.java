package com.lordatix.lib_share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 友盟分享的封装。platform：1 微信，2 朋友圈，3 微博，4 QQ
 */
public class ShareHelper {

    private static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /** Shares the bitmap as an image (saved to the cache folder first) to platform. */
    public void shareImage(Activity activity, int platform, Bitmap bitmap, UMShareListener listener) {
        File file = new File(activity.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.onError(media(platform), e);
            return;
        }
        new ShareAction(activity).setPlatform(media(platform))
                .withMedia(new UMImage(activity, file))
                .setCallback(listener)
                .share();
    }

    /** Shares text to platform. */
    public void shareText(Activity activity, int platform, String text) {
        new ShareAction(activity).setPlatform(media(platform)).withText(text).share();
    }

    /** Shares the picture at url to platform. */
    public void shareImage(Activity activity, int platform, String url) {
        new ShareAction(activity).setPlatform(media(platform))
                .withMedia(new UMImage(activity, url))
                .share();
    }

    /** Shares the video at url, with its cover picture and title, to platform. */
    public void shareVideo(Activity activity, int platform, String url, String cover, String title) {
        UMVideo video = new UMVideo(url);
        video.setThumb(new UMImage(activity, cover));
        video.setTitle(title);
        new ShareAction(activity).setPlatform(media(platform))
                .withMedia(video)
                .share();
    }

    /** Shares url as a web link to platform. */
    public void share(Activity activity, int platform, String url, UMShareListener listener) {
        new ShareAction(activity).setPlatform(media(platform))
                .withMedia(new UMWeb(url))
                .setCallback(listener)
                .share();
    }

    private static SHARE_MEDIA media(int platform) {
        switch (platform) {
            case 2:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 3:
                return SHARE_MEDIA.SINA;
            case 4:
                return SHARE_MEDIA.QQ;
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }

    /** Shares text to platform; listener hears the share's outcome. */
    public void shareText(Activity activity, int platform, String text, UMShareListener listener) {
        new ShareAction(activity).setPlatform(media(platform)).withText(text).setCallback(listener).share();
    }

    /** Whether the app of platform (1 WeChat, 2 Moments, 3 Weibo, 4 QQ) is installed. */
    public boolean isAppInstalled(Activity activity, int platform) {
        return UMShareAPI.get(activity).isInstall(activity, media(platform));
    }
}
