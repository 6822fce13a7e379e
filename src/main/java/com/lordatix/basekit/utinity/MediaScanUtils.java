package com.lordatix.basekit.utinity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.List;

/**
 * 保存的图片与视频交给相册，再打开微信发送
 */
public class MediaScanUtils {

    private MediaScanUtils() {
    }

    /** Tells the gallery of the saved files, so they show there. */
    public static void scanFiles(Context context, List<String> paths) {
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
    }

    /** Opens WeChat, where the saved media and copied text are sent. */
    public static void openWeChat(Activity activity) {
        WeChatUtils.launch(activity);
    }
}
