package com.lordatix.basekit.imageloader;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 图片加载
 */
public class ImageLoader {

    private ImageLoader() {
    }

    /** Shows the image at url (a protocol-relative address gets https) in view. */
    public static void loadImage(String url, SimpleDraweeView view) {
        view.setImageURI(ImageLoaderHelper.getImageUrl(url));
    }
}
