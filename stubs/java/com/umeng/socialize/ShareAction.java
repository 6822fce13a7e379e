// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by Maven Central: the share app is a host; a complete request is recorded and answered as sent, an incomplete one fails.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

/**
 * Collects a share request. share() answers as the share app does: a request with an activity, a
 * platform and something to share (text or media) is recorded and reported sent (onResult);
 * otherwise it fails (onError).
 */
public class ShareAction {
    private static final List<String> SENT = new ArrayList<>();
    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.GENERIC;
    private String text;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        this.media = video;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** What was sent, one "platform text media" line a share (a helper of this stand-in). */
    public static List<String> sent() {
        return SENT;
    }

    public void share() {
        Log.i("UMShare", "share platform=" + platform + " text=" + text + " media=" + media);
        final boolean complete = activity != null && platform != null && platform != SHARE_MEDIA.GENERIC
                && (media != null || (text != null && !text.isEmpty()));
        if (complete) {
            SENT.add(platform + " " + text + " " + media);
        }
        final UMShareListener listener = callback;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (complete) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, new IllegalArgumentException("Nothing to share to " + platform));
            }
        });
    }
}
