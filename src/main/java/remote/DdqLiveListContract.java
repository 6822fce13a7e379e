/*
 * A singleton that wraps a Retrofit service for the goods collection-group list endpoint. The
 * first call creates the service through ApiController and later calls reuse it. Results come back
 * as an RxJava Observable of the raw BaseResult, which the caller inspects.
 */
package remote;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.GoodsCollectionGroupListResponse;
import com.lordatix.kotlinbase.api.ApiController;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 商品的采集群：收录了某商品的采集群（分页）；返回 {code, msg, data}，由调用方判断 code
 */
public final class DdqLiveListContract {

    public static final DdqLiveListContract INSTANCE = new DdqLiveListContract();

    private interface Service {
        @GET("dtk_go_app_api/v1/goods-collect-groups")
        @Headers("urlname:base")
        Observable<BaseResult<GoodsCollectionGroupListResponse>> getCollectionGroupList(@QueryMap Map<String, String> params);
    }

    private Service service;

    private DdqLiveListContract() {
    }

    /** params: goodsid (the shop goods id), page, size. */
    public synchronized Observable<BaseResult<GoodsCollectionGroupListResponse>> getCollectionGroupList(Map<String, String> params) {
        // The service is created lazily on first use; the method is synchronized on the instance,
        // so concurrent first calls create only one service.
        if (service == null) {
            service = ApiController.INSTANCE.create(Service.class);
        }
        return service.getCollectionGroupList(params);
    }
}
