/*
 * Holds the view between attachView and detachView and tracks every request it starts in one
 * CompositeDisposable. detachView therefore both drops the view and disposes pending requests.
 */
package com.lordatix.kotlinbase.basemvp

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.observer.CommonObserver
import io.reactivex.Observable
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
        // Unchecked cast: a view of the wrong type is not caught here but where it is used as V.
        this.view = view as V
    }

    override fun detachView() {
        view = null
        // clear, unlike dispose, leaves the composite usable, so the presenter can be attached
        // again and start new requests.
        disposables.clear()
    }

    fun addObserver(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Asks request; its data goes to onData on the main thread, a failure to onFail and then the
     * view's message. Cancelled when the view detaches.
     */
    fun <T> request(request: Observable<ResponseModel<T>>, onFail: () -> Unit = {}, onData: (T) -> Unit) {
        val observer = CommonObserver(object : ObserverOnNextListener<T> {
            override fun onNext(t: T) {
                onData(t)
            }

            override fun onError(e: Throwable) {
                onFail()
                view?.showMsg(e)
            }
        })
        // compose comes before flatMap here, so judgeData's function runs on the main thread.
        request.compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<T>())
            .subscribe(observer)
        addObserver(observer)
    }
}
