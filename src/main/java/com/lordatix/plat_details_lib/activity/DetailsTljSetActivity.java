/*
 * Shows the app key list fragment under a close button and an add button that routes to the app
 * key entry page.
 */
package com.lordatix.plat_details_lib.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.fragment.AppKeySetFragment;

/**
 * The gift-money (淘礼金) settings (NavigationUtils.openTljSettings, from the gift form's app key):
 * the user's app keys (AppKeySetFragment), and 添加 to add one (/user/tlj/appkey).
 */
@Route(path = "/goods/detail/tlj/setting")
public class DetailsTljSetActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity_tlj_set);
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add).setOnClickListener(v -> ARouter.getInstance().build("/user/tlj/appkey").navigation(this));
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, AppKeySetFragment.newInstance())
                    .commit();
        }
    }
}
