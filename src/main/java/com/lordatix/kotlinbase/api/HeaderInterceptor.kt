/*
 * Rewrites each outgoing OkHttp request in one of two ways, chosen by a "bqs_auth" marker header.
 * Marked requests lose the marker, are switched to https and skip the app headers. Unmarked
 * requests keep their URL and gain token, client and device headers, read from AppProfile and
 * UserManager on every call.
 */
package com.lordatix.kotlinbase.api

import android.text.TextUtils
import com.lordatix.basekit.entity.AppProfile
import com.lordatix.basekit.utinity.UserManager
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val httpUrl = request.url()
        val builder = request.newBuilder()
        val headers = request.headers("bqs_auth")
        // Only the first marker value counts: "maidian" moves host and port to a fixed endpoint,
        // and any other value keeps the request's own host and port.
        var bqsAuthEntity = headers?.let { if (it.size > 0) it[0] else null }
        headers?.let {
            if (it.size > 0) {
                builder.removeHeader("bqs_auth")
                val realHttpUrl = when (bqsAuthEntity) {
                    "maidian" -> HttpUrl.parse("https://logcoll.example/")
                    else -> httpUrl
                }
                return chain.proceed(
                    builder.url(httpUrl.newBuilder().scheme("https")
                            .host(realHttpUrl!!.host())
                            .port(realHttpUrl.port())
                            .build())
                            .build()
                )
            }
        }
        // Replaces the User-Agent header with an empty value instead of leaving the default one.
        return chain.proceed(
                chain.request().newBuilder()
                        .addHeader("AppToken", appToken)
                        .addHeader("urlname", "base")
                        .addHeader("ClientType", "android")
                        .addHeader("AppVersion", AppProfile.getInstance().appVersion)
                        .addHeader("AppApiVersion", AppProfile.getInstance().appApiVersion)
                        .addHeader("AppDeviceID", AppProfile.getInstance().appDeviceID)
                        .addHeader("AppSystemVersion", AppProfile.getInstance().appSystemVersion)
                        .removeHeader("User-Agent")//移除旧的
                        .addHeader("User-Agent", "")//添加空的头部
                        .build())
    }

    /**
     * app token
     */
    private val appToken: String?
        get() {
            // Falls back to an empty string when there is no user or no token, so unmarked
            // requests always carry an AppToken header, possibly empty.
            val userManager = UserManager.getInstance()
            val user = userManager?.userInfo
            if (user != null && !TextUtils.isEmpty(user.token)) {
                return user.token
            }
            return ""
        }


}
