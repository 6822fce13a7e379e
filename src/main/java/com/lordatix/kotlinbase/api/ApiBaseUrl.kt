package com.lordatix.kotlinbase.api

import android.content.Context
import com.lordatix.basekit.mvp.BaseApplication

/**
 * The API server's base URL is a setting: the code's own address unless the "api_setting"
 * preferences name another one under "base_url".
 */
object ApiBaseUrl {

    const val PREFS = "api_setting"
    const val KEY_BASE_URL = "base_url"

    @JvmStatic
    fun get(default: String): String {
        val prefs = BaseApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_BASE_URL, null) ?: default
    }
}
