/*
 * Base RxJava observer for file downloads that refuses to start without a network and reduces
 * every failure to a string message. onSubscribe checks connectivity first; subclasses get the
 * Disposable through onAddSubscribe only when online. Download code calls onSetProgress and
 * onResultCallBack, which move to the UI thread, so mContext must be an Activity for them or the
 * cast throws.
 */
package com.lordatix.kotlinbase.observer.download

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class FileDownloadObserver<T> : Observer<T> {
    private val mContext: Context

    constructor(mContext: Context) {
        this.mContext = mContext
    }

    override fun onSubscribe(d: Disposable) {
        // When offline, it disposes, reports a fixed message and then calls onComplete;
        // onAddSubscribe is never called in this case.
        if (!isNetWorkConnected(mContext)) {
            //断开订阅关系
            d.dispose()

            onError("网络异常，请检查网络……")
            //调用complete方法
            onComplete()
        } else {
            onAddSubscribe(d)
        }
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // Every throwable maps to one fixed message, and the cause is not passed on.
        onError("请求异常")
    }

    override fun onComplete() {

    }


    protected abstract fun onSuccess(result: T)

    protected abstract fun onError(error: String)

    protected abstract fun onAddSubscribe(d: Disposable)

    protected abstract fun onProgress(fileName: String, progress: Int)

    protected abstract fun onResult(result: DownResult)

    fun onResultCallBack(result: DownResult) {
        (mContext as Activity).runOnUiThread {
           onResult(result)

        }
    }

    fun onSetProgress(fileName: String, progress: Int) {
        (mContext as Activity).runOnUiThread {
            onProgress(fileName, progress)
        }
    }

    /**
     * A null context or no active network gives false.
     */
    fun isNetWorkConnected(context: Context?): Boolean {
        if (context != null) {

            //获得网络连接服务
            val connectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                return networkInfo.isAvailable && networkInfo.isConnected
            }
        }
        return false
    }
}
