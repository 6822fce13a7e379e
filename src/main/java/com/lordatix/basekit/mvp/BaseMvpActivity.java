/*
 * Base activity that ties an MVP presenter, ButterKnife binding, optional EventBus registration
 * and collected RxJava disposables to the activity lifecycle. onCreate resets the resource
 * configuration, creates and attaches the presenter, and inflates getLayoutId through the
 * overridden setContentView, which styles the status bar and binds views. It then calls initView.
 * onDestroy detaches and drops the presenter, unbinds, clears disposables and unregisters from
 * EventBus.
 */
package com.lordatix.basekit.mvp;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordatix.basekit.statuebar.StatusBarUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import constants.BundleKeys;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Mvp Activity基类，继承自FragmentActivity
 *
 */
public abstract class BaseMvpActivity<T extends BasePresenter3> extends FragmentActivity implements MvpView {

    /**
     * Created on the first addDisposable call; stays null if nothing is ever added.
     */
    private CompositeDisposable disposables;
    private Unbinder unbinder;

    protected T presenter;
    protected Context hostContext;
    protected Resources resources;

    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are skipped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    protected void showActivityToast(String msg, FragmentActivity activity) {
        ToastUtils.show(activity.getApplicationContext(), msg);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with this are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void openLoginPage() {
        // Navigates with a bundle whose login-required flag is set to true.
        Bundle bundle = new Bundle();
        bundle.putBoolean(BundleKeys.NEED_LOGIN, true);
        NavigationUtils.navigateTo(this, bundle);
    }


    public void addDisposable(Disposable disposable) {
        if(disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            // Uses clear rather than dispose, so the container still accepts new disposables
            // afterwards.
            disposables.clear();
        }
    }

    /**
     * 布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化presenter，这是必须的
     */
    protected abstract T createPresenter();

    public Context getHostContext() {
        return hostContext;
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * 是否初始化EventBus，子类根据需求可进行重写
     */
    protected boolean initEventBus() {
        return false;
    }

    /**
     * 是否设置状态栏样式，子类根据需求可进行重写
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }
    protected boolean isNetworkCheckEnabled() {
        return true;
    }


    @Override
    public void finish() {
        // Prints a stack trace of the path that called finish and logs the concrete class, then
        // finishes normally.
        new Exception("xxxhhh").printStackTrace();
        Log.d("TAG",  "finish: "+getClass());
        super.finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Replaces the resources' configuration with defaults, for example a font scale of 1.0,
        // before any layout is inflated with it.
        resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // The presenter is created and attached before super.onCreate runs; if createPresenter
        // returns null, no view is attached.
        presenter = createPresenter();
        hostContext = this;
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
        // This goes through the overridden setContentView, so views are already bound when
        // initView below uses them.
        setContentView(getLayoutId());
        // initEventBus is asked here and again in onDestroy, so an override must return the same
        // value both times; the isRegistered check avoids registering twice.
        if (initEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is nulled after detaching, so getPresenter returns null once the
            // activity is destroyed.
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null)
            unbinder.unbind();

        clearDisposables();

        //注销EventBus
        if (initEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The status bar is made transparent and the content padded for it only when
        // isStatusBarEnabled allows.
        if (isStatusBarEnabled()) {
            StatusBarUtils.applyTransparentStatusBar(this);
            StatusBarUtils.applyStatusBarPadding(this);
        }
        // Binding comes after inflation so ButterKnife can find the layout's views; the Unbinder
        // is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    /** Called once a loading indicator is dismissed; nothing by default. */
    public void onLoadingDismissed() {
    }
}
