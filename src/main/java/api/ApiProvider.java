/*
 * Gives static access to two GET requests: the opening tip text of a gift-cash collection share,
 * and the privilege data for one goods. ApiController builds the Retrofit Service once, on first
 * use, and the result is cached in a static field. Each public method forwards to it and returns
 * the Observable, so no request goes out until the caller subscribes.
 */
package api;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.FirsrtGoodsZipTipContent;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.kotlinbase.api.ApiController;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 礼金合集推广文案：开头的提示语，每件商品的推广口令（get-privilege）；返回 {code, msg, data}
 */
public final class ApiProvider {

    private interface Service {
        @GET("dtk_go_app_api/v1/first-cash-share-tip")
        @Headers("urlname:base")
        Observable<BaseResult<FirsrtGoodsZipTipContent>> getTipContent(@QueryMap Map<String, Object> params);

        /**
         * encoded = true tells Retrofit the values are already URL-encoded and must not be encoded
         * again, so the caller has to encode p itself.
         */
        @GET("taobaoapi/get-privilege")
        @Headers("urlname:base")
        Observable<BaseResult<PrivilegeBean>> getPrivilege(@Query(value = "p", encoded = true) String p, @Query(value = "referer", encoded = true) String referer, @Query(value = "ds", encoded = true) String ds);
    }

    private static Service service;

    private ApiProvider() {
    }

    /**
     * synchronized keeps two threads calling at once from both seeing null and each building a
     * service.
     */
    private static synchronized Service service() {
        if (service == null) {
            service = ApiController.INSTANCE.create(Service.class);
        }
        return service;
    }

    public static Observable<BaseResult<FirsrtGoodsZipTipContent>> getTipContent(Map<String, Object> params) {
        return service().getTipContent(params);
    }

    /** p: the request's fields as JSON, encoded (EncodeUtils). */
    public static Observable<BaseResult<PrivilegeBean>> getPrivilege(String p, String referer, String ds) {
        return service().getPrivilege(p, referer, ds);
    }
}
