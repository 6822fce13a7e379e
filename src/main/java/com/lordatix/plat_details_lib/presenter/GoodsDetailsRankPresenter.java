/*
 * Loads the hot-sale goods of one sub-category for the rank page through an endpoint declared in a
 * private Retrofit interface, and passes the list or the error to the view.
 */
package com.lordatix.plat_details_lib.presenter;

import android.content.Context;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import java.util.List;

import contract.GoodsDetailsRankContract;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 详情热销榜：细分类目的热销商品
 */
public class GoodsDetailsRankPresenter extends BasePresenter3<GoodsDetailsRankContract.IView> {

    private interface Api {
        @GET("dtk_go_app_api/v1/subdivision-rank")
        @Headers("urlname:base")
        Observable<ResponseModel<List<BaseGoodsBean>>> getRankGoods(@Query("subdivision_id") String subdivisionId);
    }

    public void getRankGoods(Context context, String subdivisionId) {
        // A Retrofit proxy is created on each call; io_main runs the request off the main thread
        // and delivers on it, and judgeData unwraps the response model into the list.
        ApiController.INSTANCE.create(Api.class).getRankGoods(subdivisionId)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(list -> {
                    // Both callbacks check isViewAttached, so results that arrive after the view
                    // detaches are dropped.
                    if (isViewAttached()) {
                        view.showGoodsList(list);
                    }
                }, e -> {
                    if (isViewAttached()) {
                        view.onError(e);
                    }
                });
    }
}
