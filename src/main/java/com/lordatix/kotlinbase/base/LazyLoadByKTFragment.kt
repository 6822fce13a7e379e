/*
 * Runs lazyLoad on the first onResume only, then clears the flag so that later getNetworkData
 * calls run lazyLoad again. Before the first resume, getNetworkData does not call it.
 */
package com.lordatix.kotlinbase.base

import android.util.Log
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 *Fmg 的KT  版本
 *Fmg的Mvp的懒加载
 */

abstract class LazyLoadByKTFragment<P : BaseContract.BasePresenter> : MvpBaseFragment<P>() {

    /**
     * 是否首次加载
     */
    private var isFirstLoad = true

    override fun getNetworkData() {
        super.getNetworkData()
        if (isFirstLoad.not()) {
            lazyLoad()
        }
    }

    /**
     * 懒加载，子类必须实现
     */
    abstract fun lazyLoad()

    override fun onResume() {
        super.onResume()
        Log.e("FFFFFF", "onResume:懒加载kt " + javaClass.simpleName + ": isFirstLoad===" + isFirstLoad + " ")
        if (isFirstLoad) {
            lazyLoad()
            isFirstLoad = false
        }
    }

}
