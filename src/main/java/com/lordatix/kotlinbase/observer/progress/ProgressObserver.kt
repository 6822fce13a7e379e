/*
 * Pops an RxDialog in onSubscribe when a context is given and forwards data and errors to the
 * listener; completion has no listener call.
 */
package com.lordatix.kotlinbase.observer.progress

import android.content.Context
import com.lordatix.kotlinbase.R
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 请求进行时显示加载框，结束后关闭并把结果交给 listener
 */
class ProgressObserver<T>(private val context: Context?, private val listener: ObserverOnNextListener<T>) : Observer<T> {

    private var dialog: RxDialog? = null

    override fun onSubscribe(d: Disposable) {
        if (context != null) {
            // A null context means no dialog, and the callbacks then only forward.
            dialog = RxDialog(context, R.style.rx_load_dialog).also { it.show() }
        }
    }

    // The dialog closes at the first of onNext, onError and onComplete.
    override fun onNext(t: T) {
        dismiss()
        listener.onNext(t)
    }

    override fun onError(e: Throwable) {
        dismiss()
        listener.onError(e)
    }

    override fun onComplete() {
        dismiss()
    }

    private fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
