/*
 * Reads the goods details from the page bundle and puts their title in the header when both the
 * details and their goods info exist. It then places the poster fragment below, passing it the
 * details and two nulls.
 */
package com.lordatix.plat_details_lib.activity.promotion_map;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.fragment.SocialLongPicFragment;

import constants.BundleKeys;

/**
 * The promotion poster of a goods (NavigationUtils.toGoodsShare: the goods' details under
 * BundleKeys.KEY_GOODS_DETAILS in the page bundle BundleKeys.KEY_BUNDLE): its title over the poster
 * maker (SocialLongPicFragment).
 */
@Route(path = "/goods/detail/promotion/make")
public class PromotionMapProductionActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity_promotion_map);
        Bundle extras = getIntent().getBundleExtra(BundleKeys.KEY_BUNDLE);
        // A missing bundle or entry yields null, and the fragment is then still created with null
        // details.
        GoodsDetailsEntity goodsDetails = extras == null ? null : extras.getParcelable(BundleKeys.KEY_GOODS_DETAILS);
        if (goodsDetails != null && goodsDetails.getGoods_info() != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(goodsDetails.getGoods_info().getTitle());
        }
        // This runs only on a first creation, because the fragment manager restores the fragment
        // after a configuration change. The title, by contrast, is set again each time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_poster, SocialLongPicFragment.newInstance(goodsDetails, null, null))
                    .commit();
        }
    }
}
