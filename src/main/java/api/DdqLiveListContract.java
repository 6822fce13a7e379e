/*
 * Handles two GET requests for a goods error report: fetching an image upload token, and
 * submitting the report, whose pics field carries the links of pictures uploaded with that token.
 * Callers go through the INSTANCE singleton. Its service() builds the Retrofit interface through
 * ApiController on the first call and reuses it afterwards. Both methods return an Observable that
 * sends only when subscribed.
 */
package api;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.UserQiNiuTokenEntity;
import com.lordatix.kotlinbase.api.ApiController;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 商品纠错：上传凭证（图床）与提交纠错；返回 {code, msg, data}，由调用方判断 code
 */
public final class DdqLiveListContract {

    public static final DdqLiveListContract INSTANCE = new DdqLiveListContract();

    private interface Service {
        @GET("taobaoapi/get-pu-img-token")
        @Headers("urlname:base")
        Observable<BaseResult<UserQiNiuTokenEntity>> uploadToken(@QueryMap Map<String, String> params);

        @GET("dtk_go_app_api/v1/goods-feedback")
        @Headers("urlname:base")
        Observable<BaseResult<List>> submitFeedback(@QueryMap Map<String, String> params);
    }

    private Service service;

    private DdqLiveListContract() {
    }

    /**
     * The lock keeps two first callers from both seeing null and creating separate services.
     */
    private synchronized Service service() {
        if (service == null) {
            service = ApiController.INSTANCE.create(Service.class);
        }
        return service;
    }

    /** An upload token of the image cloud (params: from, dir_name): token, file name, host. */
    public Observable<BaseResult<UserQiNiuTokenEntity>> uploadToken(Map<String, String> params) {
        return service().uploadToken(params);
    }

    /** params: id (goods), content, leixing (reasons), pics (uploaded picture links). */
    public Observable<BaseResult<List>> submitFeedback(Map<String, String> params) {
        return service().submitFeedback(params);
    }
}
