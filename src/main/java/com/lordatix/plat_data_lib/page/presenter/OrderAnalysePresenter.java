/*
 * Drives the order-analysis screen. loadDataDash fetches the totals list and, only after it
 * arrives, the user distribution with the same filters. loadRecommends pages the recommended
 * goods, and loadGoodsRankDatas fetches labels for a batch of them. Results reach the view only
 * while it is attached; failures go to view.onError, except for the labels, which fall back to
 * none.
 */
package com.lordatix.plat_data_lib.page.presenter;

import android.content.Context;

import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_data_lib.net.DataApi;
import com.lordatix.plat_data_lib.page.contract.OrderAnalyseContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单分析：订单汇总的占比与 TOP（tb-order-total），随后用户分布（tb-order-user-distribution）；
 * 推荐商品（goods-recommend）及其榜单标签（goods-rank-data）
 */
public class OrderAnalysePresenter extends BasePresenter3<OrderAnalyseContract.View> {

    /**
     * Recommendations per page, sent as page_size.
     */
    private static final int PAGE_SIZE = 10;

    public void loadDataDash(String dayType, String orderType, String sortType, String adzoneId, String relationId, String specialId) {
        Map<String, String> params = IndexDataPresenter.filters(orderType, dayType, adzoneId, relationId, specialId);
        params.put("sort_type", sortType);
        DataApi.INSTANCE.getService().getOrderTotalList(params)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(data -> {
                    // The distribution request waits for the totals, so a failed totals request or
                    // a detached view means no distribution request at all.
                    if (isViewAttached()) {
                        view.onTbOrderTotalList(data);
                        loadUserDistribution(params);
                    }
                }, this::onError);
    }

    private void loadUserDistribution(Map<String, String> params) {
        // Gets its own copy of the map, sort_type included, so it does not share the map the
        // totals request used.
        ApiController.INSTANCE.getService().getUserDistribution(new HashMap<>(params))
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        view.onOrdeUserDistrResult(data);
                    }
                }, this::onError);
    }

    public void loadRecommends(Context context, boolean refresh, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        ApiController.INSTANCE.getService().requestRecommendGoods(params)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .map(data -> data.getList() == null ? new ArrayList<RecommendGoodsBaseBean>() : new ArrayList<>(data.getList()))
                .as(view.bindAutoDispose())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        view.onRecommendsResult(list);
                    }
                }, this::onError);
    }

    /** The rank labels of goods (goods id → label); without them the goods are handed on all the same. */
    public void loadGoodsRankDatas(Context context, ArrayList<RecommendGoodsBaseBean> goods) {
        StringBuilder ids = new StringBuilder();
        for (RecommendGoodsBaseBean bean : goods) {
            // Comma-joins the ids with no leading comma: ids 11, 12 and 13 give "11,12,13". An
            // empty goods list sends an empty string.
            ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
        }
        ApiController.INSTANCE.getService().requestGoodsRankData(ids.toString())
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .map(labels -> new HashMap<String, String>(labels))
                .onErrorReturnItem(new HashMap<>())
                .as(view.bindAutoDispose())
                .subscribe(labels -> {
                    if (isViewAttached()) {
                        // An empty map, whether from an error or from an empty answer, is passed
                        // on as null.
                        view.onGoodsRankDatasResult(goods, labels.isEmpty() ? null : labels);
                    }
                });
    }

    private void onError(Throwable e) {
        if (isViewAttached()) {
            view.onError(e);
        }
    }
}
