package com.lordatix.plat_home_lib.net

import com.lordatix.basekit.entity.ParseInfoEntity
import com.lordatix.kotlinbase.api.ApiController

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 首页模块的接口：ApiService 里没有的那些，走同一个客户端和服务地址
 */
object HomeApi {

    private interface Service {

        @FormUrlEncoded
        @POST("taobaoapi/get-parse-tb-multiple")
        @Headers("urlname:base")
        fun parseContent(@FieldMap params: Map<String, String>): Observable<ParseInfoEntity>
    }

    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /** Recognises goods in copied text (params: content); the whole {code, msg, data} answer. */
    fun parseContent(params: Map<String, String>): Observable<ParseInfoEntity> = service.parseContent(params)
}
