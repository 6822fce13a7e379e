/*
 * Singleton holding the home module's Retrofit endpoints that are not on ApiController's shared
 * service. The private Service interface is created through ApiController.create on first use.
 * Each public function forwards to it and returns the Observable unsubscribed, so nothing is sent
 * until a caller subscribes. Most endpoints return a ResponseModel wrapper that callers unwrap
 * with judgeData, while parseContent returns ParseInfoEntity directly.
 */
package com.lordatix.plat_home_lib.net

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.BaseGoodsBean
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.GuessLikeList
import com.lordatix.basekit.entity.HomeAdBean
import com.lordatix.basekit.entity.HomeTabData
import com.lordatix.basekit.entity.ParseInfoEntity
import com.lordatix.basekit.entity.RankRuleBean
import com.lordatix.kotlinbase.api.ApiController
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 首页模块的接口：ApiService 里没有的那些，走同一个客户端和服务地址
 */
object HomeApi {

    private interface Service {

        /**
         * Only guess-like, home tabs, pop ad and parseContent carry the urlname:base header; the
         * rank endpoints are declared without it.
         */
        @GET("dtk_go_app_api/v1/guess-like")
        @Headers("urlname:base")
        fun getGuessLike(@Query("goodsid") goodsId: String): Observable<ResponseModel<GuessLikeList>>

        @GET("dtk_go_app_api/v1/home-tab-config")
        @Headers("urlname:base")
        fun getHomeTabs(): Observable<ResponseModel<ArrayList<HomeTabData>>>

        @GET("dtk_go_app_api/v1/home-pop-ad")
        @Headers("urlname:base")
        fun getHomePopAd(): Observable<ResponseModel<HomeAdBean>>

        /**
         * The rank endpoints return lists of GoodsCategoryBean or BaseGoodsBean inside
         * ResponseModel, and their public wrappers take their return types from these
         * declarations.
         */
        @GET("dtk_go_app_api/v1/rank-stage-list")
        fun getRankStages(): Observable<ResponseModel<List<GoodsCategoryBean>>>

        @GET("dtk_go_app_api/v1/rank-custom-cates")
        fun getRankCustomCategories(): Observable<ResponseModel<List<GoodsCategoryBean>>>

        @GET("dtk_go_app_api/v1/rank-rule")
        fun getRankRule(): Observable<ResponseModel<RankRuleBean>>

        /**
         * Both query values are strings, so callers pass cid as text such as "0".
         */
        @GET("dtk_go_app_api/v1/ranking-list")
        fun getRankingList(@Query("type") type: String, @Query("cid") cid: String): Observable<ResponseModel<List<BaseGoodsBean>>>

        @GET("dtk_go_app_api/v1/sales-rank")
        fun getSalesRank(@Query("rankType") rankType: String, @Query("cid") cid: String, @Query("filter") filter: String): Observable<ResponseModel<List<BaseGoodsBean>>>

        @GET("dtk_go_app_api/v1/category-rank")
        fun getCategoryRank(@Query("cid") cid: String): Observable<ResponseModel<List<BaseGoodsBean>>>

        /**
         * Form-encoded POST: each map entry is sent as one form field.
         */
        @FormUrlEncoded
        @POST("taobaoapi/get-parse-tb-multiple")
        @Headers("urlname:base")
        fun parseContent(@FieldMap params: Map<String, String>): Observable<ParseInfoEntity>
    }

    /**
     * by lazy builds the Retrofit proxy on first access. Kotlin's default lazy is synchronized, so
     * concurrent first calls share one instance.
     */
    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /** “猜你要找”：与商品相关的搜索词 */
    fun getGuessLike(goodsId: String): Observable<ResponseModel<GuessLikeList>> = service.getGuessLike(goodsId)

    /** 首页顶部的栏目（推荐、关注、爆款预告、专题…） */
    fun getHomeTabs(): Observable<ResponseModel<ArrayList<HomeTabData>>> = service.getHomeTabs()

    /** 首页弹窗广告 */
    fun getHomePopAd(): Observable<ResponseModel<HomeAdBean>> = service.getHomePopAd()

    /** 排行榜的榜单（id 为榜单类型） */
    fun getRankStages() = service.getRankStages()

    /** 定制榜单的分类 */
    fun getRankCustomCategories() = service.getRankCustomCategories()

    /** 榜单规则：列表隐藏开关与提示 */
    fun getRankRule() = service.getRankRule()

    /** 按周期的榜单（昨日、7日、30日…）：type 周期，cid 分类（"0" 全部） */
    fun getRankingList(type: String, cid: String) = service.getRankingList(type, cid)

    /** 老排行接口（实时、全天、低价高佣）：filter "1" 时隐藏低佣商品 */
    fun getSalesRank(rankType: String, cid: String, filter: String) = service.getSalesRank(rankType, cid, filter)

    /** 分类榜单（高品质、定制）：cid 分类的商品按总销量 */
    fun getCategoryRank(cid: String) = service.getCategoryRank(cid)

    /** Recognises goods in copied text (params: content); the whole {code, msg, data} answer. */
    fun parseContent(params: Map<String, String>): Observable<ParseInfoEntity> = service.parseContent(params)
}
