/*
 * Shows a searchable goods list as a two-column staggered grid under a row of category tabs, with
 * sort and filter controls, pull-to-refresh and load-more. Tabs, sort choices, refresh, retry and
 * EventBus code 20000 all end in a GoodsStockResultPresenter.loadGoods call with the shared
 * queryParams and searchKey. The presenter reports back through the GoodsStockResultView
 * callbacks, which fill or append to the adapter and settle the refresh and load-more states. When
 * scrolling stops, the visible goods are sent once per id as an exposure event on the EventBus.
 * The parent must be an IndexGoodsFragment, which supplies the activity and the SearchBean for
 * each load.
 */
package com.lordatix.plat_goods_lib;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lordatix.basekit.entity.HomeAdBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.entity.SearchBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.mvp.LazyLoadByJavaFragment;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.util.ClickFilterUtil;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.basekit.utinity.GoodsCacheManager;
import com.lordatix.basekit.utinity.GridSpacingItemDecoration;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.RouteHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.dialog.ChooseDialogFragment;
import com.lordatix.plat_goods_lib.adapter.GoodsStockResultAdapter;
import com.lordatix.plat_goods_lib.presenter.GoodsStockResultPresenter;
import com.lordatix.plat_goods_lib.util.orderview.OrderByFilterBarView;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.CommonParamsHelper;
import contract.GoodsStockResultContract;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

//商品库
public class GoodsStockResultFragment extends LazyLoadByJavaFragment<GoodsStockResultPresenter> implements GoodsStockResultContract.GoodsStockResultView {
    @BindView(R2.id.layout_filter)
    RelativeLayout layoutFilter;
    @BindView(R2.id.search_result_list_rec)
    RecyclerView searchResultListRec;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.tv_new)
    TextView tv_new;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    @BindView(R2.id.orderByFilterView)
    OrderByFilterBarView orderByFilterView;
    @BindView(R2.id.img_back_top)
    AppCompatImageView img_back_top;
    @BindView(R2.id.tv_filter_lab)
    TextView tv_filter_lab;
    /**
     * Parent fragment, cast in initView. The load calls take their application context and
     * SearchBean from it, so it must be set before any tab, refresh or event triggers a load.
     */
    private IndexGoodsFragment indexFragment;
    /**
     * Sort key passed with every load. resetFilters sets it to "4" and onSortSelected replaces it
     * with the chosen key.
     */
    private String searchKey;
    /**
     * Filter map sent with every load. It is replaced as a whole, not merged: tab clicks set only
     * "cids", resetFilters sets only "is_choice", and event 20000 substitutes the event's own map.
     */
    private Map<String, String> queryParams = new HashMap<>();
    private StaggeredGridLayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private GoodsStockResultAdapter resultAdapter;
    private ChooseDialogFragment filterDialog;
    private boolean isFirstLoad2 = true;
    private List<GoodsCategoryBean> categoryList = new ArrayList<>();
    /**
     * Written by the navigator's choose-index callback.
     */
    private int currentTabIndex=0;
    /**
     * Holds the filter label from the last matching market. showMarketInfo keeps the previous
     * value when no market matches.
     */
    private String  filterLabel= "";
    private int clickedTabIndex = 0;

    /**
     * Stores the categories under the key "list". initView reads that key to build the tabs, and
     * the 20000 event handler reads it to map a category id back to its tab.
     */
    public static GoodsStockResultFragment newInstance(ArrayList<GoodsCategoryBean> data) {
        //fragment保存参数，传入一个Bundle对象
        Bundle args = new Bundle();
        GoodsStockResultFragment fragment = new GoodsStockResultFragment();
        //保存数据
        args.putParcelableArrayList("list", data);
        fragment.setArguments(args);
        return fragment;
    }

    private void initCategoryNavigator(List<GoodsCategoryBean> _categoryList) {
        if (_categoryList == null) {
            return;
        }
        // An extra "all" tab with id "-1" is placed first, so argument category i shows as tab i +
        // 1. The 20000 handler depends on this offset.
        categoryList = new ArrayList<>();
        categoryList.add(new GoodsCategoryBean("全部", "-1"));
        categoryList.addAll(_categoryList);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 16.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(1f);
                titleView.setText(categoryList.get(position).getName());
                titleView.setTextSize(15);
                titleView.setPadding(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 0), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 0));
                titleView.setNormalColor(getResources().getColor(R.color.t_15));
                titleView.setSelectedColor(getResources().getColor(R.color.t_10));

                // Moves the indicator by hand because no ViewPager drives it; the click itself
                // does the loading.
                titleView.setOnClickListener(v -> {
                    clickedTabIndex = position;
                    magicIndicator.onPageSelected(position);
                    magicIndicator.onPageScrolled(position, 0, 0);
                    if (categoryList == null || categoryList.isEmpty()){
                        return;
                    }
                    GoodsCategoryBean goodsCategoryBean = categoryList.get(position);
                    // The "all" tab's id "-1" becomes an empty cid, so that tab sends "cids" as ""
                    // rather than "-1".
                    String cid = !TextUtils.equals("-1", goodsCategoryBean.getId()) ? goodsCategoryBean.getId() : "";

                    // Clears the list, hides back-to-top and resets the sort bar. The is_choice
                    // map it builds is then dropped when queryParams is replaced below.
                    resetFilters();

                    if (filterDialog == null) {
                        filterDialog = new ChooseDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("code", 20000);
                        filterDialog.setArguments(bundle);
                    }
                    // Keeps the filter dialog in step with the tab: it is flagged to reset its
                    // data and gets the tab's cid as its selected tab, creating the dialog first
                    // if needed.
                    filterDialog.setIsResetData(true);
                    filterDialog.setSelectTabId(cid);
                    queryParams = new HashMap<>();
                    queryParams.put("cids", cid);
                    // Loads with only "cids" as the filter and the searchKey "4" that resetFilters
                    // just set.
                    getPresenter().loadGoods(getActivity().getApplicationContext(), 0, indexFragment.getSearchBean(), queryParams, searchKey);
                });
                return titleView;
            }
        });
        commonNavigator.setAdjustMode(false);
        // The navigator reports the chosen index back through this callback, which only records
        // it.
        commonNavigator.setiChooseIndex(index -> setTabIndex(index));
        magicIndicator.setNavigator(commonNavigator);
        // Starts with the "all" tab highlighted without triggering a load; lazyLoad does the first
        // load.
        magicIndicator.onPageSelected(0);
        magicIndicator.onPageScrolled(0, 0, 0);
    }

    private void setTabIndex(int index) {
        currentTabIndex = index;
    }


    /**
     * Ids whose exposure was already reported, used as a set: only the keys matter. Entries are
     * only added, so each id is reported at most once while this fragment lives.
     */
    private Map<String, String> sentGoodsIds = new HashMap<>();

    /**
     * Synchronized so concurrent calls cannot add the same id twice. The event with code 100002 is
     * posted even when every id was already sent, in which case it carries an empty array.
     */
    private synchronized void reportGoodsExposure(List<RecommendGoodsBaseBean> goods, String cid, String atp) {
        if (goods == null || goods.isEmpty()) return;

        JSONArray goodsArray = new JSONArray();
        for (RecommendGoodsBaseBean good : goods) {
            String goodsId = good.getId();
            if (!sentGoodsIds.containsKey(goodsId)) {
                sentGoodsIds.put(goodsId, "");
                goodsArray.put(buildGoodsJson(atp, cid, good));
            }
        }
        EventBusBean eventBusBean = new EventBusBean(100002);
        eventBusBean.setObjects(goodsArray);
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * Restores the default state: hidden back-to-top, sort key "4", a filter map holding only
     * is_choice "1", the sort bar at its default, and an empty adapter. It always returns true.
     */
    private boolean resetFilters() {
        img_back_top.setVisibility(View.GONE);
        searchKey = "4";
        queryParams = new HashMap<>();
        queryParams.put("is_choice", "1");

        orderByFilterView.resetToDefault();
        resultAdapter.setNewData(null);

        return true;
    }

    /**
     * Starts from the common parameters and adds the goods ids, with cid as eventname and atp as
     * eventtype.
     */
    private JSONObject buildGoodsJson(String atp, String cid, RecommendGoodsBaseBean bean) {
        JSONObject json = CommonParamsHelper.addCommonParams(new JSONObject(), getActivity());
        try {
            json.put("gid", bean.getId());
            json.put("goodsid", bean.getGoodsid());
            json.put("eventname", cid);
            json.put("eventtype", atp);
            JSONArray tag = new JSONArray();
            List<Integer> mLabelList = bean.getTag_id();
            // Without tag ids, the object is returned with no "tag" key at all.
            if (mLabelList == null || mLabelList.isEmpty()){
                return json;
            }
            for (Integer integer : mLabelList) {
                tag.put(integer);
            }
            json.put("tag", tag);
        } catch (Exception e) { }
        return json;
    }

    @Override
    public void showMarketInfo(List<GoodsMarketBean> goodsMarketBeans) {
        // The list must not be null. The first market with both switches set to "1" supplies the
        // label, and the loop stops there.
        for (GoodsMarketBean goodsMarketBean : goodsMarketBeans) {
            //市场开启筛选
            if (TextUtils.equals("1",goodsMarketBean.getFc_screening_switch())){
                //市场开启筛选标签
                if (TextUtils.equals("1",goodsMarketBean.getFc_screen_label_switch_app())){
                    filterLabel=goodsMarketBean.getFc_screening_content();
                    break;
                }
            }
        }
        //当筛选文本为空，展示新Tag，否则展示筛选标签
        if (TextUtils.isEmpty(filterLabel)){
            tv_filter_lab.setVisibility(View.GONE);
            updateNewTagVisibility();
        }else {
            tv_filter_lab.setVisibility(View.VISIBLE);
            tv_filter_lab.setText(filterLabel);
            tv_new.setVisibility(View.GONE);
        }
        // The markets are cached whether or not any of them supplied a label.
        GoodsCacheManager.getInstance().saveMarkets(goodsMarketBeans);
    }

    private void updateNewTagVisibility() {
        // The flag is read from the "appName" preferences and defaults to true, so the tag shows
        // until that key is stored as false.
        if (((boolean) SpHelper.get(getContext(), "appName", "officical_check_good", true))) {
            tv_new.setVisibility(View.VISIBLE);
        } else {
            tv_new.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the "all" tab without loading; the caller issues the load itself.
     */
    private void resetIndicator() {
        magicIndicator.onPageSelected(0);
        magicIndicator.onPageScrolled(0, 0, 0);
    }

    /*************************************************************
     * 事件
     **************************************************************
     */

    @OnClick(R2.id.img_back_top)
    void backToTop() {
        searchResultListRec.scrollToPosition(0);
    }

    private void showFilterDialog(View view) {
        // Ignores rapid repeat taps on the same view. The dialog is created once, with the same
        // code 20000 that onEventReceiveMsg handles, and is reused until onStop drops it.
        if (!ClickFilterUtil.isFastClick(view)) {
            if (filterDialog == null) {
                filterDialog = new ChooseDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("code", 20000);
                filterDialog.setArguments(bundle);
            }
            filterDialog.show(getFragmentManager(), "ChooseDialogFragment");
        }
    }

    private void handleAdClick(HomeAdBean homeAdBean) {
        // Ads flagged 1 need a signed-in user. Without one the user is sent to login and the ad's
        // route is not followed.
        if (homeAdBean.getIs_login() == 1) {
            if (!UserManager.getInstance().isLogin()) {
                NavigationUtils.toLogin(getActivity(), null);
                return;
            }
        }

        RouteHelper.getInstance().route(getActivity(), homeAdBean.getValue());
    }

    private void loadMoreGoods() {
        getPresenter().loadMore(getActivity().getApplicationContext());
    }

    /**
     * Clears the presenter's keyword and sort field and resets its paging and cache, then reloads
     * with mode 1 using the current filters. It also posts a tracking event with code 100000 for
     * the "qlist" page.
     */
    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        getPresenter().keyword = "";
        getPresenter().sortField = "";

        getPresenter().resetPageState(indexFragment.getActivity().getApplicationContext());
        getPresenter().resetCache(indexFragment.getActivity().getApplicationContext());
        getPresenter().loadGoods(indexFragment.getActivity().getApplicationContext(), 1, indexFragment.getSearchBean(), queryParams, searchKey);
        EventBusBean eventBusBean = new EventBusBean(100000);
        HashMap<String, Object> map = TrackUtil.TrackEvents.buildEvent("qlist", "商品库");
        eventBusBean.setObjects(map);
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * Keeps the new key so later loads, refreshes and events use it too.
     */
    private void onSortSelected(String key) {
        this.searchKey = key;
        getPresenter().loadGoods(getActivity().getApplicationContext(), 2, indexFragment.getSearchBean(), queryParams, searchKey);
    }

    /*************************************************************
     * API CALL BACK
     **************************************************************
     */

    @Override
    public void showLoading(String msg) {
        // Clears any empty or failed state so it does not stay on screen behind the loading
        // dialog.
        showLoadingDialog(msg);
        loadStatusView.removeStatusViews();
    }

    @Override
    public void showGoodsCategories(ArrayList<GoodsCategoryBean> list) {
        // Writes to the cache only for a non-empty list that differs from what is already cached.
        if (list != null && list.size() > 0 && !list.equals(GoodsCacheManager.getInstance().getCategories())) {
            GoodsCacheManager.getInstance().saveCategories(list);
        }
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void onLoadComplete() {
        if (resultAdapter != null) {
            resultAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showMoreGoods(List<RecommendGoodsBaseBean> data) {
        // Appends the page and keeps load-more active. An empty or null page ends load-more
        // instead.
        if (data != null && !data.isEmpty()) {
            resultAdapter.addData(data);
            refreshLayout.finishRefresh();
            loadStatusView.removeStatusViews();
            resultAdapter.loadMoreComplete();
        } else {
            loadStatusView.removeStatusViews();
            refreshLayout.finishRefresh();
            resultAdapter.loadMoreEnd();
        }
    }

    /**
     * Runs from onPause, so the sort and filter pickers do not stay open while the fragment is not
     * visible.
     */
    protected void onInvisible() {
        Log.e("FFFFFF", "SearchResultFragment--onInvisible");
        orderByFilterView.dismissSortPicker();
        orderByFilterView.dismissFilterPicker();
    }

    @Override
    public void onLoadMoreEnd() {
        if (resultAdapter != null) {
            resultAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The message is not used; the loading overlay is always shown with an empty string.
        LoadingHelper.show(getActivity(), "");
    }

    @Override
    public void showSearchResult(List<RecommendGoodsBaseBean> data) {
        // An empty result shows the empty state and ends load-more, so no further pages are asked
        // for.
        if (data == null || data.isEmpty()) {
            hideLoading();
            //进行空状态判断
            loadStatusView.empty();
            refreshLayout.finishRefresh();
            resultAdapter.loadMoreEnd();
        } else {
            // Scrolls to the top before replacing the data, so a new result starts at its first
            // item.
            layoutManager.scrollToPosition(0);
            resultAdapter.setNewData(data);
            refreshLayout.finishRefresh();
            loadStatusView.removeStatusViews();
            resultAdapter.loadMoreComplete();
            hideLoading();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingHelper.dismiss();
    }

    @Override
    public void hideLoading() {
        loadStatusView.removeStatusViews();
        dismissLoadingDialog();
    }

    @Override
    public void onLoadMoreSuccess() {
        if (resultAdapter != null) {
            resultAdapter.loadMoreComplete();
        }
    }

    /*************************************************************
     * LIFE CYCLE
     **************************************************************
     */
    @Override
    protected int getLayoutId() {
        return R.layout.goods_fragemnt_search_result;
    }

    @Override
    public void lazyLoad() {
        // The first visible load always starts from the default filters and sort key "4", with the
        // presenter's paging and cache reset, using mode 0.
        resetFilters();

        getPresenter().resetPageState(indexFragment.getActivity().getApplicationContext());
        getPresenter().resetCache(indexFragment.getActivity().getApplicationContext());
        getPresenter().loadGoods(indexFragment.getActivity().getApplicationContext(), 0, indexFragment.getSearchBean(), queryParams, searchKey);
    }

    @Override
    public void openLoginPage() {
        super.openLoginPage();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        loadStatusView.showFailed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean bean) {
        // Code 20000 carries a filter map plus a category id as its string value. Code 20001 only
        // updates the "new" tag.
        int code = bean.getCode();
        switch (code) {
            case 20000: {
                HashMap<String, String> objects = (HashMap<String, String>) bean.getObjects();
                if (objects != null) {
                    String stringValue = bean.getStringValue();
                    switch (stringValue) {
                        // "-1" and "0" both select the "all" tab.
                        case "-1":
                            resetIndicator();
                            break;
                        case "0":
                            resetIndicator();
                            break;
                        default:
                            try {
                                // Matches the id against the argument categories and selects tab i
                                // + 1 to skip the "all" tab. For example, an id at index 2 selects
                                // tab 3. Any exception in this lookup is ignored and the load
                                // below still runs.
                                List<GoodsCategoryBean> categories = getArguments().getParcelableArrayList("list");
                                for (int i = 0; i < categories.size(); i++) {
                                    GoodsCategoryBean category = categories.get(i);
                                    if (category.getId().equals(bean.getStringValue())) {
                                        magicIndicator.onPageSelected(i + 1);
                                        magicIndicator.onPageScrolled(i + 1, 0, 0);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            break;
                    }

                    // The event's map becomes the filter map as it is, replacing any cids set by a
                    // tab click, and the goods are reloaded with mode 3.
                    queryParams = objects;
                    getPresenter().loadGoods(getActivity().getApplicationContext(), 3, indexFragment.getSearchBean(), queryParams, searchKey);
                }

            }
            break;
            case 20001: {
                updateNewTagVisibility();
            }
            break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("Search", "SearchResultFragment--onPause");
        onInvisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A dialog that is not showing is removed and cleared, so the next tab click or filter tap
        // builds a new one. A dialog still on screen is kept.
        if (filterDialog != null && filterDialog.getDialog()!=null){
            if (!filterDialog.getDialog().isShowing()) {
                getFragmentManager().beginTransaction().remove(filterDialog).commitAllowingStateLoss();
                filterDialog.onDestroyView();
                filterDialog = null;
            }
        }
    }

    @Override
    protected void initView(View view) {
        // Registers only once, because initView can run again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        List<GoodsCategoryBean> categoryBeans = getArguments().getParcelableArrayList("list");
        initCategoryNavigator(categoryBeans);
        // Assigned after the navigator is built; this is safe because the navigator only uses it
        // inside click listeners, which run later.
        indexFragment = (IndexGoodsFragment) getParentFragment();

        loadStatusView.setEmptyStyle(0, getResources().getString(R.string.goods_result_empty));
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with a new SearchBean instead of the parent's, keeping the current
                // filters and sort key.
                getPresenter().keyword = "";
                getPresenter().sortField = "";

                getPresenter().resetPageState(indexFragment.getActivity().getApplicationContext());
                getPresenter().resetCache(indexFragment.getActivity().getApplicationContext());
                getPresenter().loadGoods(indexFragment.getActivity().getApplicationContext(), 0, new SearchBean(), queryParams, searchKey);
            }
        });

        resultAdapter = new GoodsStockResultAdapter(null);
        // Two columns; the two-element position arrays in the scroll listener match this span
        // count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        searchResultListRec.setLayoutManager(layoutManager);
        itemDecoration = new GridSpacingItemDecoration(getActivity(), 8);
        searchResultListRec.removeItemDecoration(itemDecoration);
        searchResultListRec.addItemDecoration(itemDecoration);
        searchResultListRec.setAdapter(resultAdapter);
        //停止滚动时上报可见商品曝光，并控制回到顶部按钮的显示
        searchResultListRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only once scrolling has stopped, not for each frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] lastVisiblePositions = new int[2];
                    int[] firstVisiblePositions = new int[2];

                    firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(firstVisiblePositions);
                    lastVisiblePositions = layoutManager.findLastVisibleItemPositions(lastVisiblePositions);

                    // Takes the lowest first position of the spans that show an item, and the
                    // highest last position across both spans. For example, first {4,5} and last
                    // {9,10} give subList(4, 11), which is 7 items.
                    int firstVisibleIndex = firstVisiblePositions[0] == -1 ? firstVisiblePositions[1]
                            : (firstVisiblePositions[1] == -1 ? firstVisiblePositions[0]
                            : Math.min(firstVisiblePositions[0], firstVisiblePositions[1]));
                    int lastVisibleIndex = Math.max(lastVisiblePositions[0], lastVisiblePositions[1]);

                    List<RecommendGoodsBaseBean> currentData = resultAdapter.getData();
                    if (!currentData.isEmpty() && firstVisibleIndex != -1 && lastVisibleIndex != -1) {
                        // The range is skipped when the grid's last position is beyond the
                        // adapter's data, so subList stays within bounds.
                        if (lastVisibleIndex >= currentData.size()) return;
                        reportGoodsExposure(currentData.subList(firstVisibleIndex, lastVisibleIndex + 1), "商品库", "view");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] lastVisiblePositions = new int[2];

                lastVisiblePositions = layoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                // Only the second span's last visible position is checked. For example, last
                // positions {11, 12} show the button and {9, 10} hide it.
                if (lastVisiblePositions[1] > 10) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }

            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped goods' detail with its id and rank labels, tagged with the
                // "qlist" source.
                NavigationUtils.openGoodsDetail(getActivity(), ((RecommendGoodsBaseBean) resultAdapter.getItem(position)).getId(), ((RecommendGoodsBaseBean) resultAdapter.getItem(position)).getRankDatasLabels(), "qlist");
            }
        });

        // Ad cards go through handleAdClick, which may require login first.
        resultAdapter.setOnAdClickListener(this::handleAdClick);

        // 上拉加载更多
        resultAdapter.setOnLoadMoreListener(this::loadMoreGoods, searchResultListRec);

        //下拉刷新监听
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));

        // The sort bar needs the activity; its sort choice then reloads the list through
        // onSortSelected.
        orderByFilterView.setActivity(getActivity());

        orderByFilterView.setOrderTagListener(this::onSortSelected);

        // Tapping the filter area opens the shared ChooseDialogFragment.
        layoutFilter.setOnClickListener(this::showFilterDialog);
    }

    @Override
    protected GoodsStockResultPresenter createPresenter() {
        return new GoodsStockResultPresenter();
    }
}
