/*
 * Lets an activity draw under a transparent status bar and pads its layout root so the content
 * still starts below the bar. applyTransparentStatusBar sets the window flags and colour;
 * applyStatusBarPadding pads the first child of android.R.id.content, so it does nothing until a
 * content view has been set.
 */
package com.lordatix.basekit.statuebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：透明状态栏，内容让出状态栏高度
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void applyTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would override the colour set below; clearing it and adding
        // DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content out under the status bar;
        // LIGHT_STATUS_BAR makes the bar icons dark for light backgrounds.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Pads the content view by the status bar height, so a layout drawn under a transparent status
     * bar keeps its top below it.
     */
    public static void applyStatusBarPadding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            // Replaces only the top padding, so a top padding set in the layout is overwritten
            // rather than added to.
            root.setPadding(root.getPaddingLeft(), getStatusBarHeight(activity),
                    root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looked up by name among the platform resources; when it is not found the height is 0 and
        // no padding is added.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
