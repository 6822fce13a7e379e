package com.lordatix.plat_home_lib.net

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.GuessLikeList
import com.lordatix.basekit.entity.HomeTabData
import com.lordatix.kotlinbase.api.ApiController
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * 首页模块的接口：ApiService 里没有的那些，走同一个客户端和服务地址
 */
object HomeApi {

    private interface Service {

        @GET("dtk_go_app_api/v1/guess-like")
        @Headers("urlname:base")
        fun getGuessLike(@Query("goodsid") goodsId: String): Observable<ResponseModel<GuessLikeList>>

        @GET("dtk_go_app_api/v1/home-tab-config")
        @Headers("urlname:base")
        fun getHomeTabs(): Observable<ResponseModel<ArrayList<HomeTabData>>>
    }

    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /** “猜你要找”：与商品相关的搜索词 */
    fun getGuessLike(goodsId: String): Observable<ResponseModel<GuessLikeList>> = service.getGuessLike(goodsId)

    /** 首页顶部的栏目（推荐、关注、爆款预告、专题…） */
    fun getHomeTabs(): Observable<ResponseModel<ArrayList<HomeTabData>>> = service.getHomeTabs()
}
