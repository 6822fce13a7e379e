package com.lordatix.plat_home_lib.index.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.mvp.BasePresenter;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.R2;

public class IndexFocusFragment extends BaseMvpFragment {

    @BindView(R2.id.worth_focus_rv)
    RecyclerView worth_focus_rv;

    @BindView(R2.id.can_focus_layout)
    LinearLayout can_focus_layout;

    @BindView(R2.id.close_focus_img)
    ImageView close_focus_img;

    @BindView(R2.id.my_focus_rv)
    RecyclerView my_focus_rv;

    /**
     * Arguments start as an empty bundle, so no parameters are passed in.
     */
    public static IndexFocusFragment newInstance() {
        Bundle bundle = new Bundle();
        IndexFocusFragment fragment = new IndexFocusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Hides the layout only for this view instance. The choice is not stored, so a recreated
        // view shows it again.
        close_focus_img.setOnClickListener(v -> can_focus_layout.setVisibility(View.GONE));

        setAdapter();
    }

    private void setAdapter() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // A plain BasePresenter, because this fragment has no presenter of its own.
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragemnt_index_focus;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        refreshFocusList();
    }

    private void refreshFocusList(){

    }
}
