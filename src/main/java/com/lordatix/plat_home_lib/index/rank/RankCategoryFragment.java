/*
 * Shows one ranked goods list for a rank stage and category inside a parent RankStageFragment,
 * loads it through a presenter, and reports views and clicks for analytics. initView reads the
 * arguments built by newInstance, sets up the list and arms lazyLoad, which onResume calls. The
 * first load runs only when the list is empty and a category id exists. setData and setCategory
 * pick one of three presenter requests from the stage type, and the presenter answers through the
 * on...Loaded callbacks, which filter the goods and replace the adapter data.
 */
package com.lordatix.plat_home_lib.index.rank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.RankStageBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.mvp.BaseMvpLazyFragment;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.GoodsCacheManager;
import com.lordatix.basekit.utinity.GoodsListUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.PreferenceUtils;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.adapter.RankGoodsAdapter;
import com.lordatix.plat_home_lib.index.rank.presenter.DdqLiveListContract;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import constants.BundleKeys;

import contract.RankCategoryContract;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import analytics.SensorsCommonProps;

public class RankCategoryFragment extends BaseMvpLazyFragment<DdqLiveListContract> implements RankCategoryContract.IView {

    @BindView(R.id.rc_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The three bound views are filled by RankCategoryFragment_ViewBinding and set back to null on
     * unbind, which is why the status methods below check for null.
     */
    @BindView(R.id.load_status_view)
    LoadStatusView loadStatusView;

    private LinearLayoutManager layoutManager;

    /**
     * Copy of the last non-empty filtered list delivered by the presenter; an empty result leaves
     * the previous copy in place.
     */
    private List<BaseGoodsBean> goodsList = new ArrayList<>();
    private String stageTypeName; // 排行榜名称 如：实时销量榜
    private GoodsCategoryBean category; // 类目bean
    private String categoryId;  // 类目ID
    private String stageType; // 排行榜类型 如：2h、today
    private String oldTypeFlag; // 老排行接口参数
    /**
     * Enclosing fragment, read in initView; setData sends no request when it is null, and
     * getBackTopView reads the back-to-top icon from it.
     */
    private RankStageFragment parentStage;

    private RankGoodsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragemnt_index_rank_category;
    }

    @Override
    protected void initView(View v) {
        // The cast requires the parent to be a RankStageFragment or null; any other parent type
        // throws ClassCastException here.
        parentStage = (RankStageFragment) getParentFragment();
        Bundle bundle = getArguments();
        if (bundle != null) {
            stageType = bundle.getString("stageType");
            stageTypeName = bundle.getString("stageTypeName");
            category = bundle.getParcelable(BundleKeys.CATEGORY);
            if (category != null) {
                categoryId = category.getId();
            }
        }
        // 设置界面
        initRecyclerView();
        // Set last, after the list and listeners exist, so a lazyLoad from onResume can reach
        // setData only once the adapter is ready.
        isLazyEnabled = true;
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        loadStatusView.setBackgroundColor(getActivity().getApplicationContext().getResources().getColor(R.color.b_18));
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // stageType must already be read from the arguments here, because the adapter receives it
        // at construction; a missing argument bundle leaves it null.
        adapter = new RankGoodsAdapter(stageType, null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        bindListeners();
    }

    private void bindListeners() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only when scrolling stops, so items that flash past during
                // a fling are not counted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    List temp = adapter.getData();
                    // The guards keep subList in range: both ends must be real positions and the
                    // last must be below the data size. For example, first 3 and last 7 over 20
                    // items reports subList(3, 8), which is five goods.
                    if (!temp.isEmpty() && firstPosition != RecyclerView.NO_POSITION && lastPosition != RecyclerView.NO_POSITION && lastPosition < temp.size()) {
                        reportExposure(temp.subList(firstPosition, lastPosition + 1), "榜单", "view");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so the back-to-top icon follows the current position.
                updateBackTopVisibility();
            }
        });
        // 加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);
        // item 的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the rank_item_base child open a product; other child views passed
                // in by the adapter are ignored here.
                if (view.getId() == R.id.rank_item_base) {
                    try {
                        String gId = ((BaseGoodsBean) RankCategoryFragment.this.adapter.getItem(position)).getId();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("topname", stageTypeName);
                        jsonObject.put("seconTopname", category != null ? category.getName() : null);
                        jsonObject.put("cid", categoryId);
                        jsonObject.put("gid", gId);
                        TrackUtil.TrackEvents.track("topPageClick", "点击商品", jsonObject);
                        // Maps the displayed rank name to an analytics page path; a null or
                        // unknown name gives an empty path.
                        String sensorsRankName = stageTypeName != null ? stageTypeName : "";
                        switch (sensorsRankName) {
                            case "实时销量榜":
                                sensorsRankName = "rank/realtimerank";
                                break;
                            case "全天销量榜":
                                sensorsRankName = "rank/alldayrank";
                                break;
                            case "定制榜单":
                                sensorsRankName = "rank/customrank";
                                break;

                            default:
                                sensorsRankName = "";
                                break;
                        }
                        TrackUtil.setLastClickPath(sensorsRankName);
                        // getRankKey tells the detail page which rank list the product was opened
                        // from.
                        NavigationUtils.openGoodsDetail(getActivity(), gId, "", getRankKey());
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Pull-to-refresh and the retry button on the failure view both rerun the same request
        // path as the first load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                setData();
            }
        });
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
            }
        });
    }

    /**
     * Derives the source key passed to the goods detail page: "today" gives "top_all", "2h" gives
     * "top_sell", and any other stage uses the category name, or the rank key prefix plus the
     * stage name when there is no category.
     */
    private String getRankKey() {
        String rankKey = "";
        switch (stageType) {
            case "today":
                rankKey = "top_all";
                break;

            case "2h":
                rankKey = "top_sell";
                break;
            default:
                if (category == null)
                    rankKey = BundleKeys.RANK_KEY_PREFIX + stageTypeName;
                else
                    rankKey = category.getName();
                break;
        }
        return rankKey;
    }

    /**
     * Packs the stage and category into the arguments so initView can read them back, including
     * when Android recreates the fragment.
     */
    public static RankCategoryFragment newInstance(String stageType, String stageName, GoodsCategoryBean category) {
        Bundle args;
        RankCategoryFragment fragment = new RankCategoryFragment();
        args = new Bundle();
        args.putString("stageType", stageType);
        args.putString("stageTypeName", stageName);
        args.putParcelable(BundleKeys.CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    private void setData() {
        // The full-screen loading view appears only for an empty list, so a pull-to-refresh over
        // existing goods keeps them visible while reloading.
        if (adapter != null && adapter.getData().isEmpty()) {
            showLoading("");
        }
        if (parentStage != null) {
            // User info is requested through the parent presenter whenever the market cache is
            // null or empty.
            if (GoodsCacheManager.getInstance().getMarkets() == null || GoodsCacheManager.getInstance().getMarkets().isEmpty()) {
                parentStage.getPresenter().requestUserInfo(getActivity());
            }
            // There are three request paths by stage type: ranking-list stages, old-style stages
            // with a flag that is "1" only for "2h_new", and the category rank list for everything
            // else.
            if (RankStageBean.isRankingListType(stageType)) {
                // 请求数据
                getPresenter().getRankingList(getActivity(), categoryId, stageType);
            } else if (RankStageBean.isOldType(stageType)) {
                oldTypeFlag = "0";
                if ("2h_new".equals(stageType))
                    oldTypeFlag = "1";
                getPresenter().getOldRankList(getActivity(), stageType, categoryId, oldTypeFlag);
            } else
                // 请求数据
                getPresenter().getCategoryRankList(getActivity(), categoryId);
        }
    }

    private void noOp() {

    }

    /**
     * Ids of goods already reported during this fragment's lifetime, used as a set; each id is
     * sent at most once, however often it scrolls back into view.
     */
    private Map<String, String> exposedIds = new HashMap<>();

    /**
     * 上报埋点信息，在滑动停止时调用，列表内的数据是可见范围内的
     *
     * @param list
     * @param eventName
     * @param eventType
     */
    private synchronized void reportExposure(List<BaseGoodsBean> list, String eventName, String eventType) {
        // An event is posted for any non-empty list, even when every item was reported before and
        // the array ends up empty.
        if (list != null && !list.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (RecommendGoodsBaseBean recommendGoodsBaseBean : list) {
                if (!exposedIds.containsKey(recommendGoodsBaseBean.getId())) {
                    exposedIds.put(recommendGoodsBaseBean.getId(), "");
                    jsonArray.put(buildEventJson(eventType, eventName, recommendGoodsBaseBean));
                }
            }
            // The collected array is posted on the default EventBus rather than sent from this
            // class.
            EventBusBean eventBusBean = new EventBusBean(100002);
            eventBusBean.setObjects(jsonArray);
            EventBus.getDefault().post(eventBusBean);
        }
    }

    private void updateBackTopVisibility() {
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // Index 10 is the eleventh row, so the icon shows once index 11 or later is on screen;
        // NO_POSITION (-1) on an empty list hides it.
        if (lastPosition > 10) {
            getBackTopView().setVisibility(View.VISIBLE);
            // A new listener is set on each qualifying scroll step; it jumps straight to the first
            // row without animating.
            getBackTopView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.scrollToPosition(0);
                }
            });
        } else {
            getBackTopView().setVisibility(View.GONE);
        }
    }

    private JSONObject buildEventJson(String eventType, String eventName, RecommendGoodsBaseBean goodsBaseBean) {
        // Starts from the shared Sensors common properties and then adds the goods ids and event
        // labels; the tag array is added only when the goods has at least one tag id.
        JSONObject jsonObject = SensorsCommonProps.addCommonProps(new JSONObject(), getActivity());
        try {
            jsonObject.put("gid", goodsBaseBean.getId());
            jsonObject.put("goodsid", goodsBaseBean.getGoodsid());
            jsonObject.put("eventname", eventName);
            jsonObject.put("eventtype", eventType);
            JSONArray array = new JSONArray();
            if (goodsBaseBean.getTag_id() != null && !goodsBaseBean.getTag_id().isEmpty()) {
                for (Integer tag : goodsBaseBean.getTag_id()) {
                    array.put(tag);
                }
                jsonObject.put("tag", array);
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    protected DdqLiveListContract createPresenter() {
        return new DdqLiveListContract();
    }

    @Override
    public void showLoading(String url) {
        if (loadStatusView != null)
            loadStatusView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        // Also ends a pull-to-refresh, so the same call finishes both the first load and later
        // refreshes.
        if (loadStatusView != null)
            loadStatusView.removeStatusViews();
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    @Override
    public void onError(Throwable e) {
        if (loadStatusView != null)
            loadStatusView.showFailed();
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(toast);
    }

    @Override
    public void onGoodsLoaded(List<BaseGoodsBean> goodsBeans) {
        // 刷新
        if (goodsBeans != null && goodsBeans.size() > 0) {
            // Goods are filtered before display; the adapter gets the filtered list and goodsList
            // gets a separate copy. loadMoreEnd marks the list as having no more pages to load.
            List currentDatas = GoodsListUtil.filterGoods(goodsBeans);
            goodsList = new ArrayList<>(currentDatas);
            adapter.setNewData(currentDatas);
            adapter.loadMoreEnd();
        } else {
            // A null or empty result shows the empty state but leaves any goods already in the
            // adapter untouched.
            loadStatusView.empty();
        }
    }


    @Override
    public void onRankGoodsLoaded(List<BaseGoodsBean> goodsBeans) {
        // 刷新
        if (goodsBeans != null && goodsBeans.size() > 0) {
            // Same filter, replace and end-of-list handling as onGoodsLoaded.
            List currentDatas = GoodsListUtil.filterGoods(goodsBeans);
            goodsList = new ArrayList<>(currentDatas);
            adapter.setNewData(currentDatas);
            adapter.loadMoreEnd();
        } else {
            loadStatusView.empty();
        }
    }

    @Override
    public void onStageGoodsLoaded(List<BaseGoodsBean> goodsBeans) {
        // 刷新
        if (goodsBeans != null && goodsBeans.size() > 0) {
            // Same filter, replace and end-of-list handling as onGoodsLoaded.
            List currentDatas = GoodsListUtil.filterGoods(goodsBeans);
            goodsList = new ArrayList<>(currentDatas);
            adapter.setNewData(currentDatas);
            adapter.loadMoreEnd();
        } else {
            loadStatusView.empty();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        AppLogger.log("RankCategory","onInvisible");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.log("RankCategory","onVisible");
        // The back-to-top icon belongs to the parent, so it is recalculated for this page's scroll
        // position whenever this page becomes visible.
        updateBackTopVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogger.log("RankCategory","" + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("RankCategory","onResume");
        // Each resume tries the lazy first load; lazyLoad decides whether anything actually
        // happens.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isLazyEnabled) {
            return;
        }
        AppLogger.log("RankCategory","lazyLoad");

        // Loads only when the list is empty and a category id is known, then clears the flag so
        // later resumes do not fetch again. Without a category id nothing loads and the flag stays
        // set for the next resume.
        if (adapter != null && adapter.getData().isEmpty() && !TextUtils.isEmpty(categoryId)) {
            setData();
            isLazyEnabled = false;
        }
    }

    /**
     * Switches this page to another stage and category and requests at once, without the loading
     * view. A null category keeps the previous categoryId. Unlike setData, a "list_hidden"
     * preference of "1" also sets the old-type flag to "1".
     */
    public void setCategory(String stageType, String stageTypeName, GoodsCategoryBean category) {
        this.stageType = stageType;
        this.stageTypeName = stageTypeName;
        this.category = category;
        if (category != null)
            this.categoryId = category.getId();
        if (RankStageBean.isRankingListType(stageType)) {
            getPresenter().getRankingList(getActivity(), categoryId, stageType);
        } else if (RankStageBean.isOldType(stageType)) {
            oldTypeFlag = "0";
            if (PreferenceUtils.getString(getContext(), "list_hidden").equals("1")) {
                oldTypeFlag = "1";
            }
            if ("2h_new".equals(stageType))
                oldTypeFlag = "1";
            getPresenter().getOldRankList(getActivity().getApplicationContext(), stageType, categoryId, oldTypeFlag);
        } else
            getPresenter().getCategoryRankList(getActivity(), categoryId);
    }

    public AppCompatImageView getBackTopView() {
        // The icon belongs to the parent stage fragment, so every category page under one stage
        // shows and hides the same view.
        return parentStage.getParentTabIcon();

    }
}
