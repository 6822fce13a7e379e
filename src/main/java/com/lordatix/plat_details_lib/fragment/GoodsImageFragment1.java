/*
 * Shows a single image whose url comes from the arguments. newInstance stores it under
 * BundleKeys.IMAGE_URL, and initView passes it to ImageLoader for the bound SuperDraweeView. It
 * matches GoodsImageFragment except that it inflates the details_goods_image_pager1 layout.
 */
package com.lordatix.plat_details_lib.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.lordatix.basekit.imageloader.SuperDraweeView;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;

import constants.BundleKeys;

public class GoodsImageFragment1 extends BaseMvpFragment {

    @BindView(R2.id.image)
    SuperDraweeView image;
    @BindView(R2.id.img_cover)
    AppCompatImageView imgCover;

    /**
     * The url sits in the arguments so it survives fragment recreation. A null url is stored as
     * given.
     */
    public static GoodsImageFragment1 newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(BundleKeys.IMAGE_URL, url);
        GoodsImageFragment1 fragment = new GoodsImageFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter3 createPresenter() {
        return new BasePresenter3();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.details_goods_image_pager1;
    }

    @Override
    protected void initView(View view) {
        // Without arguments nothing is loaded, and the image view keeps whatever its layout shows.
        if (getArguments() != null) {
            ImageLoader.display(getArguments().getString(BundleKeys.IMAGE_URL), image);
        }
    }
}
