package com.lordatix.plat_details_lib.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.fragment.TljCreateFragment;

import constants.BundleKeys;

/**
 * Creates a gift money (淘礼金) of a goods on a page of its own: the gift form
 * (TljCreateFragment.newInstanceTransparent) for the goods' details under
 * BundleKeys.KEY_GOODS_DETAILS in the page bundle BundleKeys.KEY_BUNDLE, as the goods pages hand
 * them on (NavigationUtils.toGoodsShare).
 */
@Route(path = "/goods/detail/tlj/create")
public class DetailsTljCreateActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity_tlj_create);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getBundleExtra(BundleKeys.KEY_BUNDLE);
            GoodsDetailsEntity goods = extras == null ? null : extras.getParcelable(BundleKeys.KEY_GOODS_DETAILS);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_content, TljCreateFragment.newInstanceTransparent(goods, true)).commit();
        }
    }
}
