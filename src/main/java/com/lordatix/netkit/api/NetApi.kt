/*
 * Gives typed access to the location-data endpoint. The Retrofit Service interface is built once,
 * through ApiController, and getLocationData forwards to it. The ResponseModel comes back
 * unchecked, so the subscriber must test its code before using data.
 */
package com.lordatix.netkit.api

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.netkit.config.UserConfig

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * 公共接口：走应用的客户端和服务地址；返回原始的 {code, msg, data}，由调用方判断 code
 */
object NetApi {

    private interface Service {

        /**
         * The urlname header is passed along with the request for ApiController's client to act
         * on.
         */
        @GET("dtk_go_app_api/v1/get-location-data")
        @Headers("urlname:base")
        fun getLocationData(@QueryMap params: Map<String, String>): Observable<ResponseModel<UserConfig>>
    }

    /**
     * Built lazily on the first getLocationData call and reused afterwards, so
     * ApiController.create runs only once.
     */
    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /** The config of a location of the app (params: location). */
    fun getLocationData(params: Map<String, String>): Observable<ResponseModel<UserConfig>> =
            service.getLocationData(params)
}
