/*
 * Declares the Retrofit endpoints the app calls. Each abstract method maps to one HTTP request,
 * and the proxy Retrofit builds from this interface returns an RxJava Observable or Flowable that
 * runs that request when subscribed. Most methods use paths relative to the configured base URL
 * and wrap the parsed body in ResponseModel or ResponseEmptyModel. A few take an @Url and hand
 * back a raw Gson JsonObject, and download streams a ResponseBody. The interface holds no state
 * and imposes no call order. Several paths are declared more than once; those declarations differ
 * only in parameters, headers or the type the body is parsed into.
 */
package com.lordatix.kotlinbase.api

import com.lordatix.basekit.bean.ResponseEmptyModel
import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.basekit.entity.AchievementPushConfigBean
import com.lordatix.basekit.entity.AppUpdateEntity
import com.lordatix.basekit.entity.AdvancedStrategyEntityList
import com.lordatix.basekit.entity.AlbumPlanTemplateBean
import com.lordatix.basekit.entity.AlbumShareEntity
import com.lordatix.basekit.entity.AlbumUrlBean
import com.lordatix.basekit.entity.AllAuthBean
import com.lordatix.basekit.entity.AllGroupingBean
import com.lordatix.basekit.entity.AppBgConfigBean
import com.lordatix.basekit.entity.ApplyGoodsEntity
import com.lordatix.basekit.entity.ApplyGoodsEntityList
import com.lordatix.basekit.entity.AuthBean
import com.lordatix.basekit.entity.AuthLocationEntity
import com.lordatix.basekit.entity.AuthUrlEntity
import com.lordatix.basekit.entity.BaseGoodsBean
import com.lordatix.basekit.entity.BaseListData
import com.lordatix.basekit.entity.BaseResult
import com.lordatix.basekit.entity.BillingRecordEntity
import com.lordatix.basekit.entity.CheckApplyGoodsInfoEntity
import com.lordatix.basekit.entity.ColGroupMsgBean
import com.lordatix.basekit.entity.CollectGroupBean
import com.lordatix.basekit.entity.CollectGroupGoodsEntity
import com.lordatix.basekit.entity.CommonUseFilterEntity
import com.lordatix.basekit.entity.DdqLiveInfoListBean
import com.lordatix.basekit.entity.DdqLiveListBean
import com.lordatix.basekit.entity.DdqShareLinkBean
import com.lordatix.basekit.entity.FilterCombEntityList
import com.lordatix.basekit.entity.FirstGoodsZipListEntity
import com.lordatix.basekit.entity.FocusListBean
import com.lordatix.basekit.entity.GlobalOperteNoticeBean
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.GoodsCompassEntity
import com.lordatix.basekit.entity.GoodsContentsMetrialBean
import com.lordatix.basekit.entity.GoodsDetailsEntity
import com.lordatix.basekit.entity.GoodsInfoAnalyseBean
import com.lordatix.basekit.entity.GoodsMarketBean
import com.lordatix.basekit.entity.HotNoticeBannerTimeBean
import com.lordatix.basekit.entity.HotNoticeGoodsBean
import com.lordatix.basekit.entity.JdAuthEntity
import com.lordatix.basekit.entity.JdIncomeEntity
import com.lordatix.basekit.entity.JdOrderEntityList
import com.lordatix.basekit.entity.JdOrderRankEntity
import com.lordatix.basekit.entity.MaterialVideoEntity
import com.lordatix.basekit.entity.MatericalCircleEntity
import com.lordatix.basekit.entity.MatericalCircleList
import com.lordatix.basekit.entity.NotPlatformPicEntity
import com.lordatix.basekit.entity.OrderDataSortEntity
import com.lordatix.basekit.entity.OrderRankEntity
import com.lordatix.basekit.entity.PddAuthEntity
import com.lordatix.basekit.entity.PddAuthEntity1
import com.lordatix.basekit.entity.PddRecordEntity
import com.lordatix.basekit.entity.PddRecordStatu
import com.lordatix.basekit.entity.PieChartEntity
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.basekit.entity.PromotionEntity
import com.lordatix.basekit.entity.PromotionLinkEntity
import com.lordatix.basekit.entity.PublishGroupBean
import com.lordatix.basekit.entity.PurePushBean
import com.lordatix.basekit.entity.RecommendFocusBean
import com.lordatix.basekit.entity.RecommendGoodsBaseBean
import com.lordatix.basekit.entity.RecommendGoodsBaseBeanList
import com.lordatix.basekit.entity.RedEnvelopeEntity
import com.lordatix.basekit.entity.RedPackEntity
import com.lordatix.basekit.entity.SearchFirstOrderBean
import com.lordatix.basekit.entity.SpecialMaterialEntityList
import com.lordatix.basekit.entity.StrategyLableEntity
import com.lordatix.basekit.entity.TagContentBean
import com.lordatix.basekit.entity.TbAuthBusinessEntity
import com.lordatix.basekit.entity.TbAuthEntity
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.basekit.entity.TbOrderTotalResponse
import com.lordatix.basekit.entity.TemporaryRankEntity
import com.lordatix.basekit.entity.ToolParseUrlBean
import com.lordatix.basekit.entity.ToolQueryCouponBean
import com.lordatix.basekit.entity.ToolsMenuEntity
import com.lordatix.basekit.entity.ToolsResourceListBean
import com.lordatix.basekit.entity.UnReadMsgBean
import com.lordatix.basekit.entity.UserFavoriteGoodsBean
import com.lordatix.basekit.entity.UserIdentityBaseBean
import com.lordatix.basekit.entity.UserInfoResponseEntity
import com.lordatix.basekit.entity.UserMsgCenterDetailBean
import com.lordatix.basekit.entity.UserMsgDetailBean
import com.lordatix.basekit.entity.UserMsgListBean
import com.lordatix.basekit.entity.UserQiNiuTokenEntity
import com.lordatix.basekit.entity.WechatLoginInfoBean
import com.lordatix.basekit.entity.WechatLoginUrlBean
import com.lordatix.basekit.entity.cloud_send_order.BotListConfigBean
import com.lordatix.basekit.entity.cloud_send_order.FollowCircleEntityList
import com.lordatix.basekit.entity.cloud_send_order.FollowFriendEntity
import com.lordatix.basekit.entity.cloud_send_order.GeneralSettingEntity
import com.lordatix.kotlinbase.manager.APPAuthData
import com.lordatix.kotlinbase.manager.AppAuthHintEntity
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import io.reactivex.Flowable
import io.reactivex.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    /**
     * Same path as userGetUserInfo further down. This variant sends no urlname header, so the two
     * requests differ only in that header.
     */
    @GET("dtk_go_app_api/v1/user-info")
    fun getUserInfo(): Observable<ResponseModel<UserInfoResponseEntity>>

    /**
     * All query parameters come from the caller's map. An empty map sends the bare path with no
     * query string.
     */
    @GET("taobaoapi/get-pu-img-token")
    @Headers("urlname:base")
    fun getQiNiuToken(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<UserQiNiuTokenEntity>>

    @FormUrlEncoded
    @POST
    fun exitDirectCommPlan(@Url url: String, @HeaderMap headers: MutableMap<String, String>, @FieldMap params: MutableMap<String, String>): Observable<JsonObject>

    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("dtk-go-cloud-robot/cloud-robot/remove-follow-user")
    fun removeFollowUser(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * The interface puts no format on the ids the caller packs into the map; they are sent as form
     * text exactly as given.
     */
    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("dtk-go-cloud-robot/cloud-robot/batch-del-grouping")
    fun deleteGrouping(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("dtk-go-cloud-robot/cloud-robot/insert-grouping")
    fun addGroupToGrouping(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("dtk-go-cloud-robot/cloud-robot/remove-group")
    fun deleteGroup(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("dtk-go-cloud-robot/cloud-robot/remove-follow-source")
    fun removeGroupCloudGroup(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * One endpoint handles both stopping and starting. The form fields in the map decide the
     * direction, and they pass through unchanged.
     */
    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("dtk-go-cloud-robot/cloud-robot/group-stop-or-start")
    fun openCloseGroupingFollow(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Same path as getAllMarket near the end of the interface. This one adds the urlname header
     * and declares List instead of ArrayList, which only changes the Kotlin type the converter
     * must produce.
     */
    @GET("dtk_go_app_api/v1/get-all-market")
    @Headers("urlname:base")
    fun requestAllMarket(): Observable<ResponseModel<List<GoodsMarketBean>>>

    @GET("dtk-go-xp-bff/v1/app/tb-config-list")
    @Headers("urlname:base")
    fun getTbAuthAppLoc(
        @Query("conf_type")
        confType: String = "3"
    ): Observable<ResponseModel<AuthLocationEntity>>

    /**
     * Mirrors getTbAuthAppLoc against pdd-config-list, with the same conf_type default of 3 and
     * the same AuthLocationEntity payload.
     */
    @GET("dtk-go-xp-bff/v1/app/pdd-config-list")
    @Headers("urlname:base")
    fun getPddAuthAppLoc(
        @Query("conf_type")
        confType: String = "3"
    ): Observable<ResponseModel<AuthLocationEntity>>

    /**
     * Third of the location lookups, sharing the conf_type default of 3 and the AuthLocationEntity
     * payload with the two above.
     */
    @GET("dtk-go-xp-bff/v1/app/jd-auth-pid")
    @Headers("urlname:base")
    fun getJdAuthAppLoc(
        @Query("conf_type")
        confType: String = "3"
    ): Observable<ResponseModel<AuthLocationEntity>>

    @GET("dtk-go-xp-bff/v1/cps/tb-oauth-url")
    @Headers("urlname:base")
    fun getTbAuthUrl(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<AuthUrlEntity>>

    @GET("dtk-go-xp-bff/v1/app/create-save-tb-token-by-app")
    @Headers("urlname:base")
    fun saveTbAuth(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Unlike getTbAuthUrl, which returns an AuthUrlEntity, this call declares its payload as a
     * plain String. The wrapped value must therefore convert to a string, not an object.
     */
    @GET("dtk-go-xp-bff/v1/cps/pdd-authorized-url")
    @Headers("urlname:base")
    fun getPddAuthUrl(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<String>>

    /**
     * Same path as getTbAuthPidList. This declaration forwards a free-form map, while
     * getTbAuthPidList sends exactly one auth_id parameter. Both parse into List<TbAuthEntity>.
     */
    @GET("dtk-go-xp-bff/v1/cps/tb-auth-list")
    @Headers("urlname:base")
    fun getTbAuthList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<TbAuthEntity>>>

    @GET("dtk-go-xp-bff/v1/cps/tb-pid-create")
    @Headers("urlname:base")
    fun addEditTbExtension(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * No parameters: the request is only the path plus the static header.
     */
    @GET("dtk-go-xp-bff/v1/cps/tb-auth-total")
    @Headers("urlname:base")
    fun getTbAuthBusinessList(): Observable<ResponseModel<List<TbAuthBusinessEntity>>>

    /**
     * The Taobao set and delete calls in this block are GETs that carry their arguments in the
     * query string, and they parse into ResponseEmptyModel. The JD and PDD counterparts further
     * down send the same kind of change as form-encoded POSTs.
     */
    @GET("dtk-go-xp-bff/v1/app/tb-change-auth")
    @Headers("urlname:base")
    fun setTbAuthAppDefault(@QueryMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @GET("dtk-go-xp-bff/v1/app/tb-change-pid")
    @Headers("urlname:base")
    fun setTbAuthAppLoc(@QueryMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @GET("dtk-go-xp-bff/v1/cps/tb-auth-default")
    @Headers("urlname:base")
    fun setTbAuthDefault(@QueryMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @GET("dtk-go-xp-bff/v1/cps/tb-pid-default")
    @Headers("urlname:base")
    fun setTbAuthDefaultPid(@QueryMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    /**
     * Sends only auth_id. An empty string still produces the parameter with an empty value.
     */
    @GET("dtk-go-xp-bff/v1/cps/tb-auth-list")
    @Headers("urlname:base")
    fun getTbAuthPidList(
        @Query("auth_id")
        authId: String
    ): Observable<ResponseModel<List<TbAuthEntity>>>

    /**
     * Deletion through GET: the map's values travel in the request URL, not in a body.
     */
    @GET("dtk-go-xp-bff/v1/cps/tb-auth-del")
    @Headers("urlname:base")
    fun tbAuthDelete(@QueryMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @GET("dtk-go-xp-bff/v1/cps/tb-pid-del")
    @Headers("urlname:base")
    fun tbAuthDeletePid(@QueryMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    /**
     * key_type defaults to -1 when the caller omits it.
     */
    @GET("dtk-go-xp-bff/v1/cps/all-auth-list")
    @Headers("urlname:base")
    fun getAllAuthList(
        @Query("key_type")
        keyType: String = "-1"
    ): Observable<ResponseModel<AllAuthBean>>

    @GET("dtk-go-xp-bff/v1/cps/check-auth")
    @Headers("urlname:base")
    fun getAppAuthHintCheck(): Observable<ResponseModel<AppAuthHintEntity>>

    @GET("dtk_go_app_api/v1/app-msg-set-read")
    fun setUserMsgRead(@QueryMap params: @JvmSuppressWildcards MutableMap<String, Any>): Observable<ResponseModel<JsonElement>>

    @GET("dtk_go_app_api/v1/change-direct-status")
    @Headers("urlname:base")
    fun changeApplyGoodsStatus(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @GET("dtk_go_app_api/v1/sign-out-direct")
    @Headers("urlname:base")
    fun owerPlatformExitPlan(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * handel-fav is also reached by deleteFavoriteGoodsOrNoticeStatus, which parses the same path
     * into ResponseModel instead of ResponseEmptyModel. The map's contents decide what the request
     * asks for.
     */
    @GET("dtk_go_app_api/v1/handel-fav")
    @Headers("urlname:base")
    fun requestHandleFavById(@QueryMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    /**
     * No urlname header and no parameters. The declared ArrayList lets callers change the returned
     * list in place.
     */
    @GET("dtk_go_app_api/v1/quan-type-list")
    fun getAllCategory(): Observable<ResponseModel<ArrayList<GoodsCategoryBean>>>

    @FormUrlEncoded
    @POST("dtk_go_app_api/v1/direct-rate-apply")
    @Headers("urlname:base")
    fun applyGoodsInfo(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @GET
    fun checkApplyGoodsStatus(@Url url: String, @HeaderMap headers: MutableMap<String, String>, @QueryMap params: MutableMap<String, String>): Observable<JsonObject>

    /**
     * Takes only a URL and headers, so any query parameters must already be part of the url
     * string.
     */
    @GET
    fun getAlimamaUserInfo(@Url url: String, @HeaderMap headers: MutableMap<String, String>): Observable<JsonObject>

    @GET("taobaoapi/get-privilege")
    @Headers("urlname:base")
    fun requestPrivilege(@Query("p", encoded = true) p: String?, @Query("referer", encoded = true) referer: String?, @Query("ds", encoded = true) ds: String?): Observable<ResponseModel<PrivilegeBean>>

    /**
     * Both event-tracking calls post a caller-built RequestBody to sendPoint with the bqs_auth
     * header. This one parses the reply as a ResponseModel.
     */
    @Headers("bqs_auth:maidian")
    @POST("sendPoint")
    fun biMaidian(@Body body: RequestBody): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Same request as biMaidian, but the reply is converted straight into a Boolean with no
     * wrapper around it.
     */
    @Headers("bqs_auth:maidian")
    @POST("sendPoint")
    fun biMaidianAndCallBack(@Body body: RequestBody): Observable<Boolean>

    @GET("sendRecommend")
    @Headers("bqs_auth:maidian")
    fun sendRecommendMaidian(@QueryMap params: Map<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Values of any type are sent through toString(), so page numbers can be passed as Int.
     */
    @GET("dtk_go_app_api/v1/hot-advance-goods")
    fun getHotNoticeGoodsListByIndex(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<ArrayList<HotNoticeGoodsBean>>>

    @GET("dtk_go_app_api/v1/hot-advance-sessions")
    fun getHotNoticeBannerTime(): Observable<ResponseModel<HotNoticeBannerTimeBean>>

    /**
     * Takes no input; the server decides which topic goods come back in the BaseListData page.
     */
    @GET("dtk_go_app_api/v1/app-topic-search")
    @Headers("urlname:base")
    fun getTemporaryRankData(): Observable<ResponseModel<BaseListData<BaseGoodsBean>>>

    /**
     * gids is sent unencoded, so a comma-joined list reaches the server as written. The payload is
     * a plain string-to-string map, with no fixed key set declared here.
     */
    @GET("dtk_go_app_api/v1/goods-rank-data")
    @Headers("urlname:base")
    fun requestGoodsRankData(@Query("gids", encoded = true) gids: String): Observable<ResponseModel<HashMap<String, String>>>

    /**
     * Parameterless read of the rank configuration, paired with getTemporaryRankData above.
     */
    @GET("dtk_go_app_api/v1/app-rank-config")
    @Headers("urlname:base")
    fun getTemporaryRankEntity(): Observable<ResponseModel<TemporaryRankEntity>>

    @GET("taobaoapi/album-get-album-pic")
    @Headers("urlname:base")
    fun getAlbumTemplateData(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<AlbumPlanTemplateBean>>

    /**
     * The caller builds the RequestBody, so its content type and encoding are set where the body
     * is created, not here.
     */
    @POST("taobaoapi/album-post-public-album")
    @Headers("urlname:base")
    fun createAlbum(@Body body: RequestBody): Observable<ResponseModel<AlbumShareEntity>>

    /**
     * Same path as postFollow. This call sends a raw RequestBody without the urlname header and
     * returns an Observable, while postFollow sends form fields and returns a Flowable.
     */
    @POST("taobaoapi/album-post-follow")
    fun focusPerson(@Body body: RequestBody): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Returns a Flowable wrapped in BaseResult instead of the ResponseModel Observable used
     * elsewhere. cancleFollow below has the same shape for the cancel path.
     */
    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("taobaoapi/album-post-follow")
    fun postFollow(@FieldMap params: MutableMap<String, String>): Flowable<BaseResult<JSONObject>>

    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("taobaoapi/album-post-follow-cancel")
    fun cancleFollow(@FieldMap params: MutableMap<String, String>): Flowable<BaseResult<JSONObject>>

    /**
     * The album link comes back inside AlbumUrlBean; which album is meant is taken entirely from
     * the caller's map.
     */
    @GET("taobaoapi/album-get-album-link")
    @Headers("urlname:base")
    fun getAlbumUrl(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<AlbumUrlBean>>

    @GET("dtk_go_app_api/v1/user-recommend-list")
    fun getRecommendFocusList(): Observable<ResponseModel<ArrayList<RecommendFocusBean>>>

    /**
     * Takes all four dynamic inputs: URL, headers, query parameters and a raw body. Read-only
     * Map<String, String> works here just like the mutable maps elsewhere, because Retrofit only
     * reads the entries.
     */
    @POST
    fun applyCommissionGoods(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: Map<String, String>, @Body body: RequestBody): Observable<JsonObject>

    @GET("taobaoapi/cloud-collect-list")
    @Headers("urlname:base")
    fun getCollectGroupList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<ArrayList<CollectGroupBean>>>

    /**
     * Same path as getCollectGroupList, but with no urlname header, a Map<String, Any> and a
     * different element type, PublishGroupBean. The path alone does not fix the response type.
     */
    @GET("taobaoapi/cloud-collect-list")
    fun getGroupSearchList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<ArrayList<PublishGroupBean>>>

    /**
     * id is sent unencoded; the caller is responsible for escaping it.
     */
    @GET("dtk_go_app_api/v1/goods-info")
    @Headers("urlname:base")
    fun getGoodsDetailInfo(@Query("id", encoded = true) id: String): Observable<ResponseModel<GoodsDetailsEntity>>

    /**
     * Both id and tkl bypass Retrofit's percent-encoding, so a tkl containing reserved characters
     * must be escaped by the caller first.
     */
    @GET("dtk_go_app_api/v1/goods-pure-push")
    @Headers("urlname:base")
    fun getGoodsPurePush(@Query("id", encoded = true) id: String, @Query("tkl", encoded = true) tkl: String): Observable<ResponseModel<PurePushBean>>

    @GET("dtk_go_app_api/v1/goods-compass")
    @Headers("urlname:base")
    fun requestGoodsCompass(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<GoodsCompassEntity>>

    /**
     * Same path as getWeChatShareCliperText further down. That one accepts a nullable id, while
     * this one requires a value.
     */
    @GET("dtk_go_app_api/v1/goods-content")
    @Headers("urlname:base")
    fun getGoodsContentsMetrial(@Query("id", encoded = true) id: String): Observable<ResponseModel<GoodsContentsMetrialBean>>

    /**
     * Kotlin overload of getConflictGoodsInfo. This version takes a dynamic URL and returns raw
     * JSON. The one-parameter version further down calls the conflict-goods path and parses into
     * ResponseModel<ApplyGoodsEntity>. Calls resolve by argument count.
     */
    @GET
    fun getConflictGoodsInfo(@Url url: String, @HeaderMap headers: MutableMap<String, String>, @QueryMap params: MutableMap<String, String>): Observable<JsonObject>

    @GET("dtk-go-cloud-robot/cloud-robot/get-grouping-list")
    @Headers("urlname:base")
    fun getAllGrouping(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<ArrayList<AllGroupingBean>>>

    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("dtk-go-cloud-robot/cloud-robot/save-grouping")
    fun addGrouping(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Sends a single form field. The reply is kept as a Gson JsonObject inside ResponseModel, so
     * callers read its keys themselves.
     */
    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("dtk_go_app_api/strategy/tip/switch")
    fun setStrategySwitchState(@Field("status") status: String): Observable<ResponseModel<JsonObject>>

    /**
     * List of FollowFriendEntity filtered only by what the caller puts in the map.
     */
    @GET("dtk-go-cloud-robot/cloud-robot/friend-list")
    @Headers("urlname:base")
    fun getFollowCircleFriendSource(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<FollowFriendEntity>>>

    @GET("dtk-go-cloud-robot/cloud-robot/collect-circle-list")
    @Headers("urlname:base")
    fun getOfficalFollowCircleSource(): Observable<ResponseModel<FollowCircleEntityList>>

    /**
     * The three save calls that follow take caller-built RequestBody objects, so the JSON shape is
     * decided where each body is created.
     */
    @POST("dtk-go-cloud-robot/cloud-robot/save-circle-follow-source")
    @Headers("urlname:base")
    fun saveFollowCircleSource(@Body body: RequestBody): Observable<ResponseModel<SimpleResponseEntity>>

    @POST("dtk-go-cloud-robot/cloud-robot/save-cloud-bill-friend")
    @Headers("urlname:base")
    fun saveFollowFriendSource(@Body body: RequestBody): Observable<ResponseModel<SimpleResponseEntity>>

    @POST("dtk-go-cloud-robot/cloud-robot/save-follow-official-circle")
    @Headers("urlname:base")
    fun sureSendFriendCircle(@Body body: RequestBody): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * The element type is the nested BotListConfigBean.ListBean, so the outer BotListConfigBean is
     * not what the converter produces.
     */
    @GET("dtk-go-cloud-robot/cloud-robot/robot-list")
    @Headers("urlname:base")
    fun getRobotList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<BotListConfigBean.ListBean>>>

    /**
     * Sends only place_id. No target status is passed, so the request carries nothing but the id.
     */
    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("dtk-go-cloud-robot/cloud-robot/robot-update-send-status")
    fun rebotChangeSendOrderStatusSwitch(@Field("place_id") placeId: String): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Any-typed query values go through toString(), so booleans and numbers arrive as their text
     * forms.
     */
    @GET("dtk_go_app_api/v1/search-user")
    fun getUserSearchList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<ArrayList<UserIdentityBaseBean>>>

    @GET("dtk_go_app_api/v1/first-cash-list")
    fun getFirstOrderCollectionList(): Observable<ResponseModel<ArrayList<FirstGoodsZipListEntity>>>

    /**
     * Counterpart of getUserInfo that adds the urlname header; path and payload are the same.
     */
    @GET("dtk_go_app_api/v1/user-info")
    @Headers("urlname:base")
    fun userGetUserInfo(): Observable<ResponseModel<UserInfoResponseEntity>>

    @GET("dtk_go_app_api/v1/search")
    fun searchFirstOrderList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<SearchFirstOrderBean>>

    /**
     * No urlname header, unlike most taobaoapi calls in this interface.
     */
    @GET("taobaoapi/search-by-goodsid")
    fun searchGoodsByGoodsId(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<RecommendGoodsBaseBean>>

    /**
     * Parses into ResponseModel<JSONObject> from org.json rather than Gson's JsonObject, the same
     * as followShop below.
     */
    @GET("dtk_go_app_api/v1/cancel-follow-shop")
    @Headers("urlname:base")
    fun cancleFollowShop(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<JSONObject>>

    /**
     * follow-shop is declared twice. This one uses String values and the urlname header.
     * focusStore sends Any values without the header and parses into SimpleResponseEntity.
     */
    @GET("dtk_go_app_api/v1/follow-shop")
    @Headers("urlname:base")
    fun followShop(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<JSONObject>>

    @GET("dtk_go_app_api/v1/follow-shop")
    fun focusStore(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * The payload is a bare Int, so the converter needs a JSON number where the wrapped data sits.
     */
    @GET("dtk_go_app_api/v1/get-user-follow-shop")
    @Headers("urlname:base")
    fun userFollowShopStatus(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<Int>>

    /**
     * From here to deleteFirstOrderCollection, every call is a GET without the urlname header. The
     * ones that save, like, add or delete still carry their data in the query string.
     */
    @GET("dtk_go_app_api/v1/ddq-link")
    fun getDdqShareUrl(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<DdqShareLinkBean>>

    @GET("dtk_go_app_api/v1/ddq-list")
    fun getDdqLiveList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<DdqLiveListBean>>

    @GET("dtk_go_app_api/v1/ddq-msg")
    fun getDdqLiveInfoList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<ArrayList<DdqLiveInfoListBean>>>

    @GET("dtk_go_app_api/v1/ddq-save-msg")
    fun saveDdqEntryInfo(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * No parameters; the payload is a list of plain strings.
     */
    @GET("dtk_go_app_api/v1/first-cash-tkl-content")
    fun getSingleGoodsWords(): Observable<ResponseModel<ArrayList<String>>>

    /**
     * Returns one string, the wrapped value itself, with no object around it.
     */
    @GET("dtk_go_app_api/v1/first-cash-down-official")
    fun getSinglePagePreviewUrl(): Observable<ResponseModel<String>>

    /**
     * Also returns a single String, but query values chosen by the caller shape the request,
     * unlike the preview call above.
     */
    @GET("dtk_go_app_api/v1/first-cash-down")
    fun getSinglePageQRCodeUrl(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<String>>

    @GET("dtk_go_app_api/v1/ddq-like")
    fun DdqLiveDetailClickZan(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<SimpleResponseEntity>>

    @GET("dtk_go_app_api/v1/first-cash-add-group")
    fun addFirstOrderCollection(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<SimpleResponseEntity>>

    @GET("dtk_go_app_api/v1/first-cash-del-group")
    fun deleteFirstOrderCollection(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<SimpleResponseEntity>>

    @GET("dtk_go_app_api/v1/dynamic-list")
    fun getFocusList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ResponseModel<FocusListBean>>

    /**
     * The payload type is the nested FocusListBean.CollectGroup, not the outer FocusListBean that
     * getFocusList returns.
     */
    @GET("dtk_go_app_api/v1/collect-group-info")
    @Headers("urlname:base")
    fun getUserCollectInfo(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<FocusListBean.CollectGroup>>

    @GET("dtk_go_app_api/v1/add-users-recommend")
    @Headers("urlname:base")
    fun addUserRecommend(@QueryMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    /**
     * Order totals and the detail list below take separate maps; nothing here ties their filters
     * together.
     */
    @GET("dtk_go_app_api/v1/tb-order-total")
    @Headers("urlname:base")
    fun requestTbOrderTotal(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<TbOrderTotalResponse>>

    @GET("dtk_go_app_api/v1/tb-order-list")
    @Headers("urlname:base")
    fun requestTbOrderDetailsList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<TbOrderDetailListResponse>>

    /**
     * Neither this call nor the spread list below adds the urlname header, unlike the two order
     * calls above them.
     */
    @GET("dtk_go_app_api/v1/tb-order-user-distribution")
    fun getUserDistribution(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<PieChartEntity>>

    @GET("dtk_go_app_api/v1/tb-order-spread-list")
    fun getOrderDataSortList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<OrderDataSortEntity>>

    /**
     * Recommendation goods come back paged in BaseListData.
     */
    @GET("dtk_go_app_api/v1/goods-recommend")
    @Headers("urlname:base")
    fun requestRecommendGoods(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<BaseListData<RecommendGoodsBaseBean>>>

    /**
     * 绑定微信相关接口
     */
    @GET("dtk_go_app_api/v1/wx-bind-info")
    fun getWechatLoginInfo(): Observable<ResponseModel<WechatLoginInfoBean>>

    /**
     * Parameterless like getWechatLoginInfo above, and neither adds the urlname header.
     */
    @GET("dtk_go_app_api/v1/get-wx-list")
    fun getWechatLoginUrl(): Observable<ResponseModel<WechatLoginUrlBean>>

    @GET("dtk_go_app_api/v1/get-app-msg-unread")
    @Headers("urlname:base")
    fun requestAllUnreadMsgCount(): Observable<ResponseModel<UnReadMsgBean>>

    @GET("dtk_go_app_api/v1/get-push-msg/list")
    @Headers("urlname:base")
    fun getGlobalOperateNoticeData(): Observable<ResponseModel<List<GlobalOperteNoticeBean>>>

    @GET("dtk_go_app_api/v1/get-app-msg-list")
    fun getUserMsgCenterList(@QueryMap params: @JvmSuppressWildcards MutableMap<String, Any>): Observable<ResponseModel<ArrayList<UserMsgListBean>>>

    @GET("dtk_go_app_api/v1/get-app-msg-info")
    @Headers("urlname:base")
    fun getUserMsgDetail(@QueryMap params: @JvmSuppressWildcards MutableMap<String, Any>): Observable<ResponseModel<UserMsgCenterDetailBean>>

    @GET("dtk_go_app_api/v1/my-fav")
    @Headers("urlname:base")
    fun getFavoriteList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<UserFavoriteGoodsBean>>

    /**
     * Which favourites are marked is carried entirely in the map; the endpoint path names only the
     * read action.
     */
    @GET("dtk_go_app_api/v1/my-fav-read")
    @Headers("urlname:base")
    fun updateFavoriteGoodsReadStatus(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @GET("dtk_go_app_api/v1/handel-fav")
    @Headers("urlname:base")
    fun deleteFavoriteGoodsOrNoticeStatus(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Feedback detail sits under taobaoapi but takes Any-typed query values like the message calls
     * above.
     */
    @GET("taobaoapi/msg-detail")
    @Headers("urlname:base")
    fun getFeedbackDetail(@QueryMap params: @JvmSuppressWildcards MutableMap<String, Any>): Observable<ResponseModel<UserMsgDetailBean>>

    /**
     * Raw RequestBody again: the body's content is decided by the caller.
     */
    @POST("dtk-go-cloud-robot/cloud-robot/send-circle")
    @Headers("urlname:base")
    fun autoSendWechatCircle(@Body body: RequestBody): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * The Kotlin default for url is an absolute address, so Retrofit ignores the base URL for this
     * call. Passing another absolute URL sends it there instead, while a relative one resolves
     * against the base URL.
     */
    @POST
    fun sendDevicesInfo(@Url url: String = "https://device-info.example/api/app/android/deviceInfoInsert", @Body body: RequestBody): Observable<JsonObject>

    /**
     * union_id is sent as a single form field. Retrofit throws if the value is null, which the
     * non-null Kotlin type already prevents for Kotlin callers.
     */
    @FormUrlEncoded
    @POST("dtk_go_app_api/v1/jd-oauth")
    @Headers("urlname:base")
    fun saveJdUnionId(@Field("union_id") unionId: String): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Same path as getJdAuthPidList. Without auth_id, this request has no query string at all.
     */
    @GET("dtk-go-xp-bff/v1/cps/jd-config-list")
    @Headers("urlname:base")
    fun getJdAuthList(): Observable<ResponseModel<List<JdAuthEntity>>>

    @GET("dtk-go-xp-bff/v1/cps/jd-config-list")
    @Headers("urlname:base")
    fun getJdAuthPidList(@Query("auth_id") authId: String): Observable<ResponseModel<List<JdAuthEntity>>>

    /**
     * From here to setJdAuthDefaultPid, the JD and PDD auth changes are form-encoded POSTs parsing
     * into ResponseEmptyModel. The Taobao changes above use GET for the same kinds of operation.
     */
    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/app/jd-change-auth")
    @Headers("urlname:base")
    fun setJdAuthAppDefault(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/app/jd-change-pid")
    @Headers("urlname:base")
    fun setJdAuthAppLoc(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/jd-auth-del")
    @Headers("urlname:base")
    fun jdAuthDelete(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/jd-pid-del")
    @Headers("urlname:base")
    fun jdAuthDeletePid(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/app/pdd-change-auth")
    @Headers("urlname:base")
    fun setPddAuthAppDefault(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/app/pdd-change-pid")
    @Headers("urlname:base")
    fun setPddAuthAppLoc(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/pdd-auth-default")
    @Headers("urlname:base")
    fun setPddAuthDefault(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/pdd-pid-default")
    @Headers("urlname:base")
    fun setPddAuthDefaultPid(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/jd-auth-default")
    @Headers("urlname:base")
    fun setJdAuthDefault(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/jd-pid-default")
    @Headers("urlname:base")
    fun setJdAuthDefaultPid(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    /**
     * The payload is kept as a raw JsonArray, so callers walk its elements themselves.
     */
    @FormUrlEncoded
    @POST("taobaoapi/get-parse-tb-multiple")
    @Headers("urlname:base")
    fun parseTbGoods(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<JsonArray>>

    @GET("dtk_go_app_api/v1/direct-rate-apply-list")
    @Headers("urlname:base")
    fun getApplyGoodsList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<ApplyGoodsEntityList>>

    /**
     * Returns a list, so one check can yield several CheckApplyGoodsInfoEntity rows.
     */
    @GET("dtk_go_app_api/v1/check-rate-apply")
    @Headers("urlname:base")
    fun checkAccountApplyInfo(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<CheckApplyGoodsInfoEntity>>>

    /**
     * One-parameter overload of getConflictGoodsInfo. It uses the fixed conflict-goods path and
     * the ResponseModel wrapper instead of a caller URL.
     */
    @GET("dtk_go_app_api/v1/conflict-goods")
    @Headers("urlname:base")
    fun getConflictGoodsInfo(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<ApplyGoodsEntity>>

    /**
     * Declared with a read-only Map, unlike the MutableMap used by the JD edit calls below.
     * Retrofit only reads the entries either way.
     */
    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/pdd-pid-edit")
    @Headers("urlname:base")
    fun addEditPddExtension(@FieldMap params: Map<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/jd-auth-edit")
    @Headers("urlname:base")
    fun addEditJdAuth(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/jd-pid-edit")
    @Headers("urlname:base")
    fun addEditJdExtension(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Form-encoded toggle; the map decides which switch changes and to what.
     */
    @FormUrlEncoded
    @POST("dtk-go-cloud-robot/cloud-robot/follow-switch")
    @Headers("urlname:base")
    fun changeSendCircleSwitch(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * No urlname header, unlike the other goods reads around it.
     */
    @GET("dtk_go_app_api/v1/tb-analyse-goods-info")
    fun getGoodsInfoAnalyseData(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<GoodsInfoAnalyseBean>>

    /**
     * search-v2 results parse into RecommendGoodsBaseBeanList, a different wrapper from the
     * BaseListData used by requestRecommendGoods.
     */
    @GET("dtk_go_app_api/v1/search-v2")
    @Headers("urlname:base")
    fun getHotTopicGoodsData(@QueryMap params: Map<String, String>): Observable<ResponseModel<RecommendGoodsBaseBeanList>>

    @GET("dtk_go_app_api/v1/app-column-config")
    @Headers("urlname:base")
    fun getAppBgConfig(): Observable<ResponseModel<AppBgConfigBean>>

    /**
     * The map selects which banner resources come back as ToolsResourceListBean items.
     */
    @GET("dtk_go_app_api/v1/dtk-ad-banner-list")
    @Headers("urlname:base")
    fun getToolAdBanner(@QueryMap params: Map<String, String>): Observable<ResponseModel<List<ToolsResourceListBean>>>

    @GET("dtk_go_app_api/v1/get-oauth-list")
    @Headers("urlname:base")
    fun getAuthList(): Observable<ResponseModel<AuthBean>>

    /**
     * Strategy categories, read without parameters; the article list below takes its own query
     * map.
     */
    @GET("dtk_go_app_api/strategy/articles/categories")
    @Headers("urlname:base")
    fun getStrategyLable(): Observable<ResponseModel<List<StrategyLableEntity>>>

    @GET("dtk_go_app_api/strategy/articles")
    @Headers("urlname:base")
    fun getStrategyArticeList(@QueryMap params: Map<String, String>): Observable<ResponseModel<AdvancedStrategyEntityList>>

    /**
     * Two parameterless reads: activity status here, packet data in getRedEnvelopeData below.
     */
    @GET("dtk_go_app_api/v1/new-user-excitation-guide/activity_info")
    @Headers("urlname:base")
    fun getRedEnvelopeStatus(): Observable<ResponseModel<RedEnvelopeEntity>>

    @GET("dtk_go_app_api/v1/new-user-excitation-guide/red-packet-info")
    @Headers("urlname:base")
    fun getRedEnvelopeData(): Observable<ResponseModel<RedPackEntity>>

    @GET("dtk_go_app_api/v1/get-tool-config")
    @Headers("urlname:base")
    fun getToolsConfig(): Observable<ResponseModel<List<ToolsMenuEntity>>>

    /**
     * Coupon lookup posts form fields and carries the urlname header. toolRedEnvelopeParseUrl
     * below posts form fields without it.
     */
    @FormUrlEncoded
    @POST("taobaoapi/get-parse-quan")
    @Headers("urlname:base")
    fun toolQueryCoupon(@FieldMap params: Map<String, String>): Observable<ResponseModel<ToolQueryCouponBean>>

    @FormUrlEncoded
    @POST("taobaoapi/get-parse-tpwd")
    fun toolRedEnvelopeParseUrl(@FieldMap params: Map<String, String>): Observable<ResponseModel<ToolParseUrlBean>>

    /**
     * Same path as requestPrivilege, but with non-null parameters and no urlname header. A Kotlin
     * caller cannot pass null here, so all three query parameters are always present.
     */
    @GET("taobaoapi/get-privilege")
    fun getPrivilegeApi(@Query("p", encoded = true) p: String, @Query("referer", encoded = true) referer: String, @Query("ds", encoded = true) ds: String): Observable<ResponseModel<PrivilegeBean>>

    /**
     * goods-materials is declared twice with different payload types: here the list items are
     * strings, and in getMaterialVideo they are MaterialVideoEntity. The interface does not tie a
     * parameter set to either type, so a mismatch shows up only when the body is converted.
     */
    @GET("dtk_go_app_api/v1/goods-materials")
    @Headers("urlname:base")
    fun getMaterialPicOrCopyWritter(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<BaseListData<String>>>

    @GET("dtk_go_app_api/v1/goods-materials")
    @Headers("urlname:base")
    fun getMaterialVideo(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<BaseListData<MaterialVideoEntity>>>

    @GET("taobaoapi/official-circle-list")
    @Headers("urlname:base")
    fun getMatericalCircleList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<MatericalCircleList>>

    /**
     * A different service prefix from the taobaoapi circle list above, and a List<ColGroupMsgBean>
     * payload instead of MatericalCircleList.
     */
    @GET("dtk-go-goods-center/group-xp/official-goods-list")
    @Headers("urlname:base")
    fun getMatericalCircleNewList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<ColGroupMsgBean>>>

    @GET("dtk-go-cloud-robot/cloud-robot/of-group-preview")
    @Headers("urlname:base")
    fun getOfficalSpeicalMaterialData(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<SpecialMaterialEntityList>>

    /**
     * id is nullable; when null, Retrofit omits the query parameter and the request goes out with
     * no id.
     */
    @GET("dtk_go_app_api/v1/goods-content")
    @Headers("urlname:base")
    fun getWeChatShareCliperText(@Query("id", encoded = true) id: String?): Observable<ResponseModel<GoodsContentsMetrialBean>>

    /**
     * material_id is encoded normally, unlike the id parameters marked encoded = true elsewhere.
     */
    @GET("taobaoapi/official-circle-info")
    @Headers("urlname:base")
    fun getOfficalMaterialInfo(@Query("material_id") materialId: String): Observable<ResponseModel<MatericalCircleEntity>>

    @GET("dtk-go-cloud-robot/cloud-robot/of-circle-preview")
    @Headers("urlname:base")
    fun getOfficalMatericalCircleList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<MatericalCircleList>>

    /**
     * GET and POST share achievement-push-setting: the POST sends form fields, and the GET reads
     * the configuration back as AchievementPushConfigBean.
     */
    @FormUrlEncoded
    @POST("dtk_go_app_api/v1/achievement-push-setting")
    fun saveAchievementPushConfig(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @GET("dtk_go_app_api/v1/achievement-push-setting")
    fun getAchievementPushConfig(): Observable<ResponseModel<AchievementPushConfigBean>>

    /**
     * conf_type defaults to 4 here, not the 3 used by the per-platform location calls above.
     */
    @GET("dtk-go-xp-bff/v1/app/all-auth-list")
    @Headers("urlname:base")
    fun getAPPAuthList(@Query("conf_type") confType: String = "4"): Observable<ResponseModel<APPAuthData>>

    @GET("taobaoapi/stop-tlj-receive")
    @Headers("urlname:base")
    fun sureStopSendTlj(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * goodsid is sent unencoded, like the other id parameters marked encoded = true.
     */
    @GET("taobaoapi/tools/get-goods-img")
    @Headers("urlname:base")
    fun getTbPic(@Query("goodsid", encoded = true) goodsid: String): Observable<ResponseModel<NotPlatformPicEntity>>

    @Streaming
    @GET
    fun download(@Header("RANGE") range: String, @Url url: String): Observable<ResponseBody>

    /**
     * Removes a single entry by id, sent as one form field.
     */
    @FormUrlEncoded
    @Headers("urlname:base")
    @POST("dtk-go-cloud-robot/cloud-robot/remove-collect-friends")
    fun removeFriendFromFollowCircleSource(@Field("id") id: String): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * A settings change sent as GET with query parameters, not as a form post.
     */
    @GET("dtk-go-cloud-robot/cloud-robot/robot-pid-set")
    @Headers("urlname:base")
    fun saveBlackGroupSource(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @GET("taobaoapi/group-content-type-options")
    @Headers("urlname:base")
    fun getTagContentType(): Observable<ResponseModel<ArrayList<TagContentBean>>>

    /**
     * Reads and writes pair up: getRobotGeneralSettingData with modifyRobotGeneralSettingData, and
     * getRobotGeneralSettingTmp with modifyRobotGeneralSettingTmp. The template write goes to a
     * dtk_go_app_api path, while the template read comes from taobaoapi.
     */
    @GET("dtk-go-cloud-robot/cloud-robot/get-robot-sys")
    @Headers("urlname:base")
    fun getRobotGeneralSettingData(): Observable<ResponseModel<GeneralSettingEntity>>

    /**
     * The template list is kept as a raw JsonObject; callers pick its keys themselves.
     */
    @GET("taobaoapi/template-list")
    @Headers("urlname:base")
    fun getRobotGeneralSettingTmp(): Observable<ResponseModel<JsonObject>>

    @POST("dtk-go-cloud-robot/cloud-robot/set-robot-sys")
    @FormUrlEncoded
    @Headers("urlname:base")
    fun modifyRobotGeneralSettingData(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @POST("dtk_go_app_api/v1/detail-save-tpl")
    @FormUrlEncoded
    @Headers("urlname:base")
    fun modifyRobotGeneralSettingTmp(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Raw RequestBody with no urlname header.
     */
    @POST("dtk-go-goods-center/group-xp/goods-list")
    fun getCollectGroupGoodsList(@Body body: RequestBody): Observable<ResponseModel<CollectGroupGoodsEntity>>

    /**
     * The Taobao and JD combination lists both come back as raw JsonArray. Single combinations are
     * read by custom_id into FilterCombEntityList.
     */
    @GET("taobaoapi/auth_extension/get_custom_combination")
    @Headers("urlname:base")
    fun getAuthCombData(): Observable<ResponseModel<JsonArray>>

    @GET("taobaoapi/jd_custom_combination")
    @Headers("urlname:base")
    fun getJdAuthCombData(): Observable<ResponseModel<JsonArray>>

    @GET("taobaoapi/auth_extension/custom_combination")
    @Headers("urlname:base")
    fun getBaseCombData(@Query("custom_id") customId: String): Observable<ResponseModel<FilterCombEntityList>>

    @GET("taobaoapi/jd_custom_combination_auth")
    @Headers("urlname:base")
    fun getJdBaseCombData(@Query("custom_id") customId: String): Observable<ResponseModel<FilterCombEntityList>>

    /**
     * The save, delete and relation-id calls that follow are all form-encoded POSTs with the
     * urlname header. Each JD variant uses its own jd_ path.
     */
    @FormUrlEncoded
    @POST("taobaoapi/auth_extension/save_custom_combination")
    @Headers("urlname:base")
    fun filterCombSave(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("taobaoapi/auth_extension/del_custom_combination")
    @Headers("urlname:base")
    fun filterCombDelete(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("taobaoapi/jd_del_custom_combination")
    @Headers("urlname:base")
    fun filterJdCombDelete(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("taobaoapi/jd_save_custom_combination")
    @Headers("urlname:base")
    fun filterCombJdSave(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("taobaoapi/auth_extension/add_relation_id")
    @Headers("urlname:base")
    fun filterCombAddRelationId(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("taobaoapi/auth_extension/del_relation_id")
    @Headers("urlname:base")
    fun filterCombDeleteRelationId(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<SimpleResponseEntity>>

    /**
     * Any-typed query map on a GET with no urlname header, parsed into ResponseEmptyModel.
     */
    @GET("taobaoapi/cloud-ddq-send-message")
    fun addPostCloudBill(@QueryMap params: @JvmSuppressWildcards MutableMap<String, Any>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk_go_app_api/v1/goods-filter-package")
    @Headers("urlname:base")
    fun addOrUpdateCommonFilterLable(@FieldMap params: @JvmSuppressWildcards MutableMap<String, Any>): Observable<ResponseModel<JSONObject>>

    /**
     * DELETE with package_id in the query string and no request body. The same path serves this
     * call, the POST above and the GET below.
     */
    @DELETE("dtk_go_app_api/v1/goods-filter-package")
    fun deleteCommonFilterLable(@Query("package_id") packageId: String): Observable<ResponseModel<JSONObject>>

    @GET("dtk_go_app_api/v1/goods-filter-package")
    fun getCommonFilterLable(): Observable<ResponseModel<List<CommonUseFilterEntity>>>

    /**
     * Same path as requestAllMarket but without the urlname header, declared as ArrayList.
     */
    @GET("dtk_go_app_api/v1/get-all-market")
    fun getAllMarket(): Observable<ResponseModel<ArrayList<GoodsMarketBean>>>

    @GET("dtk_go_app_api/v1/popularize")
    fun getPromotionData(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<PromotionEntity>>>

    /**
     * popularize is read with GET above and removed here with DELETE by id; the reply stays a raw
     * JsonObject inside ResponseModel.
     */
    @DELETE("dtk_go_app_api/v1/popularize")
    fun delPromotion(@Query("id") id: String): Observable<ResponseModel<JsonObject>>

    /**
     * Posts form fields to get a list of PromotionLinkEntity, though the call only reads data.
     */
    @FormUrlEncoded
    @POST("taobaoapi/popularize-summary")
    @Headers("urlname:base")
    fun getPromotionLinkData(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<List<PromotionLinkEntity>>>

    @GET("dtk_go_app_api/v1/settle-cash-list")
    @Headers("urlname:base")
    fun getBillingRecords(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<BillingRecordEntity>>

    /**
     * Same path as getPddAuthPidList; this call sends no auth_id, so the request carries no query
     * string.
     */
    @GET("dtk-go-xp-bff/v1/cps/pdd-config-list")
    @Headers("urlname:base")
    fun getPddAuthList(): Observable<ResponseModel<List<PddAuthEntity1>>>

    @GET("dtk-go-xp-bff/v1/cps/pdd-config-list")
    @Headers("urlname:base")
    fun getPddAuthPidList(@Query("auth_id") authId: String): Observable<ResponseModel<List<PddAuthEntity1>>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/pdd-auth-del")
    @Headers("urlname:base")
    fun pddAuthDelete(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/pdd-pid-del")
    @Headers("urlname:base")
    fun pddAuthDeletePid(@FieldMap params: MutableMap<String, String>): Observable<ResponseEmptyModel<SimpleResponseEntity>>

    /**
     * Returns a bare String payload, like getPddAuthUrl.
     */
    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/pdd-prom-generate")
    @Headers("urlname:base")
    fun getPddAuthRecordUrl(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<String>>

    /**
     * Form-encoded query whose answer is parsed into PddRecordStatu.
     */
    @FormUrlEncoded
    @POST("dtk-go-xp-bff/v1/cps/pdd-authority-app-query")
    @Headers("urlname:base")
    fun checkPddAuthPidRecordUrl(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<PddRecordStatu>>

    @FormUrlEncoded
    @POST("taobaoapi/pdd-master-authority")
    @Headers("urlname:base")
    fun recordPddPid(@FieldMap params: MutableMap<String, String>): Observable<ResponseModel<PddRecordEntity>>

    /**
     * The JD income, rank and order reads below each take their own map; the TB rank call sits
     * among them with the matching tb- path.
     */
    @GET("dtk_go_app_api/v1/jd-order-total")
    @Headers("urlname:base")
    fun getJdIncomeData(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<JdIncomeEntity>>

    @GET("dtk_go_app_api/v1/jd-order-top-new")
    @Headers("urlname:base")
    fun getJdOrderRankList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<JdOrderRankEntity>>>

    @GET("dtk_go_app_api/v1/tb-order-top-new")
    @Headers("urlname:base")
    fun getOrderRankList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<OrderRankEntity>>>

    @GET("dtk_go_app_api/v1/jd-order-list")
    @Headers("urlname:base")
    fun getJdOrderData(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<JdOrderEntityList>>

    /**
     * Parameterless: the request carries only the path and the static header, and the reply parses
     * into PddAuthEntity rather than the PddAuthEntity1 used by the list calls.
     */
    @GET("dtk_go_app_api/v1/add-pdd-pid")
    @Headers("urlname:base")
    fun updatePddPid(): Observable<ResponseModel<PddAuthEntity>>

    /**
     * 版本更新检查：服务端按请求头 AppVersion（versionCode）比较，有新版本时给出其信息，否则无数据
     */
    @GET("dtk_go_app_api/v1/app-update")
    @Headers("urlname:base")
    fun checkAppUpdate(): Observable<ResponseModel<AppUpdateEntity>>

    /** The albums, page by page (page, page_size). */
    @GET("taobaoapi/album-get-album-list")
    @Headers("urlname:base")
    fun getAlbumList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<BaseListData<com.lordatix.basekit.entity.AlbumDetailListBean>>>

    /** One album (album_id): its rows, its owner and whether the user follows them. */
    @GET("taobaoapi/album-get-album-detail")
    @Headers("urlname:base")
    fun getAlbumDetail(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<com.lordatix.basekit.entity.AlbumDetailListBean>>

}
