/*
 * Runs one paged GET that lists the users who recommended a goods, with their comments. The
 * INSTANCE singleton builds its Retrofit service through ApiController on the first getComments
 * call, under a lock, and reuses it. The params map is sent as query parameters unchanged.
 */
package api;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.GDSelectorListResponse;
import com.lordatix.kotlinbase.api.ApiController;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 商品的推荐名单：推荐了它的淘客人数和选品官的点评；返回 {code, msg, data}，由调用方判断 code
 */
public final class PlatDetailsApi {

    public static final PlatDetailsApi INSTANCE = new PlatDetailsApi();

    private interface Service {
        @GET("dtk_go_app_api/v1/goods-selector-comments")
        @Headers("urlname:base")
        Observable<BaseResult<GDSelectorListResponse>> getComments(@QueryMap Map<String, String> params);
    }

    private Service service;

    private PlatDetailsApi() {
    }

    private synchronized Service service() {
        if (service == null) {
            service = ApiController.INSTANCE.create(Service.class);
        }
        return service;
    }

    /** params: goodsid (the shop goods id), page, size. */
    public Observable<BaseResult<GDSelectorListResponse>> getComments(Map<String, String> params) {
        // The returned Observable does nothing until subscribed, and each subscription sends the
        // request anew.
        return service().getComments(params);
    }
}
