/*
 * Startup screen that gates the app on a privacy consent flag stored in shared preferences. When a
 * non-zero flag is stored, it routes straight to the home page. Otherwise it shows a consent
 * dialog: the positive button stores 1, runs initAfterAgreement and routes on, and the negative
 * button closes the activity.
 */
package com.lordatix.plat_home_lib.launcher;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.lib_alibc.AlibcHelper;
import com.lordatix.plat_home_lib.R;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.umeng.commonsdk.UMConfigure;

/**
 * 启动页：首次启动先征得用户同意隐私协议，同意后才做依赖同意的初始化并进入主页
 */
public class LauncherActivity extends FragmentActivity {

    /**
     * Setup that may only run once the user has agreed: the analytics SDK starts collecting here,
     * the trade SDK (Taobao sign-in and pages) starts.
     * HomeApplication calls it on every start after consent, this page right after the consent.
     */
    public static void initAfterAgreement(Context context) {
        UMConfigure.init(context.getApplicationContext(), "YOUR_UMENG_APP_KEY", "umeng_dtk_app",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        AlibcHelper.getInstance().init((Application) context.getApplicationContext());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_launcher);
        if (isAgreed()) {
            openMainPage();
        } else {
            // A dialog restored by the fragment manager after recreation would come back without
            // the listeners set in showPermissionDialog, so it is removed before a fresh one is
            // shown.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("DialogUserPermissionFragment");
            if (restored != null) {
                // commitNow makes the removal finish before the new dialog is added under the same
                // tag.
                getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
            }
            showPermissionDialog();
        }
    }

    private boolean isAgreed() {
        // The default of 0 makes a missing entry count as not agreed; any non-zero value counts as
        // agreed.
        int agree = (int) SpHelper.get(this, DialogUserPermissionFragment.PREF_FILE,
                DialogUserPermissionFragment.PREF_KEY_NAME, 0);
        return agree != 0;
    }

    private void showPermissionDialog() {
        DialogUserPermissionFragment dialog = DialogUserPermissionFragment.newInstance();
        // Outside taps do not close the dialog, leaving the two buttons as the way out.
        dialog.setCancelableOnTouchOutside(false);
        dialog.setPositiveListener(v -> {
            // The flag is written before the SDK setup and navigation, so the next start takes the
            // isAgreed path even if this one ends early.
            SpHelper.put(this, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
            initAfterAgreement(this);
            dialog.dismiss();
            openMainPage();
        });
        // Declining leaves the app: nothing runs without consent.
        dialog.setNegativeListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show(getSupportFragmentManager(), "DialogUserPermissionFragment");
    }

    private void openMainPage() {
        // finish removes the launcher, so pressing back on the home page does not return to it.
        ARouter.getInstance().build("/home/index").navigation(this);
        finish();
    }
}
