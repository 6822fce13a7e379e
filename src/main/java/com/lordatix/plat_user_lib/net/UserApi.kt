/*
 * Declares the account, SMS-code, password, feedback, profile and list endpoints as a private
 * Retrofit interface, and exposes each through a one-line wrapper function. The interface instance
 * is built lazily on first use and shared by all calls. Each call returns an RxJava Observable
 * that sends nothing until a caller subscribes. Java callers reach these functions through
 * UserApi.INSTANCE.
 */
package com.lordatix.plat_user_lib.net

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.BaseResult
import com.lordatix.basekit.entity.FeedbackListResp
import com.lordatix.basekit.entity.TljListBean
import com.lordatix.basekit.entity.UserFeedbackBean
import com.lordatix.basekit.entity.UserLoginEntity
import com.lordatix.basekit.entity.UserPreferCategoryBean
import com.lordatix.basekit.entity.UserSuperRedDetailEntity
import com.lordatix.kotlinbase.api.ApiController
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 登录、短信验证码与密码的接口：ApiService 里没有的那些，走同一个客户端和服务地址
 */
object UserApi {

    /**
     * Kept private so that callers go through the wrappers. The paths have no leading slash, so
     * Retrofit resolves them against the base URL the instance was created with.
     */
    private interface Service {

        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/login")
        fun login(@Field("phone") phone: String, @Field("password") password: String): Observable<ResponseModel<UserLoginEntity>>

        /**
         * type goes out as a decimal integer form field.
         */
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/send-sms-code")
        fun sendSmsCode(@Field("phone") phone: String, @Field("ticket") ticket: String, @Field("type") type: Int): Observable<ResponseModel<Any?>>

        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/login-by-code")
        fun loginByCode(@Field("phone") phone: String, @Field("code") code: String, @Field("invite_code") inviteCode: String): Observable<ResponseModel<UserLoginEntity>>

        /**
         * Checks the code only; nothing here carries its result into resetPassword, which sends
         * the phone and code again.
         */
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/check-sms-code")
        fun checkSmsCode(@Field("phone") phone: String, @Field("code") code: String): Observable<ResponseModel<Any?>>

        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/set-password")
        fun setPassword(@Field("token") token: String, @Field("password") password: String): Observable<ResponseModel<Any?>>

        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/reset-password")
        fun resetPassword(@Field("phone") phone: String, @Field("code") code: String, @Field("password") password: String): Observable<ResponseModel<Any?>>

        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/one-key-login")
        fun oneKeyLogin(@Field("token") token: String): Observable<ResponseModel<UserLoginEntity>>

        /**
         * Uses the dtk-go-xp-bff prefix instead of dtk_go_app_api, but is still resolved against
         * the same base URL.
         */
        @FormUrlEncoded
        @POST("dtk-go-xp-bff/v1/cps/auth-del-code")
        fun sendAuthDeleteCode(@Field("from") from: String): Observable<ResponseModel<Any?>>

        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/feedback-add")
        fun sendFeedback(@Field("content") content: String, @Field("contact") contact: String, @Field("pics") pics: String): Observable<ResponseModel<Any?>>

        /**
         * GET with query parameters: status, page and page_size are appended to the URL, and the
         * result wraps a paged FeedbackListResp.
         */
        @GET("dtk_go_app_api/v1/feedback-list")
        fun feedbackList(@Query("status") status: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<ResponseModel<FeedbackListResp<UserFeedbackBean>>>

        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/check-text")
        fun checkText(@Field("type") type: String, @Field("text") text: String): Observable<ResponseModel<Any?>>

        /**
         * Returns BaseResult<String> rather than ResponseModel, so callers unwrap a different
         * envelope type here, as they also do for setPreferCategories.
         */
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/user-info-update")
        fun updateUserInfo(@Field("head_img") headImg: String, @Field("nickname") nickname: String, @Field("des") des: String): Observable<BaseResult<String>>

        /**
         * Takes no parameters; the category list is the whole payload.
         */
        @GET("dtk_go_app_api/v1/prefer-category-list")
        fun preferCategories(): Observable<ResponseModel<List<UserPreferCategoryBean>>>

        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/prefer-category-set")
        fun setPreferCategories(@Field("ids") ids: String): Observable<BaseResult<String>>

        /**
         * All three query values are strings here, so callers convert page numbers themselves,
         * unlike the Int parameters of feedbackList.
         */
        @GET("taobaoapi/tlj-list")
        fun tljList(@Query("type") type: String, @Query("page") page: String, @Query("page_size") pageSize: String): Observable<ResponseModel<TljListBean>>

        @GET("dtk_go_app_api/v1/super-red-detail")
        fun superRedDetail(): Observable<ResponseModel<UserSuperRedDetailEntity>>
    }

    /**
     * lazy is synchronized by default, so the first access from any thread creates the instance
     * once and later calls reuse it.
     */
    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /** 手机号 + 密码登录 */
    fun login(phone: String, password: String) = service.login(phone, password)

    /** 发送短信验证码：ticket 为滑块验证的票据，type 为验证类型（0 登录/注册，3 找回密码） */
    fun sendSmsCode(phone: String, ticket: String, type: Int) = service.sendSmsCode(phone, ticket, type)

    /** 短信验证码登录（新手机号即注册，need_set_pwd 为 "1" 时须先设置密码） */
    fun loginByCode(phone: String, code: String, inviteCode: String) = service.loginByCode(phone, code, inviteCode)

    /** 校验短信验证码（找回密码） */
    fun checkSmsCode(phone: String, code: String) = service.checkSmsCode(phone, code)

    /** 新用户设置首个密码：token 为验证码登录给的临时 token */
    fun setPassword(token: String, password: String) = service.setPassword(token, password)

    /** 找回密码：手机号 + 验证码 + 新密码 */
    fun resetPassword(phone: String, code: String, password: String) = service.resetPassword(phone, code, password)

    /** 一键登录：运营商认证 token 换登录 */
    fun oneKeyLogin(token: String) = service.oneKeyLogin(token)

    /** 删除授权的验证码，发到登录手机：from 为 tb、jd 或 pdd */
    fun sendAuthDeleteCode(from: String) = service.sendAuthDeleteCode(from)

    /** 提交意见反馈：pics 为上传后的图片地址，逗号分隔 */
    fun sendFeedback(content: String, contact: String, pics: String) = service.sendFeedback(content, contact, pics)

    /** 我的反馈：status 2 处理中、1 已完成，按页 */
    fun feedbackList(status: Int, page: Int, pageSize: Int) = service.feedbackList(status, page, pageSize)

    /** 资料文字是否可用：type 为 nickname 或 des */
    fun checkText(type: String, text: String) = service.checkText(type, text)

    /** 保存头像地址、昵称与简介 */
    fun updateUserInfo(headImg: String, nickname: String, des: String) = service.updateUserInfo(headImg, nickname, des)

    /** 我的淘礼金：type 1 发放中、2 使用中、3 已结束，按页 */
    fun tljList(type: String, page: String, pageSize: String) = service.tljList(type, page, pageSize)

    /** 超级红包明细：发红包的淘宝账号、已发个数与按天的明细 */
    fun superRedDetail() = service.superRedDetail()

    /** 偏好设置可选的类目 */
    fun preferCategories() = service.preferCategories()

    /** 保存偏好类目：ids 为类目 id 的 JSON 数组（1-3 个） */
    fun setPreferCategories(ids: String) = service.setPreferCategories(ids)
}
