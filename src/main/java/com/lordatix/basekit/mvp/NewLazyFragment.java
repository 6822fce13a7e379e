/*
 * Base fragment without a presenter that runs loadData and then initListeners on the first
 * onResume of each created view, reporting lifecycle events to FragmentTrackHelper. The view is
 * inflated with the activity captured in onCreate, and initView runs on it at once. onDestroyView
 * re-arms the flag so a recreated view loads again.
 */
package com.lordatix.basekit.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public abstract class NewLazyFragment extends Fragment {
    private Context context;

    /**
     * True until the first resume of the current view.
     */
    private boolean isNeedInit = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the captured activity context instead of the supplied inflater, with
        // attachToRoot false; initView runs before onViewCreated.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    protected void initView(View view) {

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isNeedInit = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * 懒调用，视图创建后仅第一次onResume时执行
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Runs after super.onResume; the flag is cleared only after both hooks return, so an
        // exception in them leaves it set for the next resume.
        if (isNeedInit) {
            loadData();
            initListeners();
            isNeedInit = false;
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected abstract int getLayoutId();

    protected void initListeners() {
    }

    protected void loadData() {
    }
}
