/*
 * Loads a lazily started feed of recommended goods into a two-column staggered grid, page by page
 * through the presenter, and sends exposure and click analytics over EventBus. A refresh first
 * asks the presenter for market groups; onMarketDataLoaded stores them and requests a page;
 * onRecommendLoaded links each item to its market and hands the list back for rendering;
 * onGoodsListLoaded adds rank labels and either replaces or appends the adapter data. The
 * firstLoad flag and pageIndex are shared by all of these steps, and refresh and retry reset both.
 * EventBus registration in onViewCreated is paired with unregistration in onDestroyView.
 */
package com.lordatix.plat_home_lib.index.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.callback.AuthCallback;
import com.lordatix.basekit.dialog.FeedBackDialogFragment;
import com.lordatix.basekit.entity.GoodsMarketBean;
import com.lordatix.basekit.entity.GuessLikeList;
import com.lordatix.basekit.entity.GuessYouLikeBean;
import com.lordatix.basekit.entity.HomeAdBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.mvp.LazyLoadByJavaFragment;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.GoodsCacheManager;
import com.lordatix.basekit.utinity.CountDownHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.RouteHelper;
import com.lordatix.basekit.utinity.GridSpacingItemDecoration;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.adapter.HomeRecommendAdapter;
import com.lordatix.plat_home_lib.index.presenter.IndexRecommendPresenter;
import com.lordatix.routerkit.component.IUserService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import constants.BundleKeys;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view side of the recommend contract: the presenter calls back into
 * onMarketDataLoaded, onRecommendLoaded, onGoodsListLoaded, onGuessLikeLoaded, onError and
 * openLoginPage. Through ScreenAutoTracker it also reports the screen path from getScreenUrl.
 */
public class IndexRecommendFragment extends LazyLoadByJavaFragment<IndexRecommendPresenter>
        implements contract.RecommendContract.RecommendView, ScreenAutoTracker {

    /**
     * Butterknife binds these views by resource id. top_tip_view carries the preference prompt
     * that refreshTopTip shows or hides.
     */
    @BindView(4565)
    RecommonTopTipView top_tip_view;

    @BindView(4347)
    RecyclerView recyclerView;
    @BindView(4352)
    SmartRefreshLayout refreshLayout;
    @BindView(3989)
    AppCompatImageView img_back_top;
    @BindView(4146)
    LoadStatusView loadStatusView;
    @BindView(4093)
    LinearLayout layoutRecommentsTips;
    @BindView(4102)
    LinearLayout layoutTips;
    @BindView(4067)
    LinearLayout layoutAuthTips;
    @BindView(4651)
    AppCompatTextView tv_load_tips;
    @BindView(4593)
    AppCompatTextView tv_auth_text;
    @BindView(4714)
    AppCompatTextView tv_to_auth;
    @BindView(3986)
    AppCompatImageView img_auth_remind;
    @BindView(4596)
    AppCompatTextView tv_auth_tips;
    private HomeRecommendAdapter adapter;
    /**
     * Replaced on every market load (cleared, then filled). onRecommendLoaded looks up each item's
     * market_group ids in this list.
     */
    private ArrayList<GoodsMarketBean> marketGoodsList = new ArrayList();
    /**
     * While true, the next onGoodsListLoaded replaces the adapter data instead of appending to it.
     * Refresh and retry set it back to true.
     */
    private boolean firstLoad = true;
    /**
     * Starts at 1 and is incremented only when a non-empty recommend page arrives. Refresh and
     * retry reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * Only one timer is kept. It is cancelled before a new one starts and again in onDestroyView.
     */
    private CountDownHelper loadTipTimer;
    /**
     * Used as a set of bean ids already sent as exposure; the values are always empty strings.
     * Nothing here clears it, so each id is reported as viewed at most once per fragment instance.
     */
    private Map<String, String> reportedGoodsIds = new HashMap<>();
    /**
     * Goods ids that arrived with event code 50000; key and value are the same id. onResume skips
     * the guess-like request for these ids.
     */
    private Map<String, String> guessLikeGoodsIds = new HashMap<>();
    /**
     * The item click listener sets these two fields. onResume reads them to ask for guess-like
     * data for the goods the user just opened.
     */
    private int clickedPosition = -1;
    private RecommendGoodsBaseBean clickedGoods;

    /**
     * Looks up the user service by its simple class name. When no service is registered, nothing
     * happens. The callbacks write the global auth state and set the banner text for the expired,
     * missing and expiring-within-a-day cases. The empty callbacks leave the labels with whatever
     * text they already had.
     */
    private void checkAuthStatus() {
        final Object userService = RouterRegister.getInstance().getService(IUserService.class.getSimpleName());
        if (userService != null) {
            try {
                ((IUserService) userService).checkTbAuth(new AuthCallback() {
                    @Override
                    public void onAuthUrl(String str) {
                    }

                    @Override
                    public void onInvalid() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.EXPIRED);
                        tv_auth_text.setText("您的淘宝授权已过期");
                        tv_to_auth.setText("立即更新");
                    }

                    @Override
                    public void onNoAuth() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.NO_AUTH);
                        tv_auth_text.setText("您尚未进行淘宝授权，将影响你的收益");
                        tv_to_auth.setText("立即授权");

                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onValid() {
                        // A valid authorization only refreshes the preference tip; the auth banner
                        // text is not changed.
                        refreshTopTip();
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID);
                    }

                    @Override
                    public void onValidDayShow(int i) {
                    }

                    @Override
                    public void onValidOneDayShow(int i) {
                        tv_auth_text.setText("您的淘宝授权即将在24小时内失效");
                        tv_to_auth.setText("立即更新");
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.EXPIRING_SOON);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the first and last visible positions of each column and sends exposure for the adapter
     * items between them. It returns early once the view is gone.
     */
    private void reportVisibleItems() {
        if (recyclerView == null) {
            return;
        }
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int[] firstVisiblePositions = {0, 0};
        int firstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions)[0];
        int firstVisiblePositions2 = staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions)[1];
        int lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[]{0, 0})[0];
        int lastVisibleItemPositions2 = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[]{0, 0})[1];
        // The layout manager has two spans, so each array holds one position per column. Taking
        // the smallest first of the columns that show an item and the largest last covers both
        // columns. For example, firsts {4, 3} and lasts {9, 10} report items 3 through 10, which
        // is eight beans.
        int min = firstVisibleItemPositions == -1 ? firstVisiblePositions2
                : firstVisiblePositions2 == -1 ? firstVisibleItemPositions
                : Math.min(firstVisibleItemPositions, firstVisiblePositions2);
        int max = Math.max(lastVisibleItemPositions, lastVisibleItemPositions2);
        List<RecommendGoodsBaseBean> dataList = adapter.getData();
        // subList would throw if max + 1 went past the data size, so any position outside the
        // data, or a column with no visible item, stops the report.
        if (dataList.isEmpty() || min == -1 || max == -1 || max >= dataList.size()) {
            return;
        }
        // The upper bound is exclusive, hence max + 1 to include the last visible item.
        reportExposure(dataList.subList(min, max + 1), "商品列表", "view");
    }

    /**
     * place_id is the adapter index of the clicked item. Any JSON or tracking exception is
     * swallowed, so a failed report never blocks navigation.
     */
    private void reportGoodsClick(String eventName, RecommendGoodsBaseBean bean, int position) {
        try {
            JSONObject object = new JSONObject();
            object.put("gid", bean.getId());
            object.put("goodsid", bean.getGoodsid());
            object.put("place_id", position);
            TrackUtil.TrackEvents.track("indexRecClick", eventName, object);
        } catch (Exception ignored) {
        }
    }

    /**
     * Wraps a single bean in a one-element array under code 100002, the same code and JSON shape
     * that reportExposure uses, so clicks and views share a format.
     */
    private void postGoodsEvent(RecommendGoodsBaseBean bean, String name, String type) {
        EventBusBean bus = new EventBusBean(100002);
        JSONArray array = new JSONArray();
        array.put(buildGoodsEventJson(type, name, bean));
        bus.setObjects(array);
        EventBus.getDefault().post(bus);
    }

    /**
     * Synchronized so the check-then-put on reportedGoodsIds runs as one step. Ad rows (non-null
     * getAdBean) and ids already reported are skipped, and nothing is posted when nothing new
     * remains. For example, three beans where one is an ad and one was reported before yield a
     * one-element array.
     */
    private synchronized void reportExposure(List<RecommendGoodsBaseBean> list, String name, String type) {
        if (list != null && !list.isEmpty()) {
            JSONArray array = new JSONArray();
            for (RecommendGoodsBaseBean bean : list) {
                if (bean.getAdBean() == null) {
                    if (!reportedGoodsIds.containsKey(bean.getId())) {
                        reportedGoodsIds.put(bean.getId(), "");
                        array.put(buildGoodsEventJson(type, name, bean));
                    }
                }
            }
            if (array.length() == 0) {
                return;
            }
            EventBusBean bus = new EventBusBean(100002);
            bus.setObjects(array);
            EventBus.getDefault().post(bus);
        }
    }

    /**
     * Shows how many goods were just loaded and hides the text after 3000 ms. Cancelling the
     * previous timer means a quick second load restarts the full 3 s window instead of being
     * hidden early.
     */
    private void showLoadTips(int i) {
        tv_load_tips.setVisibility(View.VISIBLE);
        tv_load_tips.setText(FormatUtils.format("已为您推荐%s款商品", i));
        if (loadTipTimer != null) {
            loadTipTimer.cancel();
        }
        loadTipTimer = new CountDownHelper();
        loadTipTimer.start(3000L, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long j) {
            }

            @Override
            public void onFinish(long j) {
                tv_load_tips.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The preference prompt is shown only when havePreferSet is exactly "-1" or "0". Any other
     * value, including an empty one, hides it. Exceptions are swallowed.
     */
    private void refreshTopTip() {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        try {
            String havePreferSet = UserManager.getInstance().getUserInfo().getHavePreferSet();
            if (!TextUtils.isEmpty(havePreferSet) && (havePreferSet.equals("-1") || havePreferSet.equals("0"))) {
                top_tip_view.showPreferTip();
            } else {
                top_tip_view.hidePreferTip();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts from the shared common properties, then adds the ad fields: str becomes eventtype,
     * str2 eventdesc and str3 eventname.
     */
    private JSONObject buildAdEventJson(String str, String str2, String str3, HomeAdBean bean) {
        JSONObject addCommonProps = analytics.SensorsCommonProps.addCommonProps(new JSONObject(), getActivity());
        try {
            addCommonProps.put("adid", bean.getId());
            addCommonProps.put("eventdesc", str2);
            addCommonProps.put("eventname", str3);
            addCommonProps.put("eventtype", str);
        } catch (Exception e) {
        }
        return addCommonProps;
    }

    /**
     * str becomes eventtype and str2 becomes eventname. The tag array is added only when tag_id is
     * non-empty, so the key is absent for untagged goods.
     */
    private JSONObject buildGoodsEventJson(String str, String str2, RecommendGoodsBaseBean bean) {
        JSONObject addCommonProps = analytics.SensorsCommonProps.addCommonProps(new JSONObject(), getActivity());
        try {
            addCommonProps.put("gid", bean.getId());
            addCommonProps.put("goodsid", bean.getGoodsid());
            addCommonProps.put("eventname", str2);
            addCommonProps.put("eventtype", str);
            JSONArray jSONArray = new JSONArray();
            if (bean.getTag_id() != null && !bean.getTag_id().isEmpty()) {
                for (Integer num : bean.getTag_id()) {
                    jSONArray.put(num);
                }
                addCommonProps.put("tag", jSONArray);
            }
        } catch (Exception e) {
        }
        return addCommonProps;
    }

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static IndexRecommendFragment newInstance() {
        Bundle args = new Bundle();
        IndexRecommendFragment fragment = new IndexRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the load chain with the market groups only; the goods page request follows from
     * onMarketDataLoaded. It also posts event code 30003. getActivity must be non-null here.
     */
    private void refreshGoods() {
        getPresenter().loadMarketGoods(getActivity().getApplicationContext());
        EventBus.getDefault().post(new EventBusBean(30003));
    }

    /**
     * Passes true as the presenter flag, while loadMoreGoods passes false; both send the current
     * pageIndex.
     */
    private void requestGoodsPage() {
        getPresenter().loadGoodsPage(getActivity().getApplicationContext(), true, pageIndex);
    }

    /**
     * The contract's load-more entry reuses requestGoodsPage, so it requests with the true flag.
     */
    @Override
    public void loadMore() {
        requestGoodsPage();
    }

    @Override
    public void onMarketDataLoaded(ArrayList<GoodsMarketBean> goodsMarketBeans) {
        marketGoodsList.clear();
        marketGoodsList.addAll(goodsMarketBeans);
        requestGoodsPage();
        GoodsCacheManager.getInstance().saveMarkets(goodsMarketBeans);
    }

    @Override
    public void onGuessLikeLoaded(String goodsId, GuessLikeList list) {
        if (list == null || list.getList() == null || list.getList().isEmpty()) {
            return;
        }
        RecommendGoodsBaseBean bean;
        for (int i = 0; i < adapter.getData().size(); i++) {
            bean = adapter.getData().get(i);
            if (TextUtils.equals(goodsId, bean.getGoodsid())) {
                bean.setLocalGuessLike(list);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onRecommendLoaded(ArrayList<RecommendGoodsBaseBean> list) {
        if (list == null || list.isEmpty()) {
            loadStatusView.removeStatusViews();
            refreshLayout.finishRefresh();
            adapter.loadMoreEnd();
            return;
        }
        pageIndex++;
        if (!marketGoodsList.isEmpty()) {
            ArrayList<RecommendGoodsBaseBean> goodsMarketBeanList = new ArrayList<>();
            GoodsMarketBean goodsMarketBean;
            for (RecommendGoodsBaseBean bean : list) {
                goodsMarketBean = null;
                // The break leaves only the inner loop, so later market_group ids keep overwriting
                // the match. With groups ["a", "b"] both present, the bean gets market "b". With
                // no match it gets null.
                if (bean.getMarket_group() != null && !bean.getMarket_group().isEmpty()) {
                    for (String s : bean.getMarket_group()) {
                        for (GoodsMarketBean bean2 : marketGoodsList) {
                            if (TextUtils.equals(s, bean2.getId())) {
                                goodsMarketBean = bean2;
                                break;
                            }
                        }
                    }
                }
                bean.setLocalGoodsMarketBean(goodsMarketBean);
                goodsMarketBeanList.add(bean);
            }
            getPresenter().renderGoodsList(getActivity(), goodsMarketBeanList);
            return;
        }
        // Without markets the list goes to rendering unchanged, with no market links set.
        getPresenter().renderGoodsList(getActivity(), list);
    }

    /**
     * Jumps straight to position 0 and posts event code 30002.
     */
    @OnClick({3989})
    void backToTop() {
        recyclerView.scrollToPosition(0);
        EventBus.getDefault().post(new EventBusBean(30002));
    }

    @OnClick({4714})
    void doAuth() {
        NavigationUtils.openAuthPage(getActivity());
    }

    @Override
    public String getScreenUrl() {
        return "bi_home/recommond";
    }

    /**
     * No extra properties are added to the screen event.
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_recommend;
    }

    @Override
    public void lazyLoad() {
        refreshGoods();
    }

    @Override
    protected IndexRecommendPresenter createPresenter() {
        return new IndexRecommendPresenter();
    }

    /**
     * Cancelling the timer keeps its onFinish from touching tv_load_tips after the view is
     * released. Unregistering mirrors the registration in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadTipTimer != null) {
            loadTipTimer.cancel();
            loadTipTimer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A failure with no data yet shows the failed status view, whose retry listener reloads.
     * Otherwise only the pending load-more is ended, and the loaded rows stay visible.
     */
    @Override
    public void onError(Throwable th) {
        super.onError(th);
        refreshLayout.finishRefresh();
        if (adapter.getData().isEmpty()) {
            loadStatusView.showFailed();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean eventBusBean) {
        if (eventBusBean == null) {
            return;
        }
        if (50000 == eventBusBean.getCode()) {
            guessLikeGoodsIds.put(eventBusBean.getStringValue(), eventBusBean.getStringValue());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Logged-in users get an auth check and the preference tip; logged-out users get the tip view
     * hidden. The guess-like request runs only when a row was clicked, that row has no guess-like
     * data yet, and its id was not received through event 50000. It can repeat on later resumes
     * until one of those conditions changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().isLogin()) {
            checkAuthStatus();
            refreshTopTip();
        } else {
            top_tip_view.hide();
        }
        if (clickedPosition != -1 && clickedGoods != null && clickedGoods.getLocalGuessLike() == null && !guessLikeGoodsIds.containsKey(clickedGoods.getGoodsid())) {
            getPresenter().loadGuessLike(getActivity(), clickedGoods.getGoodsid());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Wires the views once they are bound: retry, the grid, clicks, paging, refresh, scroll
     * tracking and the ad and guess-like callbacks. It then posts the page-view event.
     */
    @Override
    protected void initView(View view) {

        top_tip_view.setOnTipClickListener(view1 -> {
            NavigationUtils.openPreferSetting();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        loadStatusView.showLoading();
        // Retry resets the same state as onRefresh (firstLoad, pageIndex and both sort fields) and
        // also posts the page event under code 100000.
        loadStatusView.setRetryClickListener(view1 -> {
            firstLoad = true;
            pageIndex = 1;
            getPresenter().sortOrder = getPresenter().sortField = "";
            refreshGoods();
            EventBusBean bus = new EventBusBean(100000);
            bus.setObjects(TrackUtil.TrackEvents.buildEvent("recommend", "推荐"));
            EventBus.getDefault().post(bus);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        adapter = new HomeRecommendAdapter(null);
        // Two spans with orientation 1 (vertical). reportVisibleItems and onScrolled read
        // two-element position arrays, so they depend on the span count staying at 2.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing decoration is added only when none is present, so running initView again on
        // the same RecyclerView does not stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 8));
        }
        recyclerView.setAdapter(adapter);
        // Tracks the click with its adapter index, opens the goods detail with the id and rank
        // label, and stores the clicked item for onResume. It then posts the click event.
        adapter.setOnItemClickListener((baseQuickAdapter, view12, i) -> {
            reportGoodsClick("点击商品", adapter.getItem(i), i);
            TrackUtil.setLastClickPath("home/recommond");
            NavigationUtils.openGoodsDetail(getActivity(), adapter.getItem(i).getId(), adapter.getItem(i).getRankDatasLabels(), "indexRec");
            clickedPosition = i;
            clickedGoods = adapter.getItem(i);
            postGoodsEvent(clickedGoods, "商品列表", "click");
        });
        // Paging from the adapter uses loadMoreGoods, which passes the false flag.
        adapter.setOnLoadMoreListener(() -> loadMoreGoods(), recyclerView);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // Exposure is sent only when scrolling stops, not on every scroll frame.
                if (i == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                int[] into = new int[]{0, 0};
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Only the second column's last visible position is read. For example, position 11
                // shows the back-to-top button and 10 hides it.
                int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(into);
                int i3 = lastVisibleItemPositions[1];
                if (i3 > 10) {
                    img_back_top.setVisibility(View.VISIBLE);
                } else {
                    img_back_top.setVisibility(View.GONE);
                }
            }
        });
        adapter.setOnGuessLikeClickListener((guessYouLikeBean, recommendGoodsBaseBean) -> onGuessLikeClick(guessYouLikeBean, recommendGoodsBaseBean));
        adapter.setOnAdClickListener(bean -> onAdClick(bean));
        EventBusBean bus = new EventBusBean(100000);
        bus.setObjects(TrackUtil.TrackEvents.buildEvent("recommend", "推荐"));
        EventBus.getDefault().post(bus);
    }

    /**
     * A null keyword bean is ignored. Otherwise it opens search with the keyword and posts an
     * event with gid, goodsid and keyword. A JSON error is printed, and the event is still posted
     * with whatever fields were set.
     */
    private void onGuessLikeClick(GuessYouLikeBean guessYouLikeBean, RecommendGoodsBaseBean recommendGoodsBaseBean) {
        if (guessYouLikeBean == null) {
            return;
        }
        NavigationUtils.openSearch(getActivity(), guessYouLikeBean.getKeyword());
        EventBusBean bus = new EventBusBean(100000);
        JSONObject object = new JSONObject();
        try {
            object.put("gid", recommendGoodsBaseBean.getId());
            object.put("goodsid", recommendGoodsBaseBean.getGoodsid());
            object.put("keyword", guessYouLikeBean.getKeyword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bus.setObjects(TrackUtil.TrackEvents.buildEvent("indexRecGuess", "猜你要找", object));
        EventBus.getDefault().post(bus);
    }

    /**
     * An ad with is_login == 1 sends a logged-out user to login and returns, so neither the route
     * nor the click event happens.
     */
    private void onAdClick(HomeAdBean bean) {
        if (bean.getIs_login() == 1) {
            if (!UserManager.getInstance().isLogin()) {
                NavigationUtils.toLogin(getActivity(), null);
                return;
            }
        }
        RouteHelper.getInstance().route(getActivity(), bean.getValue());
        EventBusBean bus = new EventBusBean(100000);
        bus.setObjects(TrackUtil.TrackEvents.buildEvent("indexRecAdClick", "点击首页广告位", "adid", bean.getId()));
        EventBus.getDefault().post(bus);
    }

    /**
     * Run 100 ms after the first page is set, so the layout manager has laid out positions before
     * they are read.
     */
    private void scheduleReportVisible() {
        reportVisibleItems();
    }

    /**
     * Resets paging, first-load mode and the presenter's sort fields, then reloads from the market
     * step.
     */
    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        firstLoad = true;
        pageIndex = 1;
        getPresenter().sortOrder = "";
        getPresenter().sortField = "";
        refreshGoods();
    }

    /**
     * Requests the current pageIndex with the false flag.
     */
    private void loadMoreGoods() {
        getPresenter().loadGoodsPage(getActivity().getApplicationContext(), false, pageIndex);
    }

    /**
     * Opens the feedback dialog; its search click is handled by onFeedbackSubmit.
     */
    @OnClick({4010})
    void showHelp() {
        FeedBackDialogFragment dialog = FeedBackDialogFragment.newInstance();
        dialog.setSearchClickListener(view -> onFeedbackSubmit(dialog, view));
        dialog.show(getChildFragmentManager(), "FeedBackDialogFragment");
    }

    @OnClick({4715})
    void toLogin() {
        NavigationUtils.toLogin(getActivity(), null);
    }

    @Override
    public void onGoodsListLoaded(ArrayList<RecommendGoodsBaseBean> list, final HashMap<String, String> hashMap) {
        loadStatusView.removeStatusViews();
        refreshLayout.finishRefresh();
        ArrayList<RecommendGoodsBaseBean> goodsMarketBeanList = new ArrayList<>();
        for (RecommendGoodsBaseBean bean : list) {
            String tag = "";
            String goodsid = bean.getId();
            if (hashMap != null) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (TextUtils.equals(entry.getKey(), goodsid)) {
                        tag = hashMap.get(entry.getKey());
                        break;
                    }
                }
            }
            String rank_num = bean.getRank_num();
            if (!TextUtils.isEmpty(tag)) {
                bean.setRankDatasLabels(tag);
            } else {
                if (!TextUtils.isEmpty(rank_num) && !TextUtils.equals("0", rank_num)) {
                    bean.setRankDatasLabels(FormatUtils.format("近30天上榜%s次", bean.getRank_num()));
                }
            }
            goodsMarketBeanList.add(bean);
        }
        if (firstLoad) {
            firstLoad = false;
            adapter.setNewData(goodsMarketBeanList);
            recyclerView.postDelayed(() -> scheduleReportVisible(), 100L);
        } else {
            adapter.addData(goodsMarketBeanList);
        }
        showLoadTips(goodsMarketBeanList.size());
        adapter.loadMoreComplete();
    }

    /**
     * Shows the expired-login toast and logs out through the router service when one is found.
     * Finally it shows the failed status view.
     */
    @Override
    public void openLoginPage() {
        Toast.makeText(getActivity(), "登录已过期，请重新登录。", Toast.LENGTH_LONG).show();
        Object userService = RouterRegister.getInstance().getService(IUserService.class.getSimpleName());
        if (userService != null) {
            try {
                IUserService userService2 = (IUserService) userService;
                userService2.logout(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadStatusView.showFailed();
    }

    @SensorsDataInstrumented
    private void onFeedbackSubmit(FeedBackDialogFragment dialog, View view) {
        dialog.dismiss();
        NavigationUtils.openFeedbackPage(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
