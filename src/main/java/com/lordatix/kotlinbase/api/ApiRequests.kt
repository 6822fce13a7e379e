/*
 * The shorter request overload delegates to the longer one with an empty error consumer.
 */
package com.lordatix.kotlinbase.api

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * 一次接口请求：在 io 线程请求，按 ApiController.judgeData 取出数据，在主线程交给 onNext；
 * 请求跟着 view 的生命周期，失败交给 onError（不给时忽略）
 */
object ApiRequests {

    @JvmStatic
    fun <T> request(call: Observable<ResponseModel<T>>, view: MvpView, onNext: Consumer<T>, onError: Consumer<Throwable>) {
        // judgeData sits before the scheduler switch, so it runs on the io thread.
        call.flatMap(ApiController.judgeData<T>())
            .compose(RxSchedulers.io_main())
            .`as`(view.bindAutoDispose<T>())
            .subscribe(onNext, onError)
    }

    @JvmStatic
    fun <T> request(call: Observable<ResponseModel<T>>, view: MvpView, onNext: Consumer<T>) {
        // An empty consumer still counts as an error handler, so failures are dropped rather than
        // sent to RxJava's global handler.
        request(call, view, onNext, Consumer { })
    }
}
