/*
 * Gives the package name and the version name held in AppProfile, each as "" when missing.
 */
package com.lordatix.basekit.util

import android.content.Context
import com.lordatix.basekit.entity.AppProfile

/**
 * 应用信息：埋点里的 appId（包名）与版本名
 */
object AppInfoUtils {

    fun getAppId(context: Context?): String = context?.packageName ?: ""

    fun getAppVersion(context: Context?): String = AppProfile.getInstance().appVersionName ?: ""
}
