/*
 * Sends copied text to the server for parsing and hands back the raw ParseClipboardEntity. The
 * body is not wrapped in BaseResult, so the caller reads the result fields itself. The Retrofit
 * service is built lazily on first use.
 */
package api

import com.lordatix.basekit.entity.ParseClipboardEntity
import com.lordatix.kotlinbase.api.ApiController

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 剪切板文案识别（淘宝、京东、拼多多）：返回 {code, msg, data: {tb | jd | pdd}}，由调用方判断
 */
object ClipboardService {

    private interface Service {

        @FormUrlEncoded
        @POST("taobaoapi/get-parse-content")
        @Headers("urlname:base")
        fun parseClipboard(@FieldMap params: Map<String, String>): Observable<ParseClipboardEntity>
    }

    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /** Parses params["content"], the copied text. */
    fun parseClipboard(params: Map<String, String>): Observable<ParseClipboardEntity> =
            service.parseClipboard(params)
}
