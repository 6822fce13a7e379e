/*
 * Two transformers, one for Observable and one for Flowable, each subscribing upstream on the io
 * scheduler and delivering on the Android main thread.
 */
package com.lordatix.kotlinbase.api

import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 线程切换：在 io 线程请求，在主线程收结果
 */
class RxSchedulers {
    companion object {
        /**
         * Operators added after compose run on the main thread, while subscribeOn moves the
         * upstream work to io wherever it sits in the chain.
         */
        fun <T> io_main(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        fun <T> io_main_flowable(): FlowableTransformer<T, T> = FlowableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
