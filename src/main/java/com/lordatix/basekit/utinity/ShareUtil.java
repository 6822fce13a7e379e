package com.lordatix.basekit.utinity;

import android.app.Activity;
import android.content.Intent;

/**
 * 系统分享
 */
public class ShareUtil {

    private ShareUtil() {
    }

    /** Offers text to the apps that take shared text. */
    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
