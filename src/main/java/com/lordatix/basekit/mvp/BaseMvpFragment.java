/*
 * Base fragment that builds a presenter and a bound view each time its view is created and tears
 * both down with the view, reporting lifecycle changes to FragmentTrackHelper. onCreateView
 * creates and attaches the presenter, then inflates and binds getLayoutId. onViewCreated then
 * calls initView, and onDestroyView detaches the presenter and unbinds before the view goes. The
 * loading, toast, error and login callbacks do nothing here.
 */
package com.lordatix.basekit.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Mvp Fragment基类，继承自Fragment
 *
 */
public abstract class BaseMvpFragment<T extends BasePresenter3> extends Fragment implements MvpView {

    protected T presenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract T createPresenter();

    @Override
    public void showLoading( String loadingMsg) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public < T > AutoDisposeConverter< T > bindAutoDispose() {
        // Disposal is tied to the fragment's own ON_DESTROY, not to its view's lifecycle.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void openLoginPage() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A fresh presenter is created on every view creation, so a fragment whose view is rebuilt
        // gets a new one.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so initView can use them.
        initView(view);
        // Each tracked override reports to FragmentTrackHelper only after the superclass call.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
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

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * Detaches the presenter and unbinds before super.onDestroyView; the presenter field keeps its
     * reference until onCreateView replaces it.
     */
    @Override
    public void onDestroyView() {
        //MvpPresenter，释放资源
        if (presenter != null)
            presenter.detachView();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }
}
