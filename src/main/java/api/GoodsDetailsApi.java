/*
 * Handles four GET requests around goods recommendations: loading the selectable reason tags,
 * submitting a recommendation with tags and comment, paging the recommendation list, and
 * cancelling one by its id. The INSTANCE singleton builds one Retrofit service through
 * ApiController under a lock. Each method forwards its map unchanged and returns an Observable
 * that sends only when subscribed. Submit and cancel type their payload only as a raw List.
 */
package api;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.GoodsSelectorResponse;
import com.lordatix.basekit.entity.LocalTagSelectBean;
import com.lordatix.kotlinbase.api.ApiController;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 商品推荐：推荐理由标签、提交理由与点评、推荐记录（含自己的）、取消推荐；返回 {code, msg, data}，
 * 由调用方判断 code
 */
public final class GoodsDetailsApi {

    public static final GoodsDetailsApi INSTANCE = new GoodsDetailsApi();

    private interface Service {
        @GET("dtk_go_app_api/v1/recommend-tags")
        @Headers("urlname:base")
        Observable<BaseResult<List<LocalTagSelectBean>>> getRecommendTags(@QueryMap Map<String, String> params);

        @GET("dtk_go_app_api/v1/submit-recommend")
        @Headers("urlname:base")
        Observable<BaseResult<List>> submitRecommend(@QueryMap Map<String, String> params);

        @GET("dtk_go_app_api/v1/goods-recommend-list")
        @Headers("urlname:base")
        Observable<BaseResult<GoodsSelectorResponse>> getSelectorList(@QueryMap Map<String, String> params);

        @GET("dtk_go_app_api/v1/cancel-users-recommend")
        @Headers("urlname:base")
        Observable<BaseResult<List>> cancelRecommend(@QueryMap Map<String, String> params);
    }

    private Service service;

    private GoodsDetailsApi() {
    }

    /**
     * synchronized makes concurrent first callers build a single service rather than racing on the
     * null check.
     */
    private synchronized Service service() {
        if (service == null) {
            service = ApiController.INSTANCE.create(Service.class);
        }
        return service;
    }

    public Observable<BaseResult<List<LocalTagSelectBean>>> getRecommendTags(Map<String, String> params) {
        return service().getRecommendTags(params);
    }

    /** params: id (goods), tags (comma-separated), comment. */
    public Observable<BaseResult<List>> submitRecommend(Map<String, String> params) {
        // tags travels as one string, e.g. two tag ids joined as "3,7".
        return service().submitRecommend(params);
    }

    /** params: goodsid, page, size. */
    public Observable<BaseResult<GoodsSelectorResponse>> getSelectorList(Map<String, String> params) {
        return service().getSelectorList(params);
    }

    /** params: goodsid, id (the recommendation). */
    public Observable<BaseResult<List>> cancelRecommend(Map<String, String> params) {
        return service().cancelRecommend(params);
    }
}
