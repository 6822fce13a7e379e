/*
 * Presenter for the home recommend feed. It loads marketing labels, a page of recommended goods
 * with the current sort fields, rank labels for a list of goods, and guessed-like goods for one
 * goods id. Each request is bound to the view's lifecycle through bindAutoDispose, and its result
 * reaches the view only while the view is attached. Market and page failures go to the view's
 * onError, label failures still deliver the goods, and guess-like failures are dropped.
 */
package com.lordatix.plat_home_lib.index.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lordatix.basekit.entity.GuessLikeList;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_home_lib.net.HomeApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import contract.RecommendContract;

/**
 * 首页推荐流：营销标签 → 一页推荐商品 → 商品的榜单标签；点过的商品取“猜你要找”
 */
public class IndexRecommendPresenter extends BasePresenter3<RecommendContract.RecommendView> {

    private static final int PAGE_SIZE = 20;

    /** 排序字段与方向，空为默认排序 */
    public String sortField = "";
    /**
     * Read when a page is requested, so a change affects only the next loadGoodsPage; empty values
     * are sent as they are.
     */
    public String sortOrder = "";

    public void loadMarketGoods(Context context) {
        // The subscription ends with the view through bindAutoDispose, and errors go through the
        // shared onError.
        ApiController.INSTANCE.getService().getAllMarket()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        view.onMarketDataLoaded(list);
                    }
                }, this::onError);
    }

    /**
     * Requests page page of the recommended goods. refresh tells a page that follows a refresh
     * (true) from a load-more (false); both ask the same page.
     */
    public void loadGoodsPage(Context context, boolean refresh, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Every page request asks for PAGE_SIZE goods; the page number is passed through
        // unchanged.
        params.put("page_size", String.valueOf(PAGE_SIZE));
        params.put("sort_field", sortField);
        params.put("sort_order", sortOrder);
        ApiController.INSTANCE.getService().requestRecommendGoods(params)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        // A null list becomes an empty one and a non-null one is copied into a new
                        // ArrayList, so the view always gets a list of its own.
                        view.onRecommendLoaded(data.getList() == null ? new ArrayList<>() : new ArrayList<>(data.getList()));
                    }
                }, this::onError);
    }

    /**
     * Asks the rank labels of the goods (goods id → label) and hands both to the view; without
     * labels the goods are shown all the same.
     */
    public void renderGoodsList(Context context, ArrayList<RecommendGoodsBaseBean> list) {
        ArrayList<String> ids = new ArrayList<>();
        for (RecommendGoodsBaseBean bean : list) {
            // The ids are joined with commas in list order, e.g. goods 11 and 12 give "11,12".
            ids.add(bean.getId());
        }
        ApiController.INSTANCE.getService().requestGoodsRankData(TextUtils.join(",", ids))
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(labels -> {
                    if (isViewAttached()) {
                        view.onGoodsListLoaded(list, labels);
                    }
                }, e -> {
                    if (isViewAttached()) {
                        view.onGoodsListLoaded(list, null);
                    }
                });
    }

    public void loadGuessLike(Context context, String goodsId) {
        HomeApi.INSTANCE.getGuessLike(goodsId)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData(GuessLikeList.class))
                .as(view.bindAutoDispose())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        // goodsId is handed back with the list, pairing the suggestions with the
                        // goods they were asked for; failures reach nothing.
                        view.onGuessLikeLoaded(goodsId, list);
                    }
                }, e -> {
                });
    }

    /**
     * Shared error path for the market and goods requests; the view hears of it only while
     * attached.
     */
    private void onError(Throwable e) {
        if (isViewAttached()) {
            view.onError(e);
        }
    }
}
