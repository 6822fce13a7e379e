/*
 * First pages and later pages share params() and the page field. loadSearchResult resets page to 1
 * and requests page 1. loadMore asks for page + 1 and moves page forward only when that page has
 * items. Any page shorter than PAGE_SIZE ends load-more. setupTracking separately fetches
 * categories and markets for the view to keep.
 */
package com.lordatix.plat_search_lib.presenter;

import android.content.Context;

import com.lordatix.basekit.entity.SearchBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.ApiRequests;
import com.lordatix.plat_search_lib.net.SearchApi;

import java.util.HashMap;
import java.util.Map;

import contract.SearchResultContract;

/**
 * 搜索结果（商品）：关键词、排序码和筛选条件，一页 PAGE_SIZE 个；source 为调用来源（0 首次、
 * 1 下拉刷新、2 换排序、3 筛选），下拉刷新不弹加载框
 */
public class SearchResultPresenter extends BasePresenter3<SearchResultContract.ResultView> {

    private static final int PAGE_SIZE = 20;

    /** 已载入的最后一页 */
    private int page = 1;

    /**
     * source 1 (pull to refresh) skips showLoading. Every other source shows it while the view is
     * attached.
     */
    public void loadSearchResult(Context context, int source, SearchBean searchBean, Map<String, String> filter, String sort) {
        // The reset happens before the request, so a loadMore after a new search continues from
        // page 2.
        page = 1;
        if (source != 1 && isViewAttached()) {
            getView().showLoading("");
        }
        ApiRequests.request(SearchApi.INSTANCE.searchGoods(params(searchBean, filter, sort, 1)), getView(), data -> {
            if (!isViewAttached()) return;
            // The count passed along is the size of this first page.
            getView().showSearchResult(data.getList(), data.getList().size());
            // For example, 7 items ends load-more. Exactly 20 keeps it open, and a later short or
            // empty page ends it.
            if (data.getList().size() < PAGE_SIZE) {
                getView().onLoadMoreEnd();
            }
        }, e -> {
            if (!isViewAttached()) return;
            getView().hideLoading();
            getView().onError(e);
        });
    }

    /** 下一页：有数据就接上并记下页码，空页结束加载更多 */
    public void loadMore(Context context, SearchBean searchBean, Map<String, String> filter, String sort) {
        int next = page + 1;
        ApiRequests.request(SearchApi.INSTANCE.searchGoods(params(searchBean, filter, sort, next)), getView(), data -> {
            if (!isViewAttached()) return;
            // An empty page leaves page as it was, so the next loadMore asks for the same page
            // number again.
            if (!data.getList().isEmpty()) {
                page = next;
            }
            getView().appendSearchResult(data.getList());
            if (data.getList().size() < PAGE_SIZE) {
                getView().onLoadMoreEnd();
            }
        }, e -> {
            // On failure only the load-more state completes. page is unchanged, so a retry
            // requests the same page.
            if (isViewAttached()) getView().onLoadMoreComplete();
        });
    }

    /** 商品分类与市场：交给分类缓存，筛选弹窗与埋点用 */
    public void setupTracking(Context context) {
        // Categories and markets are two separate requests. Their results reach the view in
        // whichever order they arrive.
        ApiRequests.request(ApiController.INSTANCE.getService().getAllCategory(), getView(), data -> {
            if (isViewAttached()) getView().saveGoodsCategories(data);
        });
        ApiRequests.request(ApiController.INSTANCE.getService().getAllMarket(), getView(), data -> {
            if (isViewAttached()) getView().saveGoodsMarkets(data);
        });
    }

    private static Map<String, String> params(SearchBean searchBean, Map<String, String> filter, String sort, int page) {
        Map<String, String> params = new HashMap<>();
        if (filter != null) {
            // Filter entries go in first, so the fixed keys below overwrite any filter entry with
            // the same name.
            params.putAll(filter);
        }
        // A null bean or null keywords sends an empty keyword.
        params.put("keyword", searchBean == null || searchBean.getKeyWords() == null ? "" : searchBean.getKeyWords());
        // A null sort sends "4".
        params.put("sort", sort == null ? "4" : sort);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        return params;
    }
}
