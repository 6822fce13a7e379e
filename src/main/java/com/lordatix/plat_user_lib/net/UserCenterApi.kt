/*
 * Declares the user-profile, follow and ranking endpoints as a private Retrofit interface and
 * exposes each through a same-named function. The instance is created lazily on first use and then
 * shared. Each call returns an Observable that sends nothing until it is subscribed. Java code
 * reaches these functions through UserCenterApi.INSTANCE.
 */
package com.lordatix.plat_user_lib.net

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.FocusListBean
import com.lordatix.basekit.entity.GroupRankBean
import com.lordatix.basekit.entity.MyFocusGroupResponse
import com.lordatix.basekit.entity.MyFocusUserResponse
import com.lordatix.basekit.entity.UserCenterBasicInfo
import com.lordatix.kotlinbase.api.ApiController
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 用户主页与关注的接口：ApiService 里没有的那些，走同一个客户端和服务地址
 */
object UserCenterApi {

    private interface Service {

        /**
         * Returns the recommended users directly as a list of the same item type that
         * RecommendUserAdapter binds.
         */
        @GET("dtk_go_app_api/v1/user-recommend-list")
        fun recommendUsers(): Observable<ResponseModel<List<MyFocusUserResponse.RecommendUserListBean>>>

        @GET("dtk_go_app_api/v1/my-follow-user-list")
        fun followUsers(@QueryMap params: Map<String, String>): Observable<ResponseModel<MyFocusUserResponse>>

        /**
         * All three form fields are always sent, and since the Kotlin types are non-nullable,
         * callers must pass a string even for an unused remark.
         */
        @FormUrlEncoded
        @POST("taobaoapi/album-post-follow")
        fun follow(@Field("follow_user_uid") uid: String, @Field("type") type: String, @Field("remark") remark: String): Observable<ResponseModel<Any?>>

        @FormUrlEncoded
        @POST("taobaoapi/album-post-follow-cancel")
        fun cancelFollow(@Field("follow_user_uid") uid: String): Observable<ResponseModel<Any?>>

        /**
         * page and page_size are Int here but String in momentList; Retrofit writes both as text
         * in the URL.
         */
        @GET("dtk_go_app_api/v1/my-follow-collect-group")
        fun followGroups(@Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<ResponseModel<MyFocusGroupResponse>>

        /**
         * Following and unfollowing a group both post only collection_group_id, each to its own
         * path.
         */
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/follow-collect-group")
        fun followGroup(@Field("collection_group_id") id: String): Observable<ResponseModel<Any?>>

        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/cancel-follow-collect-group")
        fun cancelFollowGroup(@Field("collection_group_id") id: String): Observable<ResponseModel<Any?>>

        @GET("dtk_go_app_api/v1/user-center-info")
        fun userCenterInfo(@Query("uid") uid: String): Observable<ResponseModel<UserCenterBasicInfo>>

        /**
         * All four values are strings, and each one is sent as a query parameter on every call.
         */
        @GET("dtk_go_app_api/v1/user-moment-list")
        fun momentList(@Query("uid") uid: String, @Query("page") page: String, @Query("sort") sort: String, @Query("type") type: String): Observable<ResponseModel<FocusListBean>>

        /**
         * stage_type selects the time window and uid selects the user; the result is a plain list
         * of rank rows.
         */
        @GET("dtk_go_app_api/v1/group-leader-rank")
        fun groupLeaderRank(@Query("stage_type") stageType: String, @Query("uid") uid: String): Observable<ResponseModel<List<GroupRankBean>>>
    }

    /**
     * Created on first access under lazy's default synchronized mode and reused afterwards.
     */
    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /** 值得关注的用户（follow_status 1 为已关注） */
    fun recommendUsers() = service.recommendUsers()

    /** 我关注的用户：page、page_size，按页 */
    fun followUsers(params: Map<String, String>) = service.followUsers(params)

    /** 关注用户 uid：type 为关注来源，remark 备注 */
    fun follow(uid: String, type: String, remark: String) = service.follow(uid, type, remark)

    /** 取消关注用户 uid */
    fun cancelFollow(uid: String) = service.cancelFollow(uid)

    /** 我关注的采集群（没有时给推荐的群），按页 */
    fun followGroups(page: Int, pageSize: Int) = service.followGroups(page, pageSize)

    /** 关注采集群 */
    fun followGroup(id: String) = service.followGroup(id)

    /** 取消关注采集群 */
    fun cancelFollowGroup(id: String) = service.cancelFollowGroup(id)

    /** 用户主页的资料（关注状态、团长数据、朋友圈开关） */
    fun userCenterInfo(uid: String) = service.userCenterInfo(uid)

    /** 用户主页某类内容的一页：type 3 采集群、4 放单（sort 1 综合、2 最新）、2 专辑、1 点评 */
    fun momentList(uid: String, page: String, sort: String, type: String) = service.momentList(uid, page, sort, type)

    /** 团长实时榜：stage_type topday 今日、top2h 近 2 小时 */
    fun groupLeaderRank(stageType: String, uid: String) = service.groupLeaderRank(stageType, uid)
}
