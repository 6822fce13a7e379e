/*
 * Runs lazyLoad once on the first onResume after each view creation: isFirstLoad is cleared after
 * the call and reset when the view is destroyed.
 */
package com.lordatix.basekit.mvp

import android.util.Log

abstract class LazyLoadByJavaFragment<T : BasePresenter3<*>?> : BaseMvpFragment<T>() {
    private var isFirstLoad = true

    override fun onResume() {
        super.onResume()
        Log.e("FFFFFF", "onResume:懒加载java " + javaClass.simpleName + ":isFirstLoad===" + isFirstLoad + " ")
        if (isFirstLoad) {
            lazyLoad()
            isFirstLoad = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Re-arms the flag so that a recreated view loads again on its next resume.
        isFirstLoad = true
    }

    /**
     * Called only on the first onResume after the view is created.
     */
    abstract fun lazyLoad()
}
