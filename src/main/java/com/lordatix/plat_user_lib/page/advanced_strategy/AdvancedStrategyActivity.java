/*
 * Hosts two fragments in one container and switches between them with show and hide, so each keeps
 * its state instead of being recreated. On a fresh start it adds both with tags and hides the
 * advanced one. After recreation it finds them again by those tags. It then fetches the
 * red-envelope status and hands it to the newcomer fragment once that fragment has a view.
 */
package com.lordatix.plat_user_lib.page.advanced_strategy;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.entity.RedEnvelopeEntity;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.advanced_strategy.fragment.NewBieFrag;
import com.lordatix.plat_user_lib.page.advanced_strategy.fragment.UserAdvStrFrag;
import com.lordatix.uikit.topbar.QMUITopBar;

/**
 * 新手攻略（“我的”页的学习入口）：新手入门（NewBieFrag，按新人红包活动与高佣计划的状态显示）与进阶攻略（UserAdvStrFrag）
 */
@Route(path = "/user/advanced/strategy")
public class AdvancedStrategyActivity extends FragmentActivity {

    /**
     * Set in onCreate on both paths before any listener or the status request reads them.
     */
    private NewBieFrag newBie;
    private UserAdvStrFrag strategies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_advanced_strategy);
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(v -> finish());
        topBar.setTitle(getString(R.string.user_index_mine_strategy));
        // commitNow runs the transaction at once, so both fragments are in the manager before the
        // tab listeners can use them.
        if (savedInstanceState == null) {
            newBie = new NewBieFrag();
            strategies = new UserAdvStrFrag();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, newBie, "newbie")
                    .add(R.id.layout_content, strategies, "strategies")
                    .hide(strategies)
                    .commitNow();
        } else {
            // The fragment manager restores added fragments itself, and adding them again would
            // stack duplicates, so they are looked up by the tags used above.
            newBie = (NewBieFrag) getSupportFragmentManager().findFragmentByTag("newbie");
            strategies = (UserAdvStrFrag) getSupportFragmentManager().findFragmentByTag("strategies");
        }
        findViewById(R.id.tv_tab_newbie).setOnClickListener(v -> show(newBie, strategies));
        findViewById(R.id.tv_tab_advanced).setOnClickListener(v -> show(strategies, newBie));
        loadRedEnvelopeStatus();
    }

    private void show(Fragment shown, Fragment hidden) {
        // Only visibility changes here, and neither fragment is removed.
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
    }

    /** The newcomer activity and plan state (activity_info) decide the newcomer column's panels. */
    private void loadRedEnvelopeStatus() {
        // Failures are only printed, and the newcomer fragment is left unchanged.
        ApiController.INSTANCE.getService().getRedEnvelopeStatus()
                .compose(RxSchedulers.Companion.<ResponseModel<RedEnvelopeEntity>>io_main())
                .subscribe(model -> {
                    View view = newBie.getView();
                    // The update is skipped when the fragment has no view, for example if the
                    // answer arrives after the view was destroyed. A code other than 1 or null
                    // data also skips it.
                    if (model.getCode() == 1 && model.getData() != null && view != null) {
                        newBie.updateCommissionViews(model.getData());
                    }
                }, Throwable::printStackTrace);
    }
}
