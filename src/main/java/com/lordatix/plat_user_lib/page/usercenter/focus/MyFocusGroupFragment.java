/*
 * Shows the user's followed collection groups in a paged list filled by MyFocusGroupPresenter,
 * falling back to recommended groups when no followed ones arrive and nothing is shown yet.
 * initView builds the adapter and calls refreshData; refresh clears the rows and resets page to 1,
 * load-more raises page, and both end in loadGroups(page), whose result comes back through
 * showFocusGroups or onError. Follow and unfollow taps remember the row in selectedPosition, and
 * the presenter callbacks then update that row. Follow and send actions check login first and send
 * logged-out users to the login screen.
 */
package com.lordatix.plat_user_lib.page.usercenter.focus;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.MyFocusGroupBean;
import com.lordatix.basekit.entity.MyFocusGroupResponse;
import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.usercenter.adapter.MyFocusGroupAdapter;
import com.lordatix.routerkit.component.ICloudService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyFocusGroupFragment extends BaseMvpFragment<MyFocusGroupPresenter> implements MyFocusGroupContract.View {

    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.img_back_top)
    AppCompatImageView imgBackTop;
    private MyFocusGroupAdapter adapter;
    /**
     * Index of the row whose follow button was last tapped; onFollowSuccess and onFollowFailure
     * update this row rather than one found by the id they receive. Stays -1 until the first tap.
     */
    private int selectedPosition = -1;
    /**
     * Page most recently requested, starting at 1; onLoadMore raises it before asking, and onError
     * lowers it again if that load fails.
     */
    private int page =1;

    /**
     * 关注群
     */
    private void followGroup(String id,int type){
        // A logged-out user is sent to log in and no request is made.
        if (!UserManager.getInstance().isLogin()){
            toLogin();
        }else{
            getPresenter().followGroup(id,type);
        }
    }
    /**
     * 取消关注群
     */
    private void cancelFollowGroup(String id,int type){
        if (!UserManager.getInstance().isLogin()){
            toLogin();
        }else{
            getPresenter().cancelFollowGroup(id,type);
        }
    }

    public static MyFocusGroupFragment newInstance() {
        Bundle args = new Bundle();
        MyFocusGroupFragment fragment = new MyFocusGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Rows are cleared first because showFocusGroups appends whenever the adapter already has
     * data; without the reset, a refresh would add page 1 after the old rows.
     */
    private void refreshData(){
        adapter.setNewData(null);
        page = 1;
        requestPage();
    }

    @Override
    protected MyFocusGroupPresenter createPresenter() {
        return new MyFocusGroupPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fg_group_collect;
    }

    @Override
    protected void initView(View rootView) {
        loadStatusView.setRetryClickListener(this::onRetryClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyFocusGroupAdapter(null);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openCollectionGroup);
        adapter.setOnItemChildClickListener(this::onChildClick);
        // The first page is requested as soon as the views are wired.
        refreshData();
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        refreshData();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        refreshData();
    }

    private void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The page number rises before the request so requestPage asks for the next page; a
        // failure is undone in onError.
        page++;
        requestPage();
    }


    private void openCollectionGroup(BaseQuickAdapter adapter, View view, int position) {
        MyFocusGroupBean item = this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The detail screen receives the group id under the key collection_group_id.
        bundle.putString("collection_group_id", item.getId());
        NavigationUtils.toCollectGroupDetail(getActivity(), bundle);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position){
         // A follow_status of 1 marks a followed group, so the tap toggles it; both calls pass
         // type 1.
         if (view.getId() == R.id.tv_focus) { //关注
                selectedPosition = position;
            if (this.adapter.getItem(position).getFollow_status() == 1) {
                    cancelFollowGroup(this.adapter.getItem(position).getId(),1);
            } else {
                    followGroup(this.adapter.getItem(position).getId(),1);
                }
            } else if (view.getId() == R.id.tv_follow_push) { //发送群
             // The row is captured before the asynchronous config fetch so the callback acts on
             // the group that was tapped.
             final MyFocusGroupBean item = this.adapter.getItem(position);
                if (UserManager.getInstance().isLogin()) {
                    ApiClientHolder.getInstance()
                            .fetchTklConfig(tklConfigBean -> handleSendToGroup(item, tklConfigBean));
                } else {
                    toLogin();
                }
            }
    }

    private void requestPage() {
        getPresenter().loadGroups(page);
    }
    private void handleSendToGroup(MyFocusGroupBean item,TklConfigBean config) {
        TklConfigBean.Robot robot = config.getRobot();
        // A robot with all_total above 0 opens the send dialog; a null robot or a total of 0 opens
        // the robot page instead.
        if (robot != null && robot.getAll_total() > 0) { //配置过群聊，则推送群聊
            showSendToGroupDialog(item.getId());
        } else { //未配置群聊，则跳转
            NavigationUtils.openRobotPage(getActivity());
        }
    }
    /**
     * 关注群发送成功
     */
    @Override
    public void onFollowSuccess(String collectionGroupId, int type){
        // Marks the remembered row as followed and redraws only that row.
        adapter.getItem(selectedPosition).setFollow_status(1);
        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * 取消关注群发送成功
     */
    @Override
    public void onFollowFailure(String collectionGroupId, int type) {
        // Marks the remembered row as not followed and redraws it.
        adapter.getItem(selectedPosition).setFollow_status(0);
        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * 显示加载框
     *
     * @param msg 提示
     */
    @Override
    public void showLoading(String msg) {
        // The msg argument is ignored; the loading dialog always gets an empty text.
        LoadingHelper.show(getActivity(), "");
    }

    /**
     * 获取关注列表
     */
    @Override
    public void showFocusGroups(MyFocusGroupResponse flowGroupResponse) {
        refreshLayout.finishRefresh();
            // Every group in the followed list is shown as followed. On an empty adapter, as after
            // refreshData, the list replaces the rows; otherwise it is appended and the whole list
            // redrawn. Example: page 1 with 10 groups fills rows 0 to 9, and page 2 with 5 adds
            // rows 10 to 14.
            if (flowGroupResponse != null && flowGroupResponse.getFollow_collect_group_list() != null && !flowGroupResponse.getFollow_collect_group_list().isEmpty()) { //有关注数据
                for (MyFocusGroupBean item : flowGroupResponse.getFollow_collect_group_list()) {
                    item.setFollow_status(1);
                }
                if(adapter.getData().isEmpty()) {
                    adapter.setNewData(flowGroupResponse.getFollow_collect_group_list());
                }else{
                    adapter.getData().addAll(flowGroupResponse.getFollow_collect_group_list());
                    adapter.notifyDataSetChanged();
                }
            } else { //没有关注数据，显示推荐的数据
                // Recommendations are used only while no rows are shown, so an empty later page
                // adds nothing even when recommendations come back; their follow_status is left as
                // received.
                if (flowGroupResponse != null && flowGroupResponse.getRecommend_collect_group_list() != null && !flowGroupResponse.getRecommend_collect_group_list().isEmpty()) {
                    if(adapter.getData().isEmpty()) {
                        adapter.setNewData(flowGroupResponse.getRecommend_collect_group_list());
                    }
                }
            }
        // Both spinners are stopped here whatever the response held, including a null response.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    @Override
    public void onError(Throwable t) {
        // Only a failed load-more, seen as the Loading state with page above 1, undoes the
        // increment. Example: loading page 3 fails, page returns to 2, and the next load-more asks
        // for 3 again; a failed refresh leaves page at 1.
        if (refreshLayout.getState() == RefreshState.Loading && page > 1) {
            page--;
        }
        loadStatusView.showError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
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
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        // Closing the loader also switches the status view to its success state, replacing an
        // error view left by onError.
        loadStatusView.success();
        LoadingHelper.dismiss();
    }

    private void showSendToGroupDialog(String id) {
        // The cloud service is found by the simple name of ICloudService; a null result means none
        // is registered, and the tap then does nothing.
        Object cloudService = RouterRegister.getInstance().getService(ICloudService.class.getSimpleName());

        if (cloudService != null) {
            // Any exception while building or showing the dialog is printed and swallowed so the
            // screen stays open.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("office_group_id", id);
                ((ICloudService) cloudService)
                        .getSendToGroupCloudDialog(bundle, 20)
                        .show(getChildFragmentManager(), "SendToGroupCloudDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void toLogin() {
        // Shows a prompt before opening the login screen with no extra bundle.
        ToastUtils.show("请先登录");
        NavigationUtils.toLogin(getActivity(), null);
    }
    @OnClick(R2.id.img_back_top)
    void toTop(){
        // Jumps straight to the first row without animating.
        rv.scrollToPosition(0);
    }
}
