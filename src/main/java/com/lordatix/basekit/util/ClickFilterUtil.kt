package com.lordatix.basekit.util

import android.view.View
import java.util.WeakHashMap

/**
 * 防重复点击：同一个控件 500ms 内的再次点击视为重复
 */
object ClickFilterUtil {

    private const val INTERVAL = 500L

    private val lastClicks = WeakHashMap<View, Long>()

    /** True when view was clicked less than 500 ms ago; the click time is recorded either way. */
    @JvmStatic
    fun isFastClick(view: View?): Boolean {
        if (view == null) return false
        val now = System.currentTimeMillis()
        val last = lastClicks[view] ?: 0L
        lastClicks[view] = now
        return now - last < INTERVAL
    }

    /** True when view was clicked less than interval ms ago; the click time is recorded either way. */
    @JvmStatic
    fun isFastClick(view: View?, interval: Long): Boolean {
        if (view == null) return false
        val now = System.currentTimeMillis()
        val last = lastClicks[view] ?: 0L
        lastClicks[view] = now
        return now - last < interval
    }
}
