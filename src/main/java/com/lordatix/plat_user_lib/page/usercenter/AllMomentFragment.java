/*
 * Shows one user's social moments as a paged list with pull-to-refresh and load-more, and handles
 * taps on the cards. initView wires the adapter and refresh listeners, lazyLoad starts the first
 * fetch, and each fetch goes through loadMoments to the presenter. The presenter answers through
 * the UserCenterContract.IView callbacks: showSocialList, onError and the follow and focus success
 * methods. pageNo is shared by the refresh handlers, the sort buttons and those callbacks, so it
 * must be set before loadMoments runs. Follow and focus results update matching rows in place, and
 * group focus changes are also posted on EventBus.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.FocusListBean.Social;
import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.basekit.mvp.BaseApplication;
import com.lordatix.basekit.mvp.LazyLoadByJavaFragment;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.adapter.DynamicMutiAdapter;
import com.lordatix.plat_user_lib.bean.DynamicMutiEntity;
import com.lordatix.plat_user_lib.bean.EventToTop;
import com.lordatix.plat_user_lib.page.usercenter.presenter.UserCenterPresenter;
import com.lordatix.routerkit.component.ICloudService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.LoadingHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import constants.BundleKeys;
import contract.UserCenterContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMomentFragment extends LazyLoadByJavaFragment<UserCenterPresenter> implements UserCenterContract.IView {
    /**
     * Content filter read from the arguments. "4" turns on the sort header and the sort parameter,
     * "3" gives every row view type 100, and the value is also matched against EventToTop
     * messages.
     */
    private String type = "";
    private String userId;
    @BindView(R2.id.recyclerView)
    RecyclerView rv;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DynamicMutiAdapter adapter;
    private String token;
    /**
     * One-based page number of the next request. Refresh and both sort buttons reset it to 1,
     * load-more raises it before fetching, and onError lowers it again after a failed load-more.
     */
    private int pageNo = 1;
    /**
     * Selects the sort value sent for type "4" and which header label is highlighted when the
     * header is built.
     */
    private boolean majorSort = true;

    /**
     * @param collectType 筛选内容类型
     */
    public static AllMomentFragment newInstance(String userId, String collectType) {
        Bundle b = new Bundle();
        b.putString("userId", userId);
        b.putString("type", collectType);
        AllMomentFragment f = new AllMomentFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initView(View view) {
        readArguments(getArguments());
        UserManager userManager = UserManager.getInstance();
        // The token is read here and read again before every follow and unfollow call from this
        // fragment.
        token = userManager.getUserInfo().getToken();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows are appended only in showSocialList.
        adapter = new DynamicMutiAdapter(null);
        // Lets the header stay visible while the empty view is shown, so the sort header survives
        // an empty page.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(com.lordatix.uikit.R.layout.global_empty_view_wrap, null));
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> onItemChildClick(adapter1, view1, position));
        adapter.setOnItemClickListener((adapter12, view12, position) -> onItemLongClick(adapter12, view12, position));
        rv.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(_refreshLayout -> onLoadMore(_refreshLayout));
        refreshLayout.setOnRefreshListener(_refreshLayout -> onRefresh(_refreshLayout));

        // Only type "4" gets the sort header; for other types any header is removed.
        if (TextUtils.equals("4", type)) {
            initSortHeader();
        } else {
            adapter.removeAllHeaderView();
        }
    }

    private void initSortHeader() {
        // Clearing the headers first leaves the count at zero, so exactly one sort header is added
        // and repeated calls never stack headers.
        adapter.removeAllHeaderView();
        if (adapter != null && adapter.getHeaderLayoutCount() == 0) {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.layoyt_uc_fangdan_header, null);
            final AppCompatTextView m = header.findViewById(R.id.tv_major_sort);
            final AppCompatTextView n = header.findViewById(R.id.tv_newest_sort);

            // The highlighted label follows majorSort, so a rebuilt header matches the sort
            // already in use.
            if (majorSort) {
                m.setTextColor(Color.parseColor("#0061E3"));
                n.setTextColor(Color.parseColor("#17233D"));
            } else {
                n.setTextColor(Color.parseColor("#0061E3"));
                m.setTextColor(Color.parseColor("#17233D"));
            }
            m.setOnClickListener(v -> sortByMajor(m, n, v));
            n.setOnClickListener(v -> sortByNewest(n, m, v));
            adapter.addHeaderView(header);
        }
    }


    private void readArguments(Bundle bundle) {
        userId = bundle.getString("userId");
        type = bundle.getString("type");
    }

    private static void onItemLongClick(BaseQuickAdapter adapter1, View view, int position) {

    }

    /**
     * A pull-down always restarts from page 1, and showSocialList then replaces the list instead
     * of appending.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadMoments();
    }


    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; if it fails, onError rolls it back, so the same
        // page is asked for again next time.
        pageNo++;
        loadMoments();
    }

    @SensorsDataInstrumented
    private void sortByMajor(AppCompatTextView m, AppCompatTextView n, View v) {
        // majorSort must be set before autoRefresh, because autoRefresh runs onRefresh, which
        // calls loadMoments and reads majorSort to send sort "1".
        majorSort = true;
        pageNo = 1;
        refreshLayout.autoRefresh();
        m.setTextColor(Color.parseColor("#0061E3"));
        n.setTextColor(Color.parseColor("#17233D"));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void sortByNewest(AppCompatTextView n, AppCompatTextView m, View v) {
        // Same flow as sortByMajor, except that loadMoments then sends sort "2".
        majorSort = false;
        pageNo = 1;
        refreshLayout.autoRefresh();
        n.setTextColor(Color.parseColor("#0061E3"));
        m.setTextColor(Color.parseColor("#17233D"));

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Dispatches on the id of the tapped child view, and each branch reads the row at position.
     * The follow, follow-push and group-focus taps require login and go to toLogin otherwise.
     */
    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        if (view.getId() == R.id.focus_view) {
            UserManager userManager = UserManager.getInstance();
            if (!userManager.isLogin()) {
                toLogin();
            } else {
                Social item = adapter.getItem(position).getBean();
                token = userManager.getUserInfo().getToken();
                // Status 1 means the user is already followed, so the tap unfollows. The presenter
                // reports back through onFollowSuccess or onUnfollowSuccess.
                if (item.getFollow_status() == 1) {
                    getPresenter().unfollowUser(token, item.getUid());
                } else {
                    getPresenter().followUser(token, item.getUid(), "1", "");
                }
            }
        } else if (view.getId() == R.id.layout_goods) {
            DynamicMutiEntity entity = adapter.getItem(position);
            if (entity.getBean() != null && entity.getBean().getGoods_info() != null) {
                // Navigation happens only when goods info exists, but the tracking event below is
                // posted in every case, with an empty gid when the id is missing.
                NavigationUtils.openGoodsDetail(getActivity(), entity.getBean().getGoods_info().getId(), "", false, "personalHomePage");
            }
            // Tracking payloads are built by TrackUtil, wrapped in an EventBusBean and posted on
            // the default bus, not sent from here.
            EventBusBean event = new EventBusBean(100000);
            String gid = "";
            if (entity.getBean() != null && entity.getBean().getGoods_info() != null && entity.getBean().getGoods_info().getId() != null) {
                gid = entity.getBean().getGoods_info().getId();
            }
            HashMap objects = TrackUtil.TrackEvents.buildEvent("personalHomePageClick", "点击卡片 ", "gid", gid);
            event.setObjects(objects);
            EventBus.getDefault().post(event);
        } else if (view.getId() == R.id.layout_album) {
            DynamicMutiEntity entity = adapter.getItem(position);
            // The album branch opens the detail page and then posts two separate tracking events
            // for the same tap.
            NavigationUtils.openAlbumDetail(getActivity(), entity.getBean().getAlbum_id());
            //专辑详情
            EventBusBean event = new EventBusBean(100000);
            String gid = "";
            if (entity.getBean() != null && entity.getBean().getAlbum_id() != null) {
                gid = entity.getBean().getAlbum_id();
            }
            HashMap objects = TrackUtil.TrackEvents.buildEvent("albumDetail", "专辑详情", "gid", gid);
            event.setObjects(objects);
            EventBus.getDefault().post(event);
            //点击卡片
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> map = new HashMap();
            map.put("content_id", entity.getBean().getAlbum_id());
            map.put("content_type", "专辑");
            objects = TrackUtil.TrackEvents.buildEvent("personalHomePageClick", "点击卡片", map);
            eventBusBean.setObjects(objects);
            EventBus.getDefault().post(eventBusBean);
        } else if (view.getId() == R.id.img_avater) {
            DynamicMutiEntity entity = adapter.getItem(position);
            EventBusBean event = new EventBusBean(100000);
            HashMap objects = TrackUtil.TrackEvents.buildEvent("personalHomePageClick", "选品官头像");
            event.setObjects(objects);
            EventBus.getDefault().post(event);
            // Tracking is posted even when the uid is empty, but the user page opens only for a
            // non-empty uid.
            if (!TextUtils.isEmpty(entity.getBean().getUid())) {
                getActivity().startActivity(UserCenterActivity.newIntent(getActivity(), entity.getBean().getUid()));
            }
        } else if (view.getId() == R.id.layout_col_group) {
            DynamicMutiEntity entity = adapter.getItem(position);
            Bundle bundle = new Bundle();
            if (entity.getBean() != null && entity.getBean().getCollect_group() != null) {
                bundle.putParcelable("group", entity.getBean().getCollect_group());
                bundle.putString("collection_group_id", entity.getBean().getCollect_group().getId());
                // Uses the application context rather than the activity for this group-detail
                // navigation.
                NavigationUtils.toCollectGroupDetail(BaseApplication.Companion.getContext(), bundle);
                //点击卡片
                EventBusBean eventBusBean = new EventBusBean(100000);
                Map<String, String> map = new HashMap();
                map.put("groupid", entity.getBean().getCollect_group().getId());
                HashMap objects = TrackUtil.TrackEvents.buildEvent("personalHomePageClick", "点击卡片", map);
                eventBusBean.setObjects(objects);
                EventBus.getDefault().post(eventBusBean);
            }
        } else if (view.getId() == R.id.layout_metrial) {
            DynamicMutiEntity entity = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("gid", entity.getBean().getGoods_info().getGoodsid());
            bundle.putParcelable(BundleKeys.KEY_GROUP, entity.getBean().getCollect_group());
            NavigationUtils.openGroupMaterial(getActivity(), bundle);
            //点击卡片
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> map = new HashMap();
            map.put("groupid", entity.getBean().getCollect_group().getId());
            map.put("gid", entity.getBean().getGoods_info().getGoodsid());
            HashMap objects = TrackUtil.TrackEvents.buildEvent("personalHomePageClick", "点击卡片", map);
            eventBusBean.setObjects(objects);
            EventBus.getDefault().post(eventBusBean);
        } else if (view.getId() == R.id.tv_follow_push) {
            DynamicMutiEntity entity = adapter.getItem(position);
            if (entity.getBean() != null && entity.getBean().getCollect_group() != null) {
                EventBusBean eventBusBean = new EventBusBean(100000);
                Map<String, String> map = new HashMap();
                map.put("groupid", entity.getBean().getCollect_group().getId());
                HashMap objects = TrackUtil.TrackEvents.buildEvent("personalHomePageClick", "跟推该群", map);
                eventBusBean.setObjects(objects);
                EventBus.getDefault().post(eventBusBean);

                if (UserManager.getInstance().isLogin()) {
                    // The config is fetched asynchronously, and onSendToGroupCheck decides between
                    // the dialog and the robot page.
                    ApiClientHolder.getInstance().fetchTklConfig(data -> onSendToGroupCheck(entity, data));
                } else {
                    toLogin();
                }
            }
        } else if (view.getId() == R.id.layout_normal_group) {
            DynamicMutiEntity entity = adapter.getItem(position);
            if (entity.getBean() != null && entity.getBean().getCollect_group() != null) {
                EventBusBean eventBusBean = new EventBusBean(100000);
                Map<String, String> map = new HashMap();
                map.put("groupid", entity.getBean().getCollect_group().getId());
                HashMap objects = TrackUtil.TrackEvents.buildEvent("personalHomePageClick", "查看群详情", map);
                eventBusBean.setObjects(objects);
                EventBus.getDefault().post(eventBusBean);
                Bundle bundle = new Bundle();
                bundle.putString("collection_group_id", entity.getBean().getCollect_group().getId());
                bundle.putParcelable("group", entity.getBean().getCollect_group());
                NavigationUtils.toCollectGroupDetail(getActivity(), bundle);
            }
        } else if (view.getId() == R.id.tv_focus_group) {
            UserManager userManager = UserManager.getInstance();
            if (!userManager.isLogin()) {
                toLogin();
            } else {
                Social item = adapter.getItem(position).getBean();
                // Group focus is keyed by collect_group_id, not uid; results arrive in
                // onFocusGroupSuccess or onUnfocusGroupSuccess.
                if (item.getFollow_status() == 1) {
                    getPresenter().unfocusGroup(item.getCollect_group_id());
                } else {
                    getPresenter().focusGroup(item.getCollect_group_id());
                }
            }
        }
    }

    private void toLogin() {
        // Shows a toast and opens the login screen; the tap is not retried after login.
        ToastUtils.show("请先登录");
        NavigationUtils.toLogin(getActivity(), null);
    }

    private void loadMoments() {
        // Sort "0" is sent for every type except "4". For example, type "4" with newest sort on
        // page 2 calls loadMomentList(userId, "2", "2", "4").
        String m = "0";
        if (TextUtils.equals("4", type)) {
            m = majorSort ? "1" : "2";
        }
        getPresenter().loadMomentList(userId, pageNo + "", m, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fg_all_moment;
    }

    @Override
    protected UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void onError(Throwable e) {
        // Only a failed load-more beyond page 1 is rolled back. For example, if page 3 fails,
        // pageNo goes back to 2 and the next load-more asks for 3 again.
        if (refreshLayout.getState() == RefreshState.Loading && pageNo > 1) {
            pageNo--;
        }
        // Both indicators are stopped, because the failing request may have come from either
        // gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showSocialList(FocusListBean focusListBean) {
        // The refresh indicator is always stopped; with a null result nothing else changes,
        // including the load-more indicator.
        refreshLayout.finishRefresh();
        if (focusListBean != null) {
            List<DynamicMutiEntity> dataList = new ArrayList<>();
            List<Social> datas = focusListBean.getSocial_list();
            // Page 1 replaces the existing rows, so refreshing or changing the sort does not
            // append duplicates.
            if (pageNo == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            if (!datas.isEmpty()) {
                for (Social bean : datas) {
                    // For type "3" every row uses view type 100; otherwise the server's type
                    // string is parsed, and a non-numeric value throws NumberFormatException.
                    int type = TextUtils.equals("3", this.type) ? 100 : Integer.parseInt(bean.getType());
                    dataList.add(new DynamicMutiEntity(type, bean));
                }
                adapter.addData(dataList);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            } else {
                // An empty page ends paging, so load-more stops until a refresh resets the layout.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }


    @Override
    public void onFollowSuccess(String uid) {
        updateFollowStatusByUid(uid, true);
    }

    @Override
    public void onUnfollowSuccess(String uid) {
        updateFollowStatusByUid(uid, false);
    }

    /**
     * Every row with this uid is updated, since one author can appear in several rows, and then
     * the whole list is redrawn.
     */
    private void updateFollowStatusByUid(String uid, boolean isFollow) {
        for (DynamicMutiEntity entity : adapter.getData()) {
            if (TextUtils.equals(uid, entity.getBean().getUid())) {
                entity.getBean().setFollow_status(isFollow ? 1 : 0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same as updateFollowStatusByUid, but matches rows by collect_group_id.
     */
    private void updateFollowStatusByGroupId(String groupId, boolean isFollow) {
        for (DynamicMutiEntity entity : adapter.getData()) {
            if (TextUtils.equals(groupId, entity.getBean().getCollect_group_id())) {
                entity.getBean().setFollow_status(isFollow ? 1 : 0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts a bus event carrying the new focus state for other subscribers; the event code is
     * fixed here.
     */
    private void postFollowChanged(boolean isFollow) {
        EventBusBean eventBus = new EventBusBean(60003);
        eventBus.setBoolValue(isFollow);
        EventBus.getDefault().post(eventBus);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated. The loading dialog
        // shown by lazyLoad is also dismissed so it does not outlive the view.
        super.onDestroyView();
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void hideLoading() {
        // Also dismisses the dialog shown through LoadingHelper, which the base hideLoading does
        // not know about.
        super.hideLoading();
        LoadingHelper.dismiss();
    }

    @Override
    public void onUnfocusGroupSuccess(String groupId) {
        updateFollowStatusByGroupId(groupId, false);
        postFollowChanged(false);
    }

    @Override
    public void onFocusGroupSuccess(String groupId) {
        updateFollowStatusByGroupId(groupId, true);
        postFollowChanged(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check prevents a second registration when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void lazyLoad() {
        // The first fetch uses whatever pageNo and majorSort hold, which is page 1 and major sort
        // on a fresh fragment.
        LoadingHelper.show(getActivity(), "");
        loadMoments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventToTop msg) {
        // Only messages whose type matches this fragment's type scroll the list, so sibling
        // fragments with other types ignore them.
        if (msg != null && TextUtils.equals(msg.getType(), type)) {
            rv.scrollToPosition(0);
        }
    }

    private void onSendToGroupCheck(DynamicMutiEntity entity, TklConfigBean bean) {
        TklConfigBean.Robot robotInfo = bean.getRobot();
        // Opens the send dialog only when the robot info reports a positive all_total; a null
        // robot or a zero total opens the robot page instead.
        if (robotInfo != null && robotInfo.getAll_total() > 0) {
            //已有机器人
            showSendToGroupDialog(entity.getBean().getCollect_group().getId());
        } else {
            NavigationUtils.openRobotPage(getActivity());
        }
    }

    private void showSendToGroupDialog(String fangdanId) {
        // The service is looked up by its simple class name. If it is not registered nothing
        // happens, and exceptions from building or showing the dialog are only printed.
        Object objectService = RouterRegister.getInstance().getService(ICloudService.class.getSimpleName());
        if (objectService != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("office_group_id", fangdanId);
                ((ICloudService) objectService).getSendToGroupCloudDialog(bundle, 20).show(getChildFragmentManager(), "SendToGroupCloudDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
