/*
 * Shows search results for the keyword held by the host SearchActivity in a two-column staggered
 * grid, loading them through SearchResultPresenter and receiving them back through the ResultView
 * callbacks. A fresh search runs resetSearchState, which restores sort "4", the is_choice filter
 * and an empty list and picks up the keyword, before loadSearchResult is called with the current
 * filterParams and sortType. The sort bar, filter dialog, pull-to-refresh and retry each reissue
 * that call with their own first argument, while load-more calls loadMore with the same query.
 * Exposure and click events are built as JSON with shared device and user fields and posted over
 * EventBus, and each goods id's exposure is sent at most once per fragment instance.
 */
package com.lordatix.plat_search_lib;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.GoodsMarketBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.entity.SearchBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.mvp.BaseMvpLazyFragment;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.util.AppInfoUtils;
import com.lordatix.basekit.util.DeviceIdHelper;
import com.lordatix.basekit.util.KeywordUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.statuebar.StatusBarUtils;
import com.lordatix.basekit.utinity.DeviceUtils;
import com.lordatix.basekit.utinity.GoodsCacheManager;
import com.lordatix.basekit.utinity.GridSpacingItemDecoration;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.dialog.ChooseDialogFragment;
import com.lordatix.plat_search_lib.adapter.SearchResultAdapter;
import com.lordatix.plat_search_lib.presenter.SearchResultPresenter;
import com.lordatix.plat_search_lib.util.orderview.OrderByFilterBarView;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import contract.SearchResultContract;

public class SearchResultFragment extends BaseMvpLazyFragment<SearchResultPresenter> implements SearchResultContract.ResultView, ScreenAutoTracker {
    /**
     * The view fields below are set by SearchResultFragment_ViewBinding and set back to null by
     * its unbind, so they can only be used between those two calls.
     */
    @BindView(R2.id.search_result_v_top)
    View search_result_v_top;
    @BindView(R2.id.search_result_order_by_view)
    OrderByFilterBarView orderByFilterView;
    @BindView(R2.id.search_result_pop_base)
    View search_result_pop_base;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rc_recyclerView)
    RecyclerView searchResultListRec;
    @BindView(R2.id.img_back_top)
    AppCompatImageView img_back_top;
    private SearchResultAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Makes the reset-and-load block in initView run only the first time initView executes on this
     * instance.
     */
    private boolean firstLoad = true;
    /**
     * Keyword the current filter dialog was built for; resetSearchState replaces it, and drops the
     * dialog, when the activity's keyword differs.
     */
    private String keyWords = "";
    /**
     * Null until resetSearchState runs; afterwards the dialog callback replaces it, and it is
     * passed unchanged to every load.
     */
    private Map<String, String> filterParams;
    /**
     * Used as a set of goods ids whose exposure has been posted (all values are empty strings);
     * nothing here clears it, so an id stays reported across later searches.
     */
    private Map<String, String> reportedGoodsIds = new HashMap<>();
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Built on the first filter click and reused; dropped on a keyword change, in onDestroyView,
     * and in onStop when it is not showing.
     */
    private ChooseDialogFragment chooseDialog = null;
    /**
     * Sort code sent with every load; resetSearchState sets it to "4" and the sort bar's listener
     * overwrites it.
     */
    private String sortType;
    /**
     * Host activity, cast in initView; it supplies the search bean, the app context and the
     * keyword, so listeners must not run before initView.
     */
    private SearchActivity searchActivity;

    /**
     * Puts the screen back to its default search state: back-to-top hidden, sort "4", a filter map
     * holding only is_choice=1, the sort bar reset, and the list emptied. It returns false without
     * touching the keyword when the host or its SearchBean is missing; callers ignore the result.
     * Example: keyWords "shoes" and a new bean keyword "bag" give keyWords "bag" and chooseDialog
     * null, so the next filter click builds a dialog carrying "bag".
     */
    private boolean resetSearchState() {
        img_back_top.setVisibility(View.GONE);
        sortType = "4";
        filterParams = new HashMap<>();
        filterParams.put("is_choice", "1");
        orderByFilterView.resetToDefault();
        adapter.setNewData(null);
        if (searchActivity == null || searchActivity.getSearchBean() == null) {
            return false;
        }
        String newKeyWord = searchActivity.getSearchBean().getKeyWords();
        // A new keyword invalidates the filter dialog built for the previous one
        if (!keyWords.equals(newKeyWord)) {
            keyWords = newKeyWord;
            chooseDialog = null;
        }
        return true;
    }

    /**
     * Builds one tracking record: the common fields from buildCommonParams plus gid, goodsid,
     * eventname and eventtype, and a "tag" array only when the goods has at least one tag id. If
     * anything throws while the record is filled, filling stops and the object built so far is
     * returned.
     */
    private JSONObject buildEventJson(String eventtype, String eventName, RecommendGoodsBaseBean result) {

        JSONObject object = new JSONObject();
        buildCommonParams(object);
        try {
            object.put("gid", result.getId());
            object.put("goodsid", result.getGoodsid());
            object.put("eventname", eventName);
            object.put("eventtype", eventtype);
            JSONArray tag_array = new JSONArray();
            if (result.getTag_id() != null && !result.getTag_id().isEmpty()) {
                for (Integer i : result.getTag_id()) {
                    tag_array.put(i);
                }
                object.put("tag", tag_array);
            }
        } catch (Exception e) {
        }
        return object;
    }

    /**
     * Reads the stored flag, which defaults to TRUE when absent, and passes it to the sort bar. It
     * runs at the end of initView and again on EventBus code 20001, so the bar follows changes
     * made elsewhere.
     */
    private void applyOfficialCheckFilter() {
        Boolean showOfficialCheckedGoods = (Boolean) SpHelper.get(getContext(), "appName", "officical_check_good", Boolean.TRUE);
        orderByFilterView.setShowCheckOfficialGoods(showOfficialCheckedGoods);
    }

    /**
     * Adds app, device, time and user fields to obj in place and returns the same object. t and
     * vts read the clock separately, so they can differ by a millisecond. uid is the logged-in
     * user's id and empty otherwise. If an exception occurs partway, the remaining fields stay
     * unset.
     */
    private JSONObject buildCommonParams(JSONObject obj) {
        try {
            obj.put("appId", AppInfoUtils.INSTANCE.getAppId(getActivity()));
            obj.put("appName", "ExampleMall");
            obj.put("appVersion", AppInfoUtils.INSTANCE.getAppVersion(getActivity()));
            obj.put("cid", DeviceIdHelper.Companion.getInstance().getCid());
            obj.put("ds", "app-android-dtklm");
            obj.put("device", DeviceUtils.getDeviceModel());
            obj.put("ip", DeviceUtils.getIp(getActivity()));
            obj.put("px", DeviceUtils.getPx(getActivity()));
            obj.put("sysVersion", DeviceUtils.getSysVersion());
            obj.put("t", System.currentTimeMillis());
            obj.put("vts", System.currentTimeMillis());
            obj.put("tid", "");
            if (UserManager.getInstance().isLogin()) {
                obj.put("uid", UserManager.getInstance().getUserInfo().getUser_id());
            } else {
                obj.put("uid", "");
            }
            obj.put("v", 0);
        } catch (Exception e) {
        }
        return obj;
    }

    /**
     * Hands the presenter the application context; it is called only from the firstLoad branch of
     * initView, before the first load.
     */
    private void initTrackingContext() {
        getPresenter().setupTracking(getActivity().getApplicationContext());
    }

    /**
     * Pull-to-refresh handler: reloads with code 1 and the current filters and sort. Both result
     * callbacks call finishRefresh, which closes the refresh indicator.
     */
    private void onRefreshLoadMore(RefreshLayout refreshLayout) {
        getPresenter().loadSearchResult(searchActivity.getAppContext(), 1,
                searchActivity.getSearchBean(), filterParams, sortType);
    }

    /**
     * The arguments bundle is empty; all search input comes from the host activity.
     */
    public static SearchResultFragment newInstance() {
        Bundle args = new Bundle();
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps a single click record, tagged with eventRoute "search", in a one-element array and
     * posts it with code 100002. Exposure uses the same code, so the subscriber receives both as
     * JSON arrays.
     */
    private void sendClickEvent(RecommendGoodsBaseBean result, String eventName, String eventType) {
        EventBusBean eventBusBean = new EventBusBean(100002);
        JSONObject eventJsonObj = buildEventJson(eventType, eventName, result);
        try {
            eventJsonObj.put("eventRoute", "search");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(eventJsonObj);
        eventBusBean.setObjects(array);
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * Synchronized so reportedGoodsIds is not checked and filled concurrently. Only ids not yet in
     * the map are added to the batch and marked; for example, items A and B with A already
     * reported give an array holding only B. The post happens even when every id was already
     * reported, in which case the array is empty.
     */
    private synchronized void reportExposure(List<RecommendGoodsBaseBean> dataList, String eventName, String eventType) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        JSONArray objects = new JSONArray();
        // Each goods id is reported only once
        for (RecommendGoodsBaseBean result : dataList) {
            if (!reportedGoodsIds.containsKey(result.getId())) {
                reportedGoodsIds.put(result.getId(), "");
                objects.put(buildEventJson(eventType, eventName, result));
            }
        }

        EventBusBean eventBusBean = new EventBusBean(100002);
        eventBusBean.setObjects(objects);
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * Shows the blocking loader and puts the status view into its success state, clearing an empty
     * or failed page left by the previous load.
     */
    @Override
    public void showLoading(String message) {
        showLoadingDialog(message);
        loadStatusView.success();
    }

    @Override
    public void hideLoading() {
        loadStatusView.success();
        dismissLoadingDialog();

    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    /**
     * Replaces the list with a new result set and closes the soft keyboard. An empty result shows
     * the empty page and calls loadMoreEnd so no load-more follows. Otherwise the view scrolls to
     * the top before the data is swapped, and loadMoreComplete re-enables load-more.
     */
    @Override
    public void showSearchResult(List<RecommendGoodsBaseBean> goodsDataList, int totalCount) {
        razerdp.util.KeyboardUtils.close(getActivity());
        if (goodsDataList == null || goodsDataList.isEmpty()) {
            hideLoading();
            loadStatusView.empty();
            refreshLayout.finishRefresh();
            adapter.loadMoreEnd();
        } else {
            layoutManager.scrollToPosition(0);
            adapter.setNewData(goodsDataList);
            hideLoading();
            refreshLayout.finishRefresh();
            loadStatusView.success();
            adapter.loadMoreComplete();
        }
    }

    /**
     * adapter is null until initView creates it, so these three callbacks do nothing before then.
     */
    @Override
    public void onLoadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreSuccess() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Adds a further page to the end of the list. An empty page ends load-more but keeps the
     * existing items and the success state.
     */
    @Override
    public void appendSearchResult(List<RecommendGoodsBaseBean> goodsDataList) {
        if (goodsDataList == null || goodsDataList.isEmpty()) {
            loadStatusView.success();
            refreshLayout.finishRefresh();
            adapter.loadMoreEnd();
        } else {
            adapter.addData(goodsDataList);
            refreshLayout.finishRefresh();
            loadStatusView.success();
            adapter.loadMoreComplete();
        }
    }


    /**
     * Dismisses any current loader first, so at most one is shown; the text shown is always empty,
     * whatever msg holds.
     */
    @Override
    public void showLoadingDialog(String msg) {
        dismissLoadingDialog();
        LoadingHelper.show(getActivity(), "");
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingHelper.dismiss();
    }


    /**
     * Writes to the cache only for a non-empty list that differs, by equals, from the cached one.
     * Null or empty input leaves the cache as it is.
     */
    @Override
    public void saveGoodsCategories(List<GoodsCategoryBean> categories) {
        if (categories != null && categories.size() > 0 && !categories.equals(GoodsCacheManager.getInstance().getCategories())) {
            GoodsCacheManager.getInstance().saveCategories(categories);
        }
    }

    @Override
    public void saveGoodsMarkets(List<GoodsMarketBean> goodsMarkets) {
        // Unlike categories, markets are saved without any check, so whatever list arrives
        // replaces the cached one.
        GoodsCacheManager.getInstance().saveMarkets(goodsMarkets);
    }

    @Override
    protected SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id that SearchResultFragment_ViewBinding looks up, or
        // binding throws.
        return R.layout.search_fragemnt_search_result;
    }

    /**
     * The host is cast first because every listener below reads it. The adapter and grid are set
     * up before the first load so that results have somewhere to go. isLazyEnabled is set only at
     * the end, so lazyLoad cannot run a load before the views and listeners exist.
     */
    @Override
    protected void initView(View view) {
        searchActivity = (SearchActivity) getActivity();
        // The empty page shows the search_result_empty string.
        loadStatusView.setEmptyStyle(0,
                getResources().getString(R.string.search_result_empty));
        // Retry after a failure reloads with code 0 and the current filters and sort.
        loadStatusView.setRetryClickListener(view1 -> {
            getPresenter().loadSearchResult(searchActivity.getAppContext(),
                    0,
                    searchActivity.getSearchBean(), filterParams, sortType);
        });
        // Keep the content below the status bar
        search_result_v_top.setPadding(0, StatusBarUtils.getStatusBarHeight(searchActivity.getApplicationContext()), 0, 0);
        adapter = new SearchResultAdapter(null);
        // Two vertical columns; the scroll callbacks below size their position arrays for exactly
        // two spans.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        searchResultListRec.setLayoutManager(layoutManager);
        itemDecoration = new GridSpacingItemDecoration(getActivity(), 8);
        searchResultListRec.removeItemDecoration(itemDecoration);
        searchResultListRec.addItemDecoration(itemDecoration);
        searchResultListRec.setAdapter(adapter);

        // One listener handles both exposure reporting when scrolling stops and back-to-top
        // visibility while scrolling.
        searchResultListRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Report the goods visible once scrolling has stopped
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] xx = new int[2];
                    // Each find*VisibleItemPositions call fills one entry per column.
                    int[] firstVisibleItemPositions = linearLayoutManager.findFirstVisibleItemPositions(xx);
                    int[] a = new int[2];
                    int[] lastVisibleItemPositions = linearLayoutManager.findLastVisibleItemPositions(a);
                    // A column with no visible item yields NO_POSITION (-1). It is skipped, so
                    // the other column decides the first position.
                    int firstVisibleItemPosition = firstVisibleItemPositions[0] == RecyclerView.NO_POSITION ? firstVisibleItemPositions[1]
                            : firstVisibleItemPositions[1] == RecyclerView.NO_POSITION ? firstVisibleItemPositions[0]
                            : Math.min(firstVisibleItemPositions[0], firstVisibleItemPositions[1]);
                    // This is NO_POSITION only when both columns report it.
                    int lastVisibleItemPosition = Math.max(lastVisibleItemPositions[0], lastVisibleItemPositions[1]);
                    List<RecommendGoodsBaseBean> dataList = adapter.getData();
                    // Example: first positions [4,5], last [9,10] and 30 items give the sublist
                    // 4..10, seven items. When the last visible position is at or past the data
                    // size, nothing is reported for this stop.
                    if (!dataList.isEmpty() &&
                            firstVisibleItemPosition != RecyclerView.NO_POSITION &&
                            lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                        if (lastVisibleItemPosition < dataList.size()) {
                            List<RecommendGoodsBaseBean> subList = dataList.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1);
                            reportExposure(subList, "搜索列表", "view");
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] visibleItemPositions = new int[2];
                layoutManager.findLastVisibleItemPositions(visibleItemPositions);
                // Only the second column is checked: last positions [11,12] show the button,
                // [9,10] hide it.
                if (visibleItemPositions[1] > 10) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }
            }
        });

        // Opens the goods detail page, passing the keyword only when KeywordUtils.filterKeyword
        // leaves a non-empty one, then sends the click event.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyWords;
                keyWords = KeywordUtils.filterKeyword(searchActivity.getSearchBean().getKeyWords());
                if ("".equals(keyWords)) {
                    NavigationUtils.openGoodsDetail(getActivity(), ((RecommendGoodsBaseBean) SearchResultFragment.this.adapter.getItem(position)).getId(),
                            ((RecommendGoodsBaseBean) SearchResultFragment.this.adapter.getItem(position)).getRankDatasLabels(), "search");
                } else {
                    NavigationUtils.openGoodsDetailWithKeyword(getActivity(), ((RecommendGoodsBaseBean) SearchResultFragment.this.adapter.getItem(position)).getId(), keyWords,
                            ((RecommendGoodsBaseBean) SearchResultFragment.this.adapter.getItem(position)).getRankDatasLabels(), false, "search");
                }
                sendClickEvent((RecommendGoodsBaseBean) SearchResultFragment.this.adapter.getItem(position), "搜索列表", "click");
            }
        });
        // Load-more uses the same search bean, filters and sort as the first page, so the pages
        // belong to the current query.
        adapter.setOnLoadMoreListener(() -> getPresenter().loadMore(searchActivity.getAppContext(),
                searchActivity.getSearchBean(), filterParams, sortType), searchResultListRec);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefreshLoadMore(refreshLayout));

        orderByFilterView.setActivity(getActivity());
        // Stores the new sort and reloads with code 2, then posts a code-100000 tracking event
        // carrying the keyword. The event is skipped when the host or its bean is missing, but by
        // then the reload has already been issued.
        orderByFilterView.setOrderTagListener(new OrderByFilterBarView.OrderTagListener() {
            @Override
            public void onOrderTagChanged(String sortType) {
                SearchResultFragment.this.sortType = sortType;
                getPresenter().loadSearchResult(getActivity().getApplicationContext(), 2,
                        searchActivity.getSearchBean(), filterParams, SearchResultFragment.this.sortType);
                EventBusBean eventBusBean = new EventBusBean(100000);
                Map<String, String> param = new HashMap<>();
                if (searchActivity == null || searchActivity.getSearchBean() == null)
                    return;
                param.put("keyword", searchActivity.getSearchBean().getKeyWords());
                eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("search", "搜索", param));
                EventBus.getDefault().post(eventBusBean);
            }

        });
        // The dialog is built once, with code 1000, isSearch and the current keyWords, and later
        // clicks reuse it. Its callback replaces filterParams, shows suggestKey as the activity's
        // search text, and reloads with code 3 while keeping the current sort.
        orderByFilterView.setFilterClickListener(new OrderByFilterBarView.FilterClickListener() {
            @Override
            public void onFilterClick() {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", 1000);
                    bundle.putBoolean("isSearch", true);
                    bundle.putString("keywords", keyWords);
                    chooseDialog.setArguments(bundle);
                    chooseDialog.setChooseDataCallBack(new Function2<Map<String, String>, String, Unit>() {
                        @Override
                        public Unit invoke(Map<String, String> params, String suggestKey) {
                            filterParams = params;
                            searchActivity.showSearchBeanText(new SearchBean(suggestKey, 1, suggestKey));
                            getPresenter().loadSearchResult(searchActivity.getAppContext(), 3,
                                    searchActivity.getSearchBean(), filterParams, sortType);
                            return null;
                        }
                    });
                }
                chooseDialog.show(getFragmentManager(), "chooseDialogFragment");
            }
        });
        // The first initView resets the state and loads with code 0; lazyLoad just below can then
        // reset and load again if the fragment is visible.
        if (firstLoad) {
            initTrackingContext();
            resetSearchState();
            getPresenter().loadSearchResult(searchActivity.getAppContext(),
                    0,
                    searchActivity.getSearchBean(), filterParams, sortType);
            firstLoad = false;
        }
        isLazyEnabled = true;
        lazyLoad();
        applyOfficialCheckFilter();
    }

    @OnClick(R2.id.img_back_top)
    void backToTop() {
        searchResultListRec.scrollToPosition(0);
    }

    /**
     * Resets the state and loads with code 0 only when the fragment is visible and initView has
     * set isLazyEnabled; otherwise it only logs.
     */
    @Override
    protected void lazyLoad() {
        AppLogger.log("Search", "SearchPreFragment--lazyLoad--isVisible--" + isVisibleToUser);
        AppLogger.log("Search", "SearchPreFragment--lazyLoad--isPrepared--" + isLazyEnabled);
        if (isVisibleToUser && isLazyEnabled) {
            resetSearchState();
            getPresenter().loadSearchResult(searchActivity.getAppContext(),
                    0,
                    searchActivity.getSearchBean(), filterParams, sortType);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.log("Search", "SearchResultFragment--onVisible");
        razerdp.util.KeyboardUtils.close(getActivity());
    }

    /**
     * Closes both sort-bar pickers so they do not stay open over another screen.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        AppLogger.log("Search", "SearchResultFragment--onInvisible");
        orderByFilterView.hideSynthesizePicker();
        orderByFilterView.hideSalesPicker();
    }

    /**
     * Hiding the fragment runs onInvisible so the pickers close; showing it again does not call
     * onVisible here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            onInvisible();
        AppLogger.log("Search", "SearchResultFragment--onHiddenChanged--" + hidden);
    }

    @Override
    public void openLoginPage() {
        super.openLoginPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("Search", "SearchResultFragment--onResume");
        razerdp.util.KeyboardUtils.close(getActivity());
    }

    /**
     * Drops the dialog so a recreated view builds a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (chooseDialog != null) {
            chooseDialog.onDestroyView();
            chooseDialog = null;
        }
    }

    /**
     * Shows the failed page; its retry listener reloads with code 0.
     */
    @Override
    public void onError(Throwable t) {
        super.onError(t);
        loadStatusView.showFailed();
    }

    /**
     * Releases the dialog only when it exists, has a Dialog and is not on screen, so an open
     * dialog survives. commitAllowingStateLoss is used because onStop can run after the state has
     * been saved.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (chooseDialog != null && chooseDialog.getDialog() != null && !chooseDialog.getDialog().isShowing()) {
            getFragmentManager().beginTransaction().remove(chooseDialog).commitAllowingStateLoss();
            chooseDialog.onDestroyView();
            chooseDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("Search", "SearchResultFragment--onPause");
    }

    /**
     * Runs on the main thread; only code 20001 is handled, and it reapplies the official-goods
     * flag. All other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hanldeEventMsg(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case 20001:
                applyOfficialCheckFilter();
                break;
        }
    }

    @Override
    protected boolean initEventBus() {
        return true;
    }

    /**
     * Screen name passed to ScreenAutoTracker; getTrackProperties adds no extra properties.
     */
    @Override
    public String getScreenUrl() {
        return "bi_searchresult";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
