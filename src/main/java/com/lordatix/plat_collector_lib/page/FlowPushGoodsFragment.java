/*
 * Shows the goods-bearing messages of one collect group as a list that grows backwards, with each
 * load-more fetching another batch through the presenter and prepending it. initView reads the
 * group id and group from the arguments that newInstance writes, builds the adapter, starts the
 * first fetch and flips the list and refresh layout so the load-more footer sits above the
 * content. The presenter answers through showGoods, which filters the batch, records lastId as the
 * cursor for the next fetch, prepends the rows and scrolls, and onError ends the loading state.
 * Tapping a row opens goods detail with the group attached.
 */
package com.lordatix.plat_collector_lib.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.ColGroupMsgBean;
import com.lordatix.basekit.entity.DdqShareLinkBean;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_collector_lib.R;
import com.lordatix.plat_collector_lib.R2;
import com.lordatix.plat_collector_lib.adapter.FlowGoodsAdapter;
import com.lordatix.plat_collector_lib.page.presenter.FlowPushGoodsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import constants.BundleKeys;
import contract.DdqLiveListContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class FlowPushGoodsFragment extends BaseMvpFragment<FlowPushGoodsPresenter> implements DdqLiveListContract.IView {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.footer)
    ClassicsFooter footer;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String collectionGroupId;
    private FlowGoodsAdapter adapter;
    /**
     * Id of the last goods-bearing message in the most recent non-empty batch, or of the batch's last
     * message when none bears goods. It stays null until showGoods first sets it.
     */
    private String lastId;
    private FocusListBean.CollectGroup group;

    /**
     * The keys read here must match those that newInstance writes; with no arguments both fields
     * stay null and the first fetch goes out with a null group id.
     */
    private void restoreArguments(Bundle bundle) {
        if (bundle != null) {
            FocusListBean.CollectGroup group1 = bundle.getParcelable("group");
            group = group1;
            collectionGroupId = bundle.getString("collection_group_id");
        }
    }

    private void openGoodsDetail(BaseQuickAdapter baseAdapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Reads the goods id from the tapped adapter row; group may have been replaced by
        // setCollectGroup since the arguments were read.
        bundle.putString("gid", adapter.getItem(position).getGoodsid());
        bundle.putParcelable(BundleKeys.COLLECT_GROUP, group);
        NavigationUtils.openGoodsDetail(getActivity(), bundle);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadMoreGoods();
    }

    private void scrollToLast(List<ColGroupMsgBean> list) {
        if(recyclerView!=null){
            recyclerView.scrollToPosition(list.size() - 1);
        }
    }

    private void loadMoreGoods() {
        // Passes lastId as the fourth argument, so each load-more continues from the last batch
        // shown; before any batch arrives it is still null.
        getPresenter().getGroupMsgList(getActivity(), collectionGroupId, "" , lastId);
    }

    public static FlowPushGoodsFragment newInstance(String collection_group_id, FocusListBean.CollectGroup group) {
        Bundle args = new Bundle();
        args.putString("collection_group_id", collection_group_id);
        args.putParcelable("group", group);
        FlowPushGoodsFragment fragment = new FlowPushGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private void loadGoods() {
        // The first fetch passes empty strings in both trailing slots, where loadMoreGoods passes
        // lastId.
        getPresenter().getGroupMsgList(getActivity(), collectionGroupId, "", "");
    }

    /**
     * This and the other empty contract callbacks below are not used by this fragment.
     */
    @Override
    public void onUserInfo(UserInfoResponseEntity msg) {

    }

    @Override
    public void onGroupInfo(FocusListBean.CollectGroup list) {

    }

    @Override
    protected FlowPushGoodsPresenter createPresenter() {
        return new FlowPushGoodsPresenter();
    }

    @Override
    public void onShareLink(DdqShareLinkBean link) {

    }

    @Override
    public void onShareText(String text) {

    }

    @Override
    public void setCollectGroup(FocusListBean.CollectGroup group) {
        this.group = group;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.collector_fg_group_goods;
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onPrivilege(PrivilegeBean data) {

    }

    @Override
    public void onFocusResult(boolean isFocus) {

    }

    @Override
    public void showGoods(List<ColGroupMsgBean> list) {
        // A null or empty batch ends paging: the footer shows no more data and lastId keeps its
        // old value.
        if(list==null||list.isEmpty()){
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Example: for messages m1..m5 where only m2 and m4 carry goods, allList is [m2, m4] and
        // lastId becomes m4's id; if none carried goods, lastId would be m5's id.
        List<ColGroupMsgBean> allList=new ArrayList<>();
        for (ColGroupMsgBean bean : list) {
            if(bean.getGoods_info()!=null){
                allList.add(bean);
            }
        }
        if(!allList.isEmpty()){
            lastId=allList.get(allList.size()-1).getId();
        } else {
            lastId=list.get(list.size()-1).getId();
        }
        // The reversal changes the caller's list in place; in the example newList becomes [m4,
        // m2], which is inserted at position 0, before the rows already shown.
        Collections.reverse(list);
        List<ColGroupMsgBean> newList=new ArrayList<>();
        for (ColGroupMsgBean bean : list) {
            if(bean.getGoods_info()!=null){
                newList.add(bean);
            }
        }
        adapter.addData(0, newList);
        refreshLayout.finishLoadMore();

        // Posted so that the scroll runs after the new rows are laid out; newList is the same size
        // as allList, so the position is the last row of the inserted block, position 1 in the
        // example.
        recyclerView.post(() -> scrollToLast(allList));
    }

    @Override
    public void onError(Throwable t) {
        // finishLoadMore(false) ends the footer's loading state as a failure.
        adapter.setUpFetchEnable(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    protected void initView(View rootView) {
        // The arguments are read and the adapter is created before loadGoods, so collectionGroupId
        // is set for the request and showGoods finds an adapter.
        restoreArguments(getArguments());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FlowGoodsAdapter(null);
        recyclerView.setAdapter(adapter);
        loadGoods();
        adapter.setOnItemClickListener(this::openGoodsDetail);
        footer.findViewById(ClassicsFooter.ID_IMAGE_ARROW).setScaleY(-1F);
        // The refresh layout is flipped too (below), so the list is drawn upright, the newest item at
        // the bottom and the footer that loads older ones at the top.
        recyclerView.setScaleY(-1F);
        // Only load-more is used: pull-to-refresh is off, and auto load-more fetches as the list
        // reaches the footer end.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.getLayout().setScaleY(-1F);
        // The list is drawn flipped, so the boundary checks are swapped.
        refreshLayout.setScrollBoundaryDecider(new SimpleBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }
}
