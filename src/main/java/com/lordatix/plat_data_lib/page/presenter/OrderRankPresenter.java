/*
 * Fetches ranking lists of three kinds. The general goods and shop rankings take every dashboard
 * filter. The rank page's variant uses fixed filters and an optional date range, and the Jd goods
 * ranking is the third. All build on IndexDataPresenter.filters, pass results to the view only
 * while it is attached, and send failures to view.onError.
 */
package com.lordatix.plat_data_lib.page.presenter;

import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_data_lib.net.DataApi;
import com.lordatix.plat_data_lib.page.contract.OrderRankContract;

import java.util.Map;

/**
 * 订单排行（tb-order-top-new）：rank_type 1 商品、2 店铺；sort_type 1 按成交额、2 按订单量
 */
public class OrderRankPresenter extends BasePresenter3<OrderRankContract.View> {

    public void getGoodsRankList(String rankType, String sortType, String dayType, String orderType,
                                 String adzoneId, String relationId, String specialId) {
        // Takes all seven filters, and params adds rank_type and sort_type as passed, so the
        // caller picks the ranking kind.
        DataApi.INSTANCE.getService().getGoodsRank(params(rankType, sortType, dayType, orderType, adzoneId, relationId, specialId))
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        view.onGoodsListResult(list);
                    }
                }, this::onError);
    }

    public void getShopRankList(String rankType, String sortType, String dayType, String orderType,
                                String adzoneId, String relationId, String specialId) {
        DataApi.INSTANCE.getService().getShopRank(params(rankType, sortType, dayType, orderType, adzoneId, relationId, specialId))
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        view.onShopListResult(list);
                    }
                }, this::onError);
    }

    /**
     * Each call builds a new map from filters, so adding keys to it touches no other request.
     */
    private static Map<String, String> params(String rankType, String sortType, String dayType, String orderType,
                                              String adzoneId, String relationId, String specialId) {
        Map<String, String> params = IndexDataPresenter.filters(orderType, dayType, adzoneId, relationId, specialId);
        params.put("rank_type", rankType);
        params.put("sort_type", sortType);
        return params;
    }

    /**
     * Drops the error once the view is detached.
     */
    private void onError(Throwable e) {
        if (isViewAttached()) {
            view.onError(e);
        }
    }

    /** The rank page's list of the day tab or of the chosen start and end date: shops when shops, else goods. */
    public void getRankList(boolean shops, String sortType, String dayType, String startTime, String endTime) {
        // Fixes order_type "1" and blanks the adzone, relation and special ids. For example,
        // shops=true with dayType "3" sends rank_type "2" and day_type "3", plus the given
        // start_time and end_time.
        Map<String, String> params = params(shops ? "2" : "1", sortType, dayType, "1", "", "", "");
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        // The same flag picks the endpoint and the view callback, so rank_type and the list kind
        // always agree.
        if (shops) {
            DataApi.INSTANCE.getService().getShopRank(params)
                    .compose(RxSchedulers.Companion.io_main())
                    .flatMap(ApiController.INSTANCE.judgeData())
                    .as(view.bindAutoDispose())
                    .subscribe(list -> {
                        if (isViewAttached()) {
                            view.onShopListResult(list);
                        }
                    }, this::onError);
        } else {
            DataApi.INSTANCE.getService().getGoodsRank(params)
                    .compose(RxSchedulers.Companion.io_main())
                    .flatMap(ApiController.INSTANCE.judgeData())
                    .as(view.bindAutoDispose())
                    .subscribe(list -> {
                        if (isViewAttached()) {
                            view.onGoodsListResult(list);
                        }
                    }, this::onError);
        }
    }

    /** The JD rank page's goods (jd-order-top-new) of the day tab or of the chosen start and end date. */
    public void getJdRankList(String sortType, String dayType, String startTime, String endTime) {
        // Sends no rank_type and uses the ApiController service rather than DataApi; order_type is
        // "1" and the other ids are blank.
        Map<String, String> params = IndexDataPresenter.filters("1", dayType, "", "", "");
        params.put("sort_type", sortType);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        ApiController.INSTANCE.getService().getJdOrderRankList(params)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        // Hands the raw Jd rows on; converting them for the goods list is left to
                        // the view.
                        view.onJdGoodsListResult(list);
                    }
                }, this::onError);
    }
}
