/*
 * Declares extra Retrofit GET endpoints in a private interface and exposes them as plain functions
 * on the SearchApi object. The interface is turned into a service by ApiController.create on first
 * use. Each call returns an RxJava Observable of a ResponseModel, and the request starts only when
 * it is subscribed.
 */
package com.lordatix.plat_search_lib.net

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.RecommendGoodsBaseBeanList
import com.lordatix.basekit.entity.SearchHotSearchAdBannerBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.plat_search_lib.bean.SearchHotRankBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 搜索模块的接口：ApiService 里没有的那些，走同一个客户端和服务地址
 */
object SearchApi {

    private interface Service {

        /** 搜商品：keyword、sort（排序码）、page、page_size，外加筛选弹窗给出的条件 */
        @GET("dtk_go_app_api/v1/search-goods")
        fun searchGoods(@QueryMap params: @JvmSuppressWildcards Map<String, String>): Observable<ResponseModel<RecommendGoodsBaseBeanList>>

        /** 搜索页的广告位与热搜词 */
        @GET("dtk_go_app_api/v1/search-hot-banner")
        fun getHotSearchAdBanner(): Observable<ResponseModel<SearchHotSearchAdBannerBean>>

        /** 热搜榜：source 1 推手榜，2 买家榜 */
        @GET("dtk_go_app_api/v1/search-hot-rank")
        fun getHotRank(@Query("source") source: String): Observable<ResponseModel<List<SearchHotRankBean>>>
    }

    /**
     * by lazy defers creation to the first call. Kotlin's default lazy is synchronized, so the
     * service is built once.
     */
    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /**
     * The map is passed through unchanged. Each entry becomes a query parameter.
     */
    fun searchGoods(params: Map<String, String>) = service.searchGoods(params)

    fun getHotSearchAdBanner() = service.getHotSearchAdBanner()

    fun getHotRank(source: String) = service.getHotRank(source)
}
