/*
 * Forwards onNext and onError to the listener. As a DisposableObserver it can be added to a
 * CompositeDisposable and cancelled.
 */
package com.lordatix.kotlinbase.observer

import com.lordatix.kotlinbase.api.ObserverOnNextListener
import io.reactivex.observers.DisposableObserver

/**
 * 把请求结果交给 listener；可被 presenter 取消
 */
class CommonObserver<T>(private val listener: ObserverOnNextListener<T>) : DisposableObserver<T>() {

    override fun onNext(t: T) {
        listener.onNext(t)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }

    /**
     * A stream that completes with no items reaches the listener with neither call.
     */
    override fun onComplete() {}
}
