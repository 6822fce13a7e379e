/*
 * Builds a loading dialog with no title, a transparent background, full-height centered layout
 * params and the rx_load_dialog layout, all set once in the constructor.
 */
package com.lordatix.kotlinbase.observer.progress

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.lordatix.kotlinbase.R

/**
 * A null context throws at construction because of the non-null assertion.
 */
class RxDialog(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {
    private var mLayoutParams: WindowManager.LayoutParams? = null

    init {
        // This must run before setContentView, because Android rejects window feature requests
        // once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val window1 = window!!
        mLayoutParams = window1.attributes
        mLayoutParams?.let {
            it.alpha = 1.0f
        }
        window1.attributes = mLayoutParams
        mLayoutParams?.let {
            it?.height = WindowManager.LayoutParams.MATCH_PARENT
            it?.gravity = Gravity.CENTER
        }
        // The layout is inflated without a parent view.
        val hahah = LayoutInflater.from(context).inflate(R.layout.rx_load_dialog, null)
        setContentView(hahah)
    }
}
