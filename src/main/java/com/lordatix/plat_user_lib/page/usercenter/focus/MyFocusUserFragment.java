/*
 * Shows the accounts the current user follows as a vertical list, loaded 10 per page with
 * pull-to-refresh and load-more. A horizontal strip of recommended accounts sits in a header that
 * can be closed. Taps on follow or unfollow buttons in either list go to MyFocusUserPresenter with
 * a followType (0 recommended, 1 followed). The presenter answers through the
 * MyFocusContract.IView callbacks, which update the one tapped item using the stored click
 * position. page and the two click positions are shared between the request methods and those
 * callbacks. Each user action also posts an analytics event on the default EventBus.
 */
package com.lordatix.plat_user_lib.page.usercenter.focus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.MyFocusUserResponse;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.adapter.RecommendUserAdapter;
import com.lordatix.plat_user_lib.bean.MyFlowShopResponse;
import com.lordatix.plat_user_lib.page.usercenter.adapter.MyFocusUserAdapter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.LoadingHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFocusUserFragment extends BaseMvpFragment<MyFocusUserPresenter> implements MyFocusContract.IView {


    @BindView(5360)
    RelativeLayout user_header_focus_user;
    @BindView(4649)
    RecyclerView rv;
    @BindView(4384)
    LoadStatusView loadStatusView;
    @BindView(4618)
    SmartRefreshLayout refreshLayout;
    @BindView(4652)
    RecyclerView rv_recomend_user;
    @BindView(4082) AppCompatImageView imgBackTop;

    /**
     * Backs the vertical followed-user list and is also the source of page-load state: isLoading
     * tells onError whether a load-more was running.
     */
    private MyFocusUserAdapter userAdapter;
    /**
     * Backs the horizontal recommended-user strip, whose items carry a numeric follow_status, not
     * the string is_delete used by the followed list.
     */
    private RecommendUserAdapter recommendAdapter;


    /**
     * Each list has its own field. onFollowChanged and onUnfollowChanged read them, and their
     * followType picks which adapter and field are used, so it must be set before the request goes out.
     */
    private int clickedPosition = -1;//记录点击的位置
    private int recommendClickedPosition = -1;

    /**
     * Gives the fragment an empty argument Bundle, since nothing reads arguments here.
     */
    public static MyFocusUserFragment newInstance() {
        Bundle args = new Bundle();
        MyFocusUserFragment fragment = new MyFocusUserFragment();
        fragment.setArguments(args);

        return fragment;
    }
    @Override
    protected MyFocusUserPresenter createPresenter() {
        return new MyFocusUserPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fg_focus_user;
    }

    @Override

    protected void initView(View view) {
        // Both adapters must exist before loadFirstPage runs at the end of this method, because it
        // clears userAdapter right away.
        loadStatusView.setRetryClickListener(clicked -> onRetry(clicked));
        refreshLayout.setOnRefreshListener(refresh -> onFollowRefresh(refresh));
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        userAdapter = new MyFocusUserAdapter(null);
        userAdapter.setOnItemChildClickListener((adapter, child, position) -> onFollowChildClick(adapter, child, position));
        // Passing rv lets the adapter watch that RecyclerView's scrolling and call loadMore when
        // the user nears the bottom.
        userAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },rv);
        rv.setAdapter(userAdapter);

        recommendAdapter = new RecommendUserAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_recomend_user.setLayoutManager(layoutManager);
        recommendAdapter.setOnItemChildClickListener((adapter, child, position) -> onRecommendChildClick(adapter, child, position));
        rv_recomend_user.setAdapter(recommendAdapter);

        // The first page is requested during view setup, so the list starts loading as soon as the
        // layout is bound.
        loadFirstPage();

        // This handler and the one registered above both just call loadFirstPage, so a pull
        // reloads from page 1 either way.
        refreshLayout.setOnRefreshListener(refresh -> onRecommendRefresh(refresh));

        // Every analytics post in this class uses event code 100000 and the "myFollowClick" event
        // name, with a Chinese label telling the actions apart.
        EventBusBean eventBusBean = new EventBusBean(100000);
        eventBusBean.setObjects(com.lordatix.basekit.util.TrackUtil.TrackEvents.buildEvent("myFollowClick", "达人关注"));
        org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);
    }

    /**
     * 1-based page of the followed list. loadFirstPage resets it to 1, loadMore increments it and a
     * failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Starts the followed list over at page 1 with page_size 10. Any reply then lands in the page
     * == 1 branch of showFollowUsers, which replaces the data.
     */
    private void loadFirstPage() {
        // Clearing first makes a refresh show an empty list, not stale rows, until page 1 arrives.
        userAdapter.setNewData(null);
        page = 1;
        // Resetting to -1 means a follow reply arriving after a reload maps to no item, so
        // onFollowChanged and onUnfollowChanged return early.
        clickedPosition = -1;
        recommendClickedPosition = -1;
        Map<String, String> optionsMap = new HashMap<>();
        optionsMap.put("page", page + "");
        optionsMap.put("page_size", "10");
        getPresenter().requestFocusUsers(optionsMap);
    }



    /**
     * The cancel button toggles the follow state of the tapped followed account. The avatar logs
     * an event and opens that user's page.
     */
    private void onFollowChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_cancle) {
            // Stored before the request because onFollowChanged and onUnfollowChanged learn which
            // row to update only from this field.
            clickedPosition = position;
            // An is_delete of "1" is what onUnfollowChanged writes after an unfollow, so such a
            // row is followed again. Any other value, including null, leads to an unfollow.
            if (!"1".equals(userAdapter.getItem(position).getIs_delete())) {
                unfollowUser(userAdapter.getItem(position).getFollow_uid(), 1);
                EventBusBean eventBusBean = new EventBusBean(100000);
                Map<String, String> map = new HashMap<>();
                map.put("personid", userAdapter.getItem(position).getFollow_uid());
                eventBusBean.setObjects(com.lordatix.basekit.util.TrackUtil.TrackEvents.buildEvent("myFollowClick", "取消关注选品官", map));
                org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);
            } else {
                followUser(userAdapter.getItem(position).getFollow_uid(), 1);
                EventBusBean eventBusBean = new EventBusBean(100000);
                Map<String, String> map = new HashMap<>();
                map.put("personid", userAdapter.getItem(position).getFollow_uid());
                eventBusBean.setObjects(com.lordatix.basekit.util.TrackUtil.TrackEvents.buildEvent("myFollowClick", "关注选品官", map));
                org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);
            }
        } else if (view.getId() == R.id.img_avater) {
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> map = new HashMap<>();
            map.put("personid", userAdapter.getItem(position).getFollow_uid());
            eventBusBean.setObjects(com.lordatix.basekit.util.TrackUtil.TrackEvents.buildEvent("myFollowClick", "选品官头像", map));
            org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);

            NavigationUtils.toUserCenter(getActivity(), userAdapter.getItem(position).getFollow_uid());
        }
    }

    private void onFollowRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refresh) {
        loadFirstPage();
    }

    /**
     * Only hides the header, so the recommended data stays in recommendAdapter. The header becomes
     * visible again the next time showRecommendUsers gets a non-empty list.
     */
    @OnClick(4095)
    void close() {
        user_header_focus_user.setVisibility(View.GONE);

        EventBusBean eventBusBean = new EventBusBean(100000);
        eventBusBean.setObjects(com.lordatix.basekit.util.TrackUtil.TrackEvents.buildEvent("myFollowClick", "关闭达人推荐关注"));
        org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);
    }


    /**
     * Same toggle as the followed list, but it reads follow_status. A value of 0 follows, and any
     * other value unfollows, with followType 0 so the reply updates recommendAdapter.
     */
    private void onRecommendChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.focus_view) {
            recommendClickedPosition = position;
            if (recommendAdapter.getItem(position).getFollow_status() == 0) {
                followUser(recommendAdapter.getItem(position).getUid(), 0);

                EventBusBean eventBusBean = new EventBusBean(100000);
                Map<String, String> map = new HashMap<>();
                map.put("personid", recommendAdapter.getItem(position).getUid());
                eventBusBean.setObjects(com.lordatix.basekit.util.TrackUtil.TrackEvents.buildEvent("myFollowClick", "关注选品官", map));
                org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);
            } else {
                unfollowUser(recommendAdapter.getItem(position).getUid(), 0);

                EventBusBean eventBusBean = new EventBusBean(100000);
                Map<String, String> map = new HashMap<>();
                map.put("personid", recommendAdapter.getItem(position).getUid());
                eventBusBean.setObjects(com.lordatix.basekit.util.TrackUtil.TrackEvents.buildEvent("myFollowClick", "取消关注选品官", map));
                org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);
            }
        } else if (view.getId() == R.id.img_avater) {
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> map = new HashMap<>();
            map.put("personid", recommendAdapter.getItem(position).getUid());
            eventBusBean.setObjects(com.lordatix.basekit.util.TrackUtil.TrackEvents.buildEvent("myFollowClick", "选品官头像", map));
            org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);

            NavigationUtils.toUserCenter(getActivity(), recommendAdapter.getItem(position).getUid());
        }
    }

    private void onRecommendRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refresh) {
        loadFirstPage();

    }


    // followType: 0 for the recommended list, 1 for the followed list
    private void unfollowUser(String follow_user_uid, int followType) {
        getPresenter().requestCancelFollow(UserManager.getInstance().getUserInfo().getToken(), follow_user_uid,followType);
    }

    /**
     * Both follow calls read the token from the current UserManager user at click time. The "1"
     * and "" arguments go to the presenter as they are.
     */
    private void followUser(String follow_user_uid, int followType) {
        getPresenter().requestFollow(UserManager.getInstance().getUserInfo().getToken(), follow_user_uid,"1","",followType);
    }

    @Override
    public void showLoading(String msg) {
        // A null or empty message shows no overlay. Otherwise the overlay appears with empty text,
        // not the given message.
        if (!TextUtils.isEmpty(msg))
            LoadingHelper.show(getActivity(),"");
    }

    @Override
    public void hideLoading() {
        // Clears any failed or empty status view as well as the overlay, so a successful reply
        // also wipes a previous error screen.
        loadStatusView.removeStatusViews();
        LoadingHelper.dismiss();
    }

    @Override
    public void showRecommendUsers(List<MyFocusUserResponse.RecommendUserListBean> data) {
        // Ends the pull animation first, because a refresh that reaches this callback would
        // otherwise keep spinning.
        refreshLayout.finishRefresh();
        if (data != null && !data.isEmpty()) {
            recommendAdapter.setNewData(data);

            user_header_focus_user.setVisibility(View.VISIBLE);
        } else {
            user_header_focus_user.setVisibility(View.GONE);
        }

        // After the strip is filled, the followed list is requested with an empty options map, so
        // no page or page_size is sent on this request.
        Map<String, String> optionsMap = new HashMap<>();
        getPresenter().requestFocusUsers(optionsMap);
    }

    @Override
    public void showFollowUsers(MyFocusUserResponse data) {
        // page == 1 comes from loadFirstPage or from the empty-map request above. Either way the
        // list is replaced rather than appended.
        if (page == 1) {
            userAdapter.setNewData(data.getFollow_user_list());

            loadStatusView.removeStatusViews();
            refreshLayout.finishRefresh();

            // Completes first, then ends only on a short page. For example, 7 rows ends load-more
            // at once, while exactly 10 allows one more request, which returns empty and reaches
            // loadMoreEnd in the else branch.
            userAdapter.loadMoreComplete();

            if(data.getFollow_user_list() != null && data.getFollow_user_list().size() < 10){
                userAdapter.loadMoreEnd();
            }
        } else {
            // A later page that is null or empty is treated as the end of the list. No
            // partial-page check is made here.
            if (data.getFollow_user_list() != null && data.getFollow_user_list().size() > 0) {
                userAdapter.addData(data.getFollow_user_list());
                userAdapter.loadMoreComplete();
            } else {
                userAdapter.loadMoreEnd();
            }

        }

    }

    /**
     * Required by MyFocusContract.IView; this screen shows no shop data.
     */
    @Override
    public void showFlowShops(MyFlowShopResponse data) {

    }


    @Override
    public void onError(Throwable throwable) {
        // Only a failed load-more rolls page back. For example, if page 3 fails, page returns to 2
        // and the next scroll asks for page 3 again.
        if (userAdapter.isLoading()) {
            page--;
            userAdapter.loadMoreFail();
        }
        // The failed status view is shown for every error, including a failed load-more that
        // already has rows on screen.
        loadStatusView.showFailed();
        refreshLayout.finishRefresh();

    }



    /**
     * page is incremented before the request, so the presenter receives the page being asked for.
     * onError undoes the increment if the request fails.
     */
    public void loadMore(){
        page++;



        Map<String, String> optionsMap = new HashMap<>();
        optionsMap.put("page", page + "");
        optionsMap.put("page_size", "10");
        getPresenter().requestFocusUsers(optionsMap);

    }

    @Override
    public void onFollowChanged(int followType) {
        // Marks the tapped row as followed in local data and redraws. It updates the model
        // directly rather than reloading the list.
        if ( followType == 0){
            if (recommendAdapter.getItem(recommendClickedPosition) == null) return;
            recommendAdapter.getItem(recommendClickedPosition).setFollow_status(1);
            recommendAdapter.notifyDataSetChanged();
        }else if (followType == 1){
            if (userAdapter.getItem(clickedPosition) == null) return;
            userAdapter.getItem(clickedPosition).setIs_delete("0");
            userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUnfollowChanged(int followType) {
        // Mirror of onFollowChanged: recommended rows get follow_status 0, and followed rows get
        // is_delete "1", which turns their button into a follow action on the next tap.
        if ( followType == 0){
            if (recommendAdapter.getItem(recommendClickedPosition) == null) return;
            recommendAdapter.getItem(recommendClickedPosition).setFollow_status(0);
            recommendAdapter.notifyDataSetChanged();
        }else if (followType == 1){
            if (userAdapter.getItem(clickedPosition) == null) return;
            userAdapter.getItem(clickedPosition).setIs_delete("1");
            userAdapter.notifyDataSetChanged();
        }
    }


    @SensorsDataInstrumented
    private void onRetry(View view) {
        loadFirstPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Jumps without animation. The view binding class also wires the same image to this method
     * through a debouncing listener.
     */
    @OnClick(4082) void toTop() {
        rv.scrollToPosition(0);
    }
}
