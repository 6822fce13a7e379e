/*
 * Shows one ranking stage as a single-page list inside GroupRankFragment's pager. The stage id,
 * its name and the user id come from the arguments set in newInstance. The presenter fetches the
 * data when the page is visible with an empty list, on pull to refresh, and on retry. Each result
 * replaces the adapter's data, is kept in rankBeans for the parent's share button, and is
 * announced over EventBus with code 98001. The back-to-top button belongs to the parent, and this
 * page toggles it from its own scroll position.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.GroupRankBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.mvp.BaseMvpLazyFragment;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.ListUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.usercenter.adapter.GroupRankAdapter;
import com.lordatix.plat_user_lib.page.usercenter.presenter.GroupRankListPresenter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import contract.GroupRankListContract;

public class GroupRankListFragment extends BaseMvpLazyFragment<GroupRankListPresenter> implements GroupRankListContract.View {

    @BindView(4608)
    RecyclerView recyclerView;
    @BindView(4619)
    SmartRefreshLayout refreshLayout;
    @BindView(4384)
    LoadStatusView loadStatusView;

    private String stageType;
    private String stageTypeName;
    private GroupRankAdapter adapter;
    /**
     * Read by the parent when sharing. It is replaced by a new list on every result and is never
     * null.
     */
    private List<GroupRankBean> rankBeans = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private String userId = "";
    /**
     * Set in initView. This page must be a child of GroupRankFragment: the cast fails otherwise,
     * and getBackTopView depends on it.
     */
    private GroupRankFragment parentFragment;

    public List<GroupRankBean> getRankBeans() {
        return rankBeans;
    }

    @Override
    public void showLoading(String msg) {
        if (loadStatusView != null) {
            loadStatusView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.removeStatusViews();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    protected GroupRankListPresenter createPresenter() {
        return new GroupRankListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragemnt_rank_list;
    }

    @Override
    protected void initView(View view) {
        parentFragment = (GroupRankFragment) getParentFragment();

        Bundle args = getArguments();
        if (args != null) {
            stageType = args.getString("stageType");
            stageTypeName = args.getString("stageTypeName");
            userId = args.getString("userId");
        }

        setupRecyclerView();
        // 初始化完成后触发懒加载
        isLazyEnabled = true;
        // Called here as well as on visibility changes, so a page that is already visible when its
        // view is built loads right away.
        lazyLoad();
    }

    private void setupRecyclerView() {
        loadStatusView.setBackgroundColor(getActivity().getApplicationContext().getResources().getColor(R.color.b_18));

        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new GroupRankAdapter(stageType,null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Lets the empty layout show together with any header, so an empty ranking still displays
        // it.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(com.lordatix.uikit.R.layout.global_empty_view_wrap, null));

        setupListeners();
    }

    private void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    List<GroupRankBean> data = adapter.getData();
                    if (!data.isEmpty() && firstVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                        data.size();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll so the shared button follows this page's position.
                updateBackTopVisibility();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the row's base view navigate. JSONObject.put declares
                // JSONException, so tracking and navigation share one try block, and a failure
                // skips both.
                if (view.getId() == R.id.rank_item_base) {
                    try {
                        GroupRankBean item = (GroupRankBean) GroupRankListFragment.this.adapter.getItem(position);
                        String goodsId = item.getId();
                        JSONObject properties = new JSONObject();
                        properties.put("topname", stageTypeName);
                        properties.put("gid", goodsId);
                        TrackUtil.TrackEvents.track("topPageClick", "点击商品", properties);
                        // The detail page receives the rank type derived from stageType.
                        NavigationUtils.openGoodsDetail(getActivity(), goodsId, "", getRankType());
                    } catch (Exception e) {

                    }

                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh and the retry button both go through setData.
                setData();
            }
        });

        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Maps stage "1" to "top_all" and every other stage to "top_sell". stageType must be non-null,
     * because switching on a null String throws.
     */
    private String getRankType() {
        switch (stageType) {
            case "1":
                return "top_all";
            default:
                return "top_sell";
        }
    }

    public static GroupRankListFragment newInstance(String stageType, String stageTypeName, String userId) {
        Bundle args = new Bundle();
        GroupRankListFragment fragment = new GroupRankListFragment();
        args.putString("stageType", stageType);
        args.putString("stageTypeName", stageTypeName);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the button once the last visible row index exceeds 10: an index of 11 shows it, 10
     * hides it. Since the button is shared, its click scrolls the list of whichever page last made
     * it visible.
     */
    private void updateBackTopVisibility() {
        if (layoutManager.findLastVisibleItemPosition() > 10) {
            getBackTopView().setVisibility(View.VISIBLE);
            getBackTopView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    recyclerView.scrollToPosition(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            getBackTopView().setVisibility(View.GONE);
        }
    }

    /**
     * The loading view appears only when the list is empty, so a pull to refresh over existing
     * items keeps them on screen. No request is made without a parent fragment.
     */
    private void setData() {
        if (adapter != null && adapter.getData().isEmpty()) {
            showLoading("");
        }

        if (parentFragment != null) {
            getPresenter().loadRankList(getActivity(), stageType, userId);
        }
    }

    /**
     * Switches this page to another stage and reloads; the old items stay until the result
     * replaces them.
     */
    public void updateStage(String stageType, String stageTypeName) {
        this.stageType = stageType;
        this.stageTypeName = stageTypeName;
        getPresenter().loadRankList(getActivity().getApplicationContext(), stageType, userId);
    }

    @Override
    public void onError(Throwable throwable) {
        loadStatusView.showFailed();
    }

    @Override
    public void onRankBeansLoaded(List<GroupRankBean> beans) {
        // Every result posts this event: false when goods arrived, true when none did. The parent
        // turns this into showing or hiding its share button.
        EventBusBean eventBusBean = new EventBusBean(98001);
        if (beans != null && beans.size() > 0) {
            // The adapter gets deep copies, while rankBeans keeps its own list of the received
            // items for the parent's share. A null or empty result clears both.
            List<GroupRankBean> deepCopies = ListUtils.deepCopy(beans);
            rankBeans = new ArrayList<>(beans);
            adapter.setNewData(deepCopies);
            // Marks the end of the list, so the adapter asks for no further page after a result.
            adapter.loadMoreEnd();
            eventBusBean.setBoolValue(false);
        } else {
            rankBeans = new ArrayList<>();
            adapter.setNewData(new ArrayList<GroupRankBean>());
            eventBusBean.setBoolValue(true);
        }
        EventBus.getDefault().post(eventBusBean);
    }

    public AppCompatImageView getBackTopView() {
        return parentFragment.getImgBackTop();
    }

    @Override
    protected void lazyLoad() {
        // Loads only after initView has enabled it, while the page is visible and its list is
        // still empty, so revisiting a filled page does not fetch again.
        if (isLazyEnabled && isVisibleToUser) {
            if (adapter != null && adapter.getData().isEmpty()) {
                setData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogger.log("RankCategory", hidden + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("RankCategory", "onResume");
    }

    @Override
    protected void onVisible() {
        // The back-to-top button is shared by all pages, so it is reset to this page's scroll
        // position whenever this page becomes visible.
        super.onVisible();
        AppLogger.log("RankCategory", "onVisible");
        updateBackTopVisibility();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        AppLogger.log("RankCategory", "onInvisible");
    }
}
