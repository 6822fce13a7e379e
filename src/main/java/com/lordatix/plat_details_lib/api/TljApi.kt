package com.lordatix.plat_details_lib.api

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.AppKeyEntity
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.basekit.entity.TljListBean
import com.lordatix.kotlinbase.api.ApiController
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 淘礼金：用户的 Appkey（列表、设为默认、删除、添加）与创建淘礼金；ApiService 里没有的接口，走同一个客户端
 */
object TljApi {

    private interface Service {
        @GET("taobaoapi/tbk-key-list")
        @Headers("urlname:base")
        fun appKeys(): Observable<ResponseModel<List<AppKeyEntity>>>

        @GET("taobaoapi/tbk-key-default")
        @Headers("urlname:base")
        fun selectAppKey(@Query("id") id: String): Observable<ResponseModel<SimpleResponseEntity>>

        @GET("taobaoapi/tbk-key-del")
        @Headers("urlname:base")
        fun deleteAppKey(@Query("id") id: String): Observable<ResponseModel<SimpleResponseEntity>>

        @GET("taobaoapi/create-tlj")
        @Headers("urlname:base")
        fun createTlj(@QueryMap params: Map<String, String>): Observable<ResponseModel<TljListBean.DataBean>>

        @FormUrlEncoded
        @POST("taobaoapi/tbk-key-add")
        @Headers("urlname:base")
        fun addAppKey(@Field("app_key") appKey: String, @Field("app_secret") appSecret: String,
                      @Field("mark") name: String, @Field("pid") pid: String): Observable<ResponseModel<AppKeyEntity>>

        @FormUrlEncoded
        @POST("taobaoapi/tbk-key-share-add")
        @Headers("urlname:base")
        fun addAppKeyByShareCode(@Field("share_code") shareCode: String): Observable<ResponseModel<AppKeyEntity>>
    }

    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /** The user's app keys, the default one marked is_default "1". */
    fun appKeys() = service.appKeys()

    fun selectAppKey(id: String) = service.selectAppKey(id)

    fun deleteAppKey(id: String) = service.deleteAppKey(id)

    /** Creates a gift money of a goods with the user's app key; the gift with its share template. */
    fun createTlj(params: Map<String, String>) = service.createTlj(params)

    /** Adds a key of one's own (its name, key, secret and PID); the key added. */
    fun addAppKey(appKey: String, appSecret: String, name: String, pid: String) = service.addAppKey(appKey, appSecret, name, pid)

    /** Adds the key another user shares under shareCode; the key added. */
    fun addAppKeyByShareCode(shareCode: String) = service.addAppKeyByShareCode(shareCode)
}
