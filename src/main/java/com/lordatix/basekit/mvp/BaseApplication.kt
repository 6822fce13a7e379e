/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context can
 * reach the application context.
 */
package com.lordatix.basekit.mvp

import android.app.Application
import android.content.Context

/**
 * Application 基类：保存应用实例，供没有 Context 的地方取用
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: BaseApplication

        /**
         * Throws an uninitialized-property exception if called before onCreate has set instance.
         */
        fun getContext(): Context = instance.applicationContext
    }
}
