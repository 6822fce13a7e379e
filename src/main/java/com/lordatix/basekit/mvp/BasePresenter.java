/*
 * Adds a BaseView field to the MvpView presenter; attachView(BaseView) is an overload that sets
 * only baseView, while detachView clears both fields.
 */
package com.lordatix.basekit.mvp;

/**
 * Presenter 基类（首页一类页面）：持有 BaseView；也可作为 BaseMvpActivity/Fragment 的 presenter
 */
public class BasePresenter<V extends BaseView> extends BasePresenter3 {

    protected V baseView;

    @SuppressWarnings("unchecked")
    public void attachView(BaseView view) {
        this.baseView = (V) view;
    }

    @Override
    public void detachView() {
        super.detachView();
        baseView = null;
    }

    public V getBaseView() {
        return baseView;
    }
}
