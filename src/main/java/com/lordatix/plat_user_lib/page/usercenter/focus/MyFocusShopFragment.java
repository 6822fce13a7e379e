/*
 * Shows two lists of shops from one loadShops call: a horizontal strip of recommended shops in a
 * header that can be closed, and a vertical list of followed shops. Follow and unfollow taps in
 * either list call the presenter with type 0 for the header or 1 for the followed list and record
 * the tapped index; onFollowShopSuccess and onFollowShopFailure use that type to choose which
 * adapter and index to update. Follow, unfollow, avatar and close taps also post a myFollowClick
 * tracking event through EventBus. There is no paging, and each refresh reloads the whole
 * response.
 */
package com.lordatix.plat_user_lib.page.usercenter.focus;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.adapter.RecommendShopAdapter;
import com.lordatix.plat_user_lib.bean.MyFlowShopResponse;
import com.lordatix.plat_user_lib.page.usercenter.adapter.MyFocusShopAdapter;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyFocusShopFragment extends BaseMvpFragment<MyFocusShopPresenter> implements MyFocusShopContract.View {

    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.img_back_top)
    AppCompatImageView imgBackTop;
    @BindView(R2.id.rv_header)
    RecyclerView rvHeader;
    @BindView(R2.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R2.id.img_close)
    AppCompatImageView imgClose;
    @BindView(R2.id.user_header_focus_shop)
    RelativeLayout userHeaderFocusShop;

    /**
     * Feeds the header strip; its rows come only from the recommended list of the response.
     */
    private RecommendShopAdapter recommendShopAdapter;
    private MyFocusShopAdapter followShopAdapter;
    /**
     * Row last tapped in the followed list; recommendSelectedPosition holds the header's. Type 0 in
     * the callbacks means the recommended header and type 1 means the followed list, and the type
     * decides which index and adapter are used.
     */
    private int selectedPosition = -1;
    private int recommendSelectedPosition = -1;

    public static MyFocusShopFragment newInstance() {
        Bundle args = new Bundle();
        MyFocusShopFragment fragment = new MyFocusShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MyFocusShopPresenter createPresenter() {
        return new MyFocusShopPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fg_focus_shop;
    }

    @Override
    protected void initView(View rootView) {
        loadStatusView.setRetryClickListener(this::onRetryClick);
        imgClose.setOnClickListener(this::onCloseClick);
        // Only a refresh listener is set, so the lists never grow by load-more and a refresh is
        // the only way to reload them.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        followShopAdapter = new MyFocusShopAdapter(null);
        rv.setAdapter(followShopAdapter);
        followShopAdapter.setOnItemChildClickListener(this::onFollowChildClick);

        // The header needs its own horizontal layout manager, since a LayoutManager can serve only
        // one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHeader.setLayoutManager(linearLayoutManager);
        recommendShopAdapter = new RecommendShopAdapter(null);
        recommendShopAdapter.setOnItemChildClickListener(this::onRecommendChildClick);
        rvHeader.setAdapter(recommendShopAdapter);
        loadData();
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        loadData();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadData();
    }

    private void onFollowChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_cancel_focus) { //取消关注，或关注
            // The followed list uses type 1, so the callbacks update selectedPosition in
            // followShopAdapter.
            selectedPosition = position;
            if (followShopAdapter.getItem(position).getFollow_status() == 1) {
                cancelFollowShop(followShopAdapter.getItem(position).getSeller_id(), 1);
            } else {
                followShop(followShopAdapter.getItem(position).getSeller_id(), 1);
            }
        } else if (view.getId() == R.id.img_avater) { //选品官头像点击
            // An avatar in the followed list only posts a tracking event carrying the seller id as
            // personid; unlike the header avatar, it opens no page.
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> jsonObject =new HashMap<>();
            jsonObject.put("personid",followShopAdapter.getItem(position).getSeller_id());
            eventBusBean.setObjects(TrackUtil.TrackEvents.createWithParams("myFollowClick","选品官头像",jsonObject));
            EventBus.getDefault().post(eventBusBean);
        }
    }

    private void onRecommendChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Recorded before the view id is checked, so an avatar tap also moves the index the follow
        // callbacks use.
        recommendSelectedPosition = position;
        if (view.getId() == R.id.focus_view) { //关注或取消关注
            if (recommendShopAdapter.getItem(position).getFollow_status() == 1) {
                cancelFollowShop(recommendShopAdapter.getItem(position).getSeller_id(), 0);
            } else {
                followShop(recommendShopAdapter.getItem(position).getSeller_id(), 0);
            }

        } else if (view.getId() == R.id.img_avater) { //打开选品官页面
            String seller_id = recommendShopAdapter.getItem(position).getSeller_id();
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> jsonObject =new HashMap<>();
            jsonObject.put("personid",seller_id);
            eventBusBean.setObjects(TrackUtil.TrackEvents.createWithParams("myFollowClick","选品官头像",jsonObject));
            EventBus.getDefault().post(eventBusBean);
            // The tracking event is posted before the seller page opens.
            NavigationUtils.openSellerPage(getActivity(), seller_id);
        }
    }

    private void loadData() {
        getPresenter().loadShops();

    }

    private void followShop(String id,int type){
        // The tracking event is posted right after the request starts, without waiting for its
        // result, and carries the seller id under shopid.
        getPresenter().followShop(id,type);
        EventBusBean eventBusBean = new EventBusBean(100000);
        Map<String, String> jsonObject =new HashMap<>();
        jsonObject.put("shopid",id);
        eventBusBean.setObjects(TrackUtil.TrackEvents.createWithParams("myFollowClick","关注店铺",jsonObject));
        EventBus.getDefault().post(eventBusBean);
    }
    private void cancelFollowShop(String id,int type){
        // Same pattern as followShop, with a different event label.
        getPresenter().cancelFollowShop(id,type);
        EventBusBean eventBusBean = new EventBusBean(100000);
        Map<String, String> jsonObject =new HashMap<>();
        jsonObject.put("shopid",id);
        eventBusBean.setObjects(TrackUtil.TrackEvents.createWithParams("myFollowClick","取消关注店铺",jsonObject));
        EventBus.getDefault().post(eventBusBean);
    }
    private void close() {
        // Only hides the header; nothing in this class makes it visible again, so it stays hidden
        // after later refreshes.
        userHeaderFocusShop.setVisibility(View.GONE);
        EventBusBean eventBusBean = new EventBusBean(100000);
        eventBusBean.setObjects(TrackUtil.TrackEvents.create("myFollowClick","关闭店铺推荐关注"));
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * 显示加载框
     *
     * @param msg 提示
     */
    @Override
    public void showLoading(String msg) {
        LoadingHelper.show(getActivity(), "");
    }

    /**
     * 显示Toast
     *
     * @param msg 内容
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 展示店铺列表
     */
    @Override
    public void showShopList(MyFlowShopResponse response) {
        refreshLayout.finishRefresh();
        // A non-empty recommended list replaces the header rows; a null or empty one hides the
        // header for good.
        if (response != null && response.getRecommend_shop_list() != null && !response.getRecommend_shop_list().isEmpty()) {
            recommendShopAdapter.setNewData(response.getRecommend_shop_list());
        } else {
            userHeaderFocusShop.setVisibility(View.GONE);
        }

        // An empty followed list clears the rows; a missing one makes no adapter call, so the rows
        // already shown stay as they are.
        if (response != null && response.getFollow_shop_list() != null && !response.getFollow_shop_list().isEmpty()) {
            // Every row of a non-empty followed list is marked as followed before it is shown.
            for (MyFlowShopResponse.FollowShopListBean item : response.getFollow_shop_list()) {
                item.setFollow_status(1);
            }
            followShopAdapter.setNewData(response.getFollow_shop_list());
        } else if (response != null && response.getFollow_shop_list() != null) {
            followShopAdapter.setNewData(response.getFollow_shop_list());
        }
    }

    @Override
    public void onFollowShopSuccess(String id, int type) {
        // Type 0 targets the header strip and type 1 the followed list; any other type changes
        // nothing.
        if (type == 0) {
            recommendShopAdapter.getItem(recommendSelectedPosition).setFollow_status(1);
            recommendShopAdapter.notifyItemChanged(recommendSelectedPosition);
        } else if (type == 1) {
            followShopAdapter.getItem(selectedPosition).setFollow_status(1);
            followShopAdapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onFollowShopFailure(String id, int type) {
        // Mirror of onFollowShopSuccess, setting status 0 on the same row.
        if (type == 0) {
            recommendShopAdapter.getItem(recommendSelectedPosition).setFollow_status(0);
            recommendShopAdapter.notifyItemChanged(recommendSelectedPosition);
        } else if (type == 1) {
            followShopAdapter.getItem(selectedPosition).setFollow_status(0);
            followShopAdapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // With no paging there is no page to roll back; the error view is shown and the refresh
        // spinner stopped.
        loadStatusView.showError();
        refreshLayout.finishRefresh();
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        // Hiding the loader shows the content, which also replaces an error view left by onError.
        loadStatusView.showContent();
        LoadingHelper.dismiss();
    }
    @OnClick(R2.id.img_back_top)
    void toTop(){
        // Scrolls scrollView to its top rather than scrolling rv.
        scrollView.scrollTo(0,0);
    }
}
