/*
 * Holds a presenter's MvpView from attachView until detachView; isViewAttached tells whether view
 * is set, since it is null before attaching and after detaching.
 */
package com.lordatix.basekit.mvp;

/**
 * Mvp Presenter 基类：持有视图，视图销毁时解除
 */
public class BasePresenter3<V extends MvpView> {

    protected V view;

    @SuppressWarnings("unchecked")
    public void attachView(MvpView view) {
        this.view = (V) view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
