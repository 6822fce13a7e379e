/*
 * Loads the goods-library list a page at a time for the view. loadGoods records the keyword, sort
 * and query, resets to page 1 and fetches that page. loadMore reuses the recorded state for page +
 * 1, and request merges it into one query map. Categories and markets are fetched with the first
 * loadGoods after creation or after resetCache; cacheLoaded guards this.
 */
package com.lordatix.plat_goods_lib.presenter;

import android.content.Context;

import com.lordatix.basekit.entity.SearchBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.ApiRequests;
import com.lordatix.plat_goods_lib.net.GoodsApi;

import java.util.HashMap;
import java.util.Map;

import contract.GoodsStockResultContract;

/**
 * 商品库：按分类、排序码与筛选条件一页 PAGE_SIZE 个；第一次加载时也取分类与市场（筛选标签）。
 * keyword、sortField 为上次请求的关键词与排序，加载更多沿用它们与上次的条件。
 */
public class GoodsStockResultPresenter extends BasePresenter3<GoodsStockResultContract.GoodsStockResultView> {

    private static final int PAGE_SIZE = 20;

    public String keyword = "";
    public String sortField = "";
    private Map<String, String> params = new HashMap<>();
    private int page = 1;
    /** Whether categories and markets were asked since the last resetCache. */
    private boolean cacheLoaded;

    /** source: 0 first load / tab / retry, 1 refresh (no loading dialog), 2 sort, 3 filter */
    public void loadGoods(Context context, int source, SearchBean searchBean, Map<String, String> query, String sort) {
        // A null search or a null keyword both become the empty string, so request never puts a
        // null.
        keyword = searchBean == null || searchBean.getKeyWords() == null ? "" : searchBean.getKeyWords();
        sortField = sort == null ? "" : sort;
        // Copied, so later changes to the caller's map do not alter load-more requests.
        params = query == null ? new HashMap<>() : new HashMap<>(query);
        page = 1;
        if (!cacheLoaded) {
            // Set before the requests finish, so a failed category or market request is not asked
            // again until resetCache.
            cacheLoaded = true;
            ApiRequests.request(ApiController.INSTANCE.getService().getAllCategory(), getView(), data -> {
                if (isViewAttached()) getView().showGoodsCategories(data);
            });
            ApiRequests.request(ApiController.INSTANCE.getService().getAllMarket(), getView(), data -> {
                if (isViewAttached()) getView().showMarketInfo(data);
            });
        }
        if (source != 1 && isViewAttached()) {
            getView().showLoadingDialog("");
        }
        ApiRequests.request(GoodsApi.INSTANCE.getGoodsList(request(1)), getView(), data -> {
            if (!isViewAttached()) return;
            getView().showSearchResult(data.getList());
            // A first page shorter than PAGE_SIZE ends load-more right away; for example, 12 goods
            // out of 20.
            if (data.getList().size() < PAGE_SIZE) getView().onLoadMoreEnd();
        }, e -> {
            if (!isViewAttached()) return;
            getView().hideLoading();
            getView().onError(e);
        });
    }

    /** The next page of the last request; an empty page ends load-more. */
    public void loadMore(Context context) {
        int next = page + 1;
        ApiRequests.request(GoodsApi.INSTANCE.getGoodsList(request(next)), getView(), data -> {
            if (!isViewAttached()) return;
            // page advances only on a non-empty page, so after an empty page the next loadMore
            // asks for the same number again.
            if (!data.getList().isEmpty()) page = next;
            getView().showMoreGoods(data.getList());
        }, e -> {
            // A failed page only ends the load-more indicator; page stays the same, so a retry
            // asks for the same page.
            if (isViewAttached()) getView().onLoadComplete();
        });
    }

    /** Asks categories and markets again with the next load. */
    public void resetCache(Context context) {
        cacheLoaded = false;
    }

    public void resetPageState(Context context) {
        // Resets only the page counter; keyword, sort and params stay as they were.
        page = 1;
    }

    private Map<String, String> request(int page) {
        // Starts from params, so keyword, sort, page and page_size override any filter keys with
        // the same names.
        Map<String, String> request = new HashMap<>(params);
        request.put("keyword", keyword);
        // With no sort set, 4 is sent.
        request.put("sort", sortField.isEmpty() ? "4" : sortField);
        request.put("page", String.valueOf(page));
        request.put("page_size", String.valueOf(PAGE_SIZE));
        return request;
    }
}
