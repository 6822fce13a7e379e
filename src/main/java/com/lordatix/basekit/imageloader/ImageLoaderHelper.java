package com.lordatix.basekit.imageloader;

import android.text.TextUtils;

/**
 * 图片地址处理
 */
public class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    /**
     * A full image URL: protocol-relative addresses ("//host/x.jpg") get https.
     */
    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
