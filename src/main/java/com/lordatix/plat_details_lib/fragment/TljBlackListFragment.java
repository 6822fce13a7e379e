/*
 * Fragment that only shows the details_fragment_tlj_black layout. It runs under the MVP base class
 * with a BasePresenter3.
 */
package com.lordatix.plat_details_lib.fragment;

import android.os.Bundle;
import android.view.View;

import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.plat_details_lib.R;

public class TljBlackListFragment extends BaseMvpFragment<BasePresenter3> {
    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null in this fragment.
     */
    public static TljBlackListFragment newInstance() {
        Bundle args = new Bundle();
        TljBlackListFragment fragment = new TljBlackListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter3 createPresenter() {
        return new BasePresenter3<>();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.details_fragment_tlj_black;
    }

    @Override
    protected void initView(View contentView) {

    }



}
