/*
 * Builds the presenter inside initView, which the base class calls from onViewCreated, and
 * attaches this fragment as its view; onDestroy detaches it. Messages go to ToastUtils.
 */
package com.lordatix.kotlinbase.base

import android.content.Context
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * Mvp 弹窗基类：initView 前建好 presenter 并挂上视图，弹窗销毁时解除
 */
abstract class MvpBaseDialogFragment<P : BaseContract.BasePresenter> : BaseDialogFragment(), BaseContract.BaseView {

    protected var presenter: P? = null

    /** 上次点击的时间，isDoubleClick 用 */
    private var lastClickTime = 0L

    protected abstract fun initPresenter(): P

    override fun initView() {
        super.initView()
        // Subclasses that override initView must call super before using presenter.
        presenter = initPresenter()
        presenter?.attachView(this)
    }

    override fun getcontext(): Context? = context

    override fun showMsg(msg: String) {
        ToastUtils.show(msg)
    }

    override fun showMsg(e: Throwable) {
        ToastUtils.show(e.message)
    }

    /** 距上次点击不到 500ms 时为 true */
    protected fun isDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        // Strict <, unlike BaseActivity, so a gap of exactly 500 ms is not a double click.
        val double = now - lastClickTime < 500
        lastClickTime = now
        return double
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }
}
