/*
 * Lazy-loading base fragment for pagers that signal visibility through setUserVisibleHint.
 * lazyLoad runs through onVisible whenever the fragment becomes visible while attached, or resumes
 * while marked visible. onCreateView creates the presenter, binds the layout, calls initView and
 * optionally registers with EventBus. onDestroyView reverses each step and clears collected
 * disposables. The activity field, set in onAttach, gates visibility callbacks, while
 * isVisibleToUser carries an early hint over to onResume.
 */
package com.lordatix.basekit.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordatix.basekit.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 懒加载Fragment
 *
 */
public abstract class BaseMvpLazyFragment<T extends BasePresenter3> extends Fragment implements MvpView {

    protected T presenter;
    /**
     * Created on the first addDisposable call and cleared, not disposed, in onDestroyView, so it
     * can be refilled for a new view.
     */
    private CompositeDisposable disposables;

    protected View rootView;
    private Unbinder unbinder;
    protected Activity activity;

    /**
     * Latest visibility from setUserVisibleHint, forced to false in onPause.
     */
    protected boolean isVisibleToUser;
    protected boolean isLazyEnabled = true;


    private static final int CLICK_INTERVAL_MS = 500;

    /**
     * Milliseconds of the previous isFastClick call; the starting zero makes the first call count
     * as slow.
     */
    private long lastClickTime = 0L;


    protected abstract int getLayoutId();

    protected abstract void lazyLoad();

    protected abstract void initView(View view);

    protected abstract T createPresenter();


    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public < T > AutoDisposeConverter< T > bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void openLoginPage() {
    }

    public void addDisposable(Disposable disposable) {
        if(disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    public Boolean isFastClick() {
        Boolean flag = true;
        long currentTime = System.currentTimeMillis();
        // True when this call comes 500 ms or less after the previous one: calls at 1000 and 1300
        // give true, calls at 1000 and 1600 give false. The time is stored either way, so steady
        // rapid tapping keeps returning true.
        if ((currentTime - lastClickTime) > CLICK_INTERVAL_MS) {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so a non-activity host throws ClassCastException
        // here.
        activity = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    /**
     * 是否初始化EventBus，子类根据需求可进行重写
     */
    protected boolean initEventBus() {
        return false;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Presenter, views and bindings are rebuilt on each view creation; EventBus registration
        // follows initView, and the isRegistered check stops a second view creation from
        // registering twice.
        presenter = createPresenter();
        if(presenter != null)
            presenter.attachView(this);
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        if (initEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint that super has just stored. Before onAttach, activity is null, so a
        // true hint only sets isVisibleToUser and lazyLoad waits for onResume.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            if (activity != null)
                onVisible();
        } else {
            this.isVisibleToUser = false;
            if (activity != null)
                onInvisible();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected void onVisible() {
        // Runs lazyLoad on every call, so it runs again each time the page becomes visible or
        // resumes while visible; nothing here skips repeat loads.
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // onVisible runs before super.onResume, so lazyLoad starts ahead of the superclass's
        // resume work and the tracking call.
        if (isVisibleToUser)
            onVisible();
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        // With the flag cleared on pause, the next resume calls lazyLoad only if a later
        // setUserVisibleHint(true) sets it again.
        isVisibleToUser = false;
        onInvisible();
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Teardown mirrors onCreateView; initEventBus must return the same value here as it did there,
     * or the EventBus registration is left in place.
     */
    @Override
    public void onDestroyView() {
        if(presenter != null)
            presenter.detachView();
        clearDisposables();
        if (unbinder != null)
            unbinder.unbind();
        //注销EventBus
        if (initEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        super.onDestroyView();
    }
}
