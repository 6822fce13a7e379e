package com.lordatix.kotlinbase.basemvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Presenter 基类：持有视图；视图解除时取消未完成的请求
 */
open class BasePresenter<V : BaseContract.BaseView> : BaseContract.BasePresenter {

    var view: V? = null
        private set

    private val disposables = CompositeDisposable()

    @Suppress("UNCHECKED_CAST")
    override fun attachView(view: BaseContract.BaseView) {
        this.view = view as V
    }

    override fun detachView() {
        view = null
        disposables.clear()
    }

    fun addObserver(disposable: Disposable) {
        disposables.add(disposable)
    }
}
