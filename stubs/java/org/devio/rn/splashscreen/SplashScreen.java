// Stand-in for react-native-splash-screen (org.devio.rn.splashscreen) as used with the React Native stand-in: shows a full-screen dialog until hide is called.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

public class SplashScreen {
    private static Dialog mSplashDialog;
    private static WeakReference<Activity> mActivity;

    public static void show(final Activity activity, final boolean fullScreen) {
        if (activity == null) return;
        mActivity = new WeakReference<>(activity);
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) return;
            mSplashDialog = new Dialog(activity, fullScreen
                    ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                    : android.R.style.Theme_Black_NoTitleBar);
            mSplashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Unlike react-native-splash-screen, which inflates the app's launch_screen layout,
            // this stub shows an empty view on a stock black theme.
            mSplashDialog.setContentView(new View(activity));
            mSplashDialog.setCancelable(false);
            mSplashDialog.show();
        });
    }

    public static void hide(Activity activity) {
        if (activity == null && mActivity != null) {
            activity = mActivity.get();
        }
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (mSplashDialog != null && mSplashDialog.isShowing()) {
                mSplashDialog.dismiss();
            }
            mSplashDialog = null;
        });
    }
}
