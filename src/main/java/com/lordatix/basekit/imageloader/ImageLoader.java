package com.lordatix.basekit.imageloader;

import android.net.Uri;

import com.facebook.drawee.generic.RoundingParams;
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

    /** Shows the image at url in view as a circle with a border of color, width pixels wide. */
    public static void loadUrlWithBorder(String url, SimpleDraweeView view, int color, float width) {
        border(view, color, width);
        loadImage(url, view);
    }

    public static void loadResWithBorder(int resId, SimpleDraweeView view, int color, float width) {
        border(view, color, width);
        view.setActualImageResource(resId);
    }

    public static void loadUriWithBorder(Uri uri, SimpleDraweeView view, int color, float width) {
        border(view, color, width);
        view.setImageURI(uri);
    }

    private static void border(SimpleDraweeView view, int color, float width) {
        view.getHierarchy().setRoundingParams(RoundingParams.asCircle().setBorder(color, width));
    }

    /** Shows the drawable resId (a placeholder of the app's own) in view. */
    public static void loadRes(int resId, SimpleDraweeView view) {
        view.setActualImageResource(resId);
    }
}
