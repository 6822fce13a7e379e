/*
 * Draws a view's current look into a new ARGB bitmap of the view's size.
 */
package com.lordatix.basekit.file;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把 View 当前的样子画成 Bitmap
 */
public class ViewBitmapUtil {

    private ViewBitmapUtil() {
    }

    public static Bitmap createBitmap(View view) {
        // Width and height are kept at least 1 because createBitmap throws on zero, which happens
        // for a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
