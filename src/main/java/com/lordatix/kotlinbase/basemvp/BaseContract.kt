/*
 * MVP contract: views supply a context and show messages, and presenters attach and detach a view.
 */
package com.lordatix.kotlinbase.basemvp

import android.content.Context

/**
 * Mvp 框架 View와Presenter의 기초류
 */
interface BaseContract {

    interface BaseView {
        fun getcontext(): Context?
        fun showMsg(msg: String)
        fun showMsg(e: Throwable)
    }

    interface BasePresenter {
        fun attachView(view: BaseView)

        fun detachView()
    }
}
