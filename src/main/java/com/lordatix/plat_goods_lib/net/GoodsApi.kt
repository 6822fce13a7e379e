/*
 * Adds the goods-library list request as a private Retrofit interface, created through
 * ApiController.create and exposed only through getGoodsList.
 */
package com.lordatix.plat_goods_lib.net

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.RecommendGoodsBaseBeanList
import com.lordatix.kotlinbase.api.ApiController
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 商品库模块的接口：ApiService 里没有的那些，走同一个客户端和服务地址
 */
object GoodsApi {

    private interface Service {

        /** 商品库：cids（分类）、sort（排序码）、page、page_size，外加筛选弹窗给出的条件；第一页带一条广告 */
        @GET("dtk_go_app_api/v1/goods-lib-list")
        fun getGoodsList(@QueryMap params: @JvmSuppressWildcards Map<String, String>): Observable<ResponseModel<RecommendGoodsBaseBeanList>>
    }

    /**
     * Created on first use and reused for every later call.
     */
    private val service: Service by lazy { ApiController.create(Service::class.java) }

    fun getGoodsList(params: Map<String, String>) = service.getGoodsList(params)
}
