package com.lordatix.uikit.topbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截图：把一个视图按它的当前大小画成图
 */
public class ScreenshotUtils {

    private ScreenshotUtils() {
    }

    /** view drawn into a bitmap of its size (1 px square while it is not laid out). */
    public static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
