/*
 * Sends plain text straight to QQ through the Umeng ShareAction, with no platform chooser.
 */
package com.lordatix.basekit.utinity;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 把文字分享到 QQ（友盟分享）
 */
public class TextShareUtils {

    private TextShareUtils() {
    }

    public static void shareText(Activity activity, String text) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withText(text).share();
    }
}
