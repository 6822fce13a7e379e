/*
 * Declares the data module's extra Retrofit endpoints, built lazily through ApiController.create,
 * plus a helper that subscribes a request on behalf of a presenter. The endpoints cover order
 * analysis totals, goods and shop rankings, foul order totals and the data password flow of
 * sending a code, setting, checking status and verifying. subscribe composes the request with
 * RxSchedulers.io_main, unwraps it with ApiController.judgeData, and registers the observer with
 * the presenter.
 */
package com.lordatix.plat_data_lib.net

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.FoulOrderTotalEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import com.lordatix.plat_data_lib.bean.OrderGoodsRankTopBean1
import com.lordatix.plat_data_lib.bean.OrderShopRankTopBean
import com.lordatix.plat_data_lib.bean.TbOrderTotalListResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 数据模块的接口：ApiService 里没有的（或返回别的类型的）那些，走同一个客户端和服务地址
 */
object DataApi {

    interface Service {

        /** The order aggregates the analysis page reads (shares, price bands, TOP). */
        @GET("dtk_go_app_api/v1/tb-order-total")
        fun getOrderTotalList(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<TbOrderTotalListResponse>>

        /**
         * getGoodsRank and getShopRank call the same path and differ only in the row type the
         * response is parsed into, so the caller must pair each method with the query it sends.
         */
        @GET("dtk_go_app_api/v1/tb-order-top-new")
        fun getGoodsRank(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<OrderGoodsRankTopBean1>>>

        @GET("dtk_go_app_api/v1/tb-order-top-new")
        fun getShopRank(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<List<OrderShopRankTopBean>>>

        @GET("dtk_go_app_api/v1/tb-order-foul-total")
        fun getFoulOrderTotal(@QueryMap params: MutableMap<String, String>): Observable<ResponseModel<FoulOrderTotalEntity>>

        /** Sends an SMS code to the user's own phone. */
        @POST("dtk_go_app_api/v1/data-pwd-code")
        fun sendPwdCode(): Observable<ResponseModel<Any?>>

        /**
         * Sends form-encoded fields: the SMS code, the open flag as an integer, and the password.
         */
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/data-pwd-set")
        fun setPwd(@Field("code") code: String, @Field("open") open: Int, @Field("password") password: String): Observable<ResponseModel<Any?>>

        /** Whether the user's data password is set. */
        @GET("dtk_go_app_api/v1/data-pwd-status")
        fun getPwdStatus(): Observable<ResponseModel<Boolean>>

        /** data is true for the right password. */
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/data-pwd-verify")
        fun verifyPwd(@Field("password") password: String): Observable<ResponseModel<Boolean>>
    }

    /**
     * Built on first access rather than when the object is initialized.
     */
    val service: Service by lazy { ApiController.create(Service::class.java) }

    /** Sends request on the io thread and hands its data (code 1) or failure to presenter's view on the main thread. */
    fun <T> subscribe(presenter: BasePresenter<*>, request: Observable<ResponseModel<T>>, onError: (Throwable) -> Unit, onNext: (T) -> Unit) {
        val observer = CommonObserver(object : ObserverOnNextListener<T> {
            override fun onNext(t: T) = onNext(t)

            override fun onError(e: Throwable) = onError(e)
        })
        // The request is subscribed before addObserver hands the observer to the presenter, so the
        // presenter holds it alongside its other observers.
        request.compose(RxSchedulers.io_main()).flatMap(ApiController.judgeData<T>()).subscribe(observer)
        presenter.addObserver(observer)
    }
}
