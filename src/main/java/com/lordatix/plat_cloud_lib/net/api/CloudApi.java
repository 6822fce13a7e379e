/*
 * Static entry points for buying a robot plan: list the plans, create an order for a number of
 * days and check its payment, plus the authorization lookup. Each wraps a Retrofit call in
 * judgeData, so callers receive the data object rather than the ResponseModel. The calls come from
 * the private Service, except the authorization, which uses ApiController's shared service.
 */
package com.lordatix.plat_cloud_lib.net.api;

import com.google.gson.JsonObject;
import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.entity.AuthLocationEntity;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.plat_cloud_lib.bean.BuyBotBean;
import com.lordatix.plat_cloud_lib.bean.PayStatus;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 云发单机器人的接口：授权的推广位，购买套餐、下单与支付状态
 */
public class CloudApi {

    /**
     * All three requests carry the urlname:base header.
     */
    public interface Service {
        @GET("dtk-go-cloud-robot/cloud-robot/robot-goods-list")
        @Headers("urlname:base")
        Observable<ResponseModel<List<BuyBotBean>>> getBuyBotList();

        /**
         * day is sent as a form field, e.g. day=30.
         */
        @FormUrlEncoded
        @POST("dtk-go-cloud-robot/cloud-robot/create-order")
        @Headers("urlname:base")
        Observable<ResponseModel<JsonObject>> createOrder(@Field("day") int day);

        @GET("dtk-go-cloud-robot/cloud-robot/pay-status")
        @Headers("urlname:base")
        Observable<ResponseModel<PayStatus>> getPayStatus(@Query("order_id") String orderId);
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private CloudApi() {
    }

    private static Service service() {
        // Built through ApiController on each call rather than kept in a field.
        return ApiController.INSTANCE.create(Service.class);
    }

    /** The user's Taobao authorization with its PIDs (pid_data). */
    public static Observable<AuthLocationEntity> getAuthLocation() {
        return ApiController.INSTANCE.getService().getTbAuthAppLoc("3").flatMap(ApiController.INSTANCE.judgeData(AuthLocationEntity.class));
    }

    /** The robot plans on sale. */
    public static Observable<List<BuyBotBean>> getBuyBotList() {
        // judgeData is called without a class here, the List type coming from the return type.
        return service().getBuyBotList().flatMap(ApiController.INSTANCE.judgeData());
    }

    /** An order for the plan of day days: its order_id. */
    public static Observable<JsonObject> createOrder(int day) {
        return service().createOrder(day).flatMap(ApiController.INSTANCE.judgeData(JsonObject.class));
    }

    /** The order's payment status (1 paid). */
    public static Observable<PayStatus> getPayStatus(String orderId) {
        return service().getPayStatus(orderId).flatMap(ApiController.INSTANCE.judgeData(PayStatus.class));
    }
}
