/*
 * Shows a paged list of TljListBean entries for the type passed in the arguments, with
 * pull-to-refresh, load-more, share and stop-send actions. refresh resets paging and requestList
 * sends pageSize and currentPage to the presenter; showTljList then replaces or appends rows and
 * decides whether another page can follow. The fragment registers on EventBus in initView and
 * unregisters in onDestroyView, and an event with code 70004 reloads from page 1. The stop control
 * either fetches goods info, answered by showRecommendGoods, or asks for confirmation and stops
 * sending, answered by onItemRemoved.
 */
package com.lordatix.plat_user_lib.page.personal.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.entity.TljListBean;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.utinity.ShareUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.lib_share.ShareHelper;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.adapter.TljListAdapter;
import com.lordatix.plat_user_lib.dialog.StopSendTljDialog;
import com.lordatix.plat_user_lib.page.personal.presenter.UserMyTljPresenter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import constants.BundleKeys;

import contract.UserMyTljContract;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class UserMyTljFragment extends BaseMvpFragment<UserMyTljPresenter> implements UserMyTljContract.IView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.load_status_view)
    LoadStatusView loadStatusView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private TljListAdapter adapter;

    /**
     * Sent as the page size and also used as the threshold in showTljList: a page with fewer rows
     * than this is treated as the last.
     */
    private int pageSize = 10;
    private int firstPage = 1;
    /**
     * Set to 1 by refresh and increased only after a full page is shown, so it names the next page
     * to request.
     */
    private int currentPage;
    /**
     * True until a page with rows arrives after a refresh; chooses setNewData, which replaces
     * rows, over addData, which appends.
     */
    private boolean isFirstLoad = true;
    private String type;
    /**
     * Taken from the latest response's getTpl and handed to the share page; it stays null until a
     * response with data arrives.
     */
    private String template;
    private String itemId = "";

    private void readArguments() {
        Bundle extras = getArguments();
        // Without arguments type stays null.
        if (extras != null) type = extras.getString(BundleKeys.KEY_TYPE);
    }

    public static UserMyTljFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.KEY_TYPE, type);
        UserMyTljFragment fragment = new UserMyTljFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestList() {
        // Numbers go out as strings, for example "10" and "1" for the first page.
        getPresenter().requestTljList(getActivity(), type, pageSize + "", currentPage + "");
    }

    private void refresh() {
        // The loading state is cleared by showTljList or replaced by the failed view in onError.
        loadStatusView.showLoading();
        isFirstLoad = true;
        currentPage = 1;
        requestList();
    }

    private void loadMore() {
        // No increment here: showTljList already advanced currentPage after the last full page.
        requestList();
    }

    @Override
    protected UserMyTljPresenter createPresenter() {
        return new UserMyTljPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_my_tlj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the guarded registration in initView so the subscriber is removed when the
        // view goes away.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        loadStatusView.showFailed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean eventBusBean) {
        if (null == eventBusBean) {
            return;
        }
        switch (eventBusBean.getCode()) {
            // Any other code is ignored.
            case 70004:
                refresh();
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // The guard stops a recreated view from registering the same fragment twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Must run before the adapter is built, because TljListAdapter receives type.
        readArguments();
        loadStatusView.setEmptyStyle(R.mipmap.icon_status_blank, "还没有相关数据哦~~");
        loadStatusView.setRetryClickListener(this::onRetryClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts without data; the first page fills it through setNewData.
        adapter = new TljListAdapter(null, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setOnItemChildClickListener(this::onChildClick);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refresh();
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        // Retry repeats the request for the current page without resetting paging.
        requestList();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.img_share) {
            shareItem(this.adapter.getItem(position));
        } else if (view.getId() == R.id.stop_send_layout) {
            // For type "3" the stop control looks up the item's goods info instead of stopping;
            // other types go through a confirmation dialog first.
            if (type.equals("3")) {
                itemId = this.adapter.getItem(position).getItem_id();
                getPresenter().requestGoodsInfo(getContext(),itemId);
            } else {
                // The callback captures the tapped position, which the presenter later hands back
                // to onItemRemoved.
                new StopSendTljDialog(() -> stopSendTlj(position)).show(getChildFragmentManager(), "StopSendTljDialog");
            }
        }
    }

    private void stopSendTlj(int position) {
        getPresenter().stopSendTlj(getContext(),position,this.adapter.getItem(position).getId());
    }

    private void shareItem(TljListBean.DataBean dataBean) {
        NavigationUtils.toTljShare(template,dataBean,dataBean.getItem_id());
    }

    private void shareByPlatform(int platform, String url) {
        // Platform 4 shares the url as plain text; every other value goes through ShareHelper,
        // where only an error reaches the user as a toast.
        if (platform == 4) {
            ShareUtil.shareText(getActivity(), url);
        } else {
            ShareHelper.getInstance().share(getActivity(), platform, url, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Toast.makeText(getActivity(), throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
        }
    }
    @Override
    public void showTljList(TljListBean data) {
        loadStatusView.removeStatusViews();
        refreshLayout.finishRefresh();
        // With pageSize 10: page 1 returns 10 rows, so they replace the list, currentPage becomes
        // 2 and more can load; page 2 returns 4 rows, so they are appended, loading ends and
        // currentPage stays 2.
        if (data!=null) {
            template=data.getTpl();
            List<TljListBean.DataBean> list = data.getData();
            if (list == null || list.size() == 0) {
                // An empty answer on the first page shows the empty view; on a later page it only
                // ends load-more.
                if (currentPage == firstPage) {
                    adapter.loadMoreEnd();
                    loadStatusView.showEmptyView();
                } else {
                    adapter.loadMoreEnd();
                }
                return;
            } else if (list.size() < pageSize) {
                if (isFirstLoad) {
                    adapter.setNewData(list);
                    isFirstLoad=false;
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreEnd();
                return;
            }
            if (isFirstLoad) {
                isFirstLoad = false;
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // Advanced only after a full page, so the next loadMore asks for the following page.
            currentPage++;
            adapter.loadMoreComplete();
        } else {
            // A null response is handled like an empty list.
            if (currentPage == firstPage) {
                adapter.loadMoreEnd();
                loadStatusView.showEmptyView();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(getActivity().getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRecommendGoods(RecommendGoodsBaseBean baseBean) {
        NavigationUtils.toGoodsDetail((Activity) getContext(), false,new GoodsDetailsEntity(baseBean));
    }

    @Override
    public void onItemRemoved(int position) {
        // Removes the row from the adapter's backing list and redraws all rows; once the last row
        // is gone the empty view appears.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.getData().isEmpty()) {
            loadStatusView.showEmptyView();
        }
    }
}
