/*
 * Wraps a JSONObject's text in a request body typed as UTF-8 JSON for OkHttp calls.
 */
package com.lordatix.kotlinbase.api

import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class RequstBodyUtil {
    companion object {
        fun getRequestBody(s: JSONObject): RequestBody {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            return RequestBody.create(mediaType, s.toString())
        }
    }
}
