/*
 * Shows a detail screen, described by its class comment as a super red packet page, with a
 * background image, an account nickname, a sent count and a list of detail rows. initView sets the
 * title and red name, then initContent reads the super-red config from ApiClientHolder, wires the
 * create button and the list, and asks the presenter for details. The presenter replies through
 * onDetailLoaded or onError; both stop any pull-to-refresh and switch the status view.
 * Pull-to-refresh, a tap on the refresh layout, the status view's retry action and each onResume
 * all reload through refreshData.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.basekit.entity.UserSuperRedDetailEntity;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.imageloader.SuperDraweeView;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.adapter.UserSuperRedDetailAdapter;
import com.lordatix.plat_user_lib.page.personal.presenter.UserSuperRedPresenter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import contract.UserSuperRedContract;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 超级红包
 */

@Route(path = "/user/super/red")
public class UserSuperRedActivity extends BaseMvpActivity<UserSuperRedPresenter> implements UserSuperRedContract.IView {

    private LinearLayoutManager layoutManager;
    private UserSuperRedDetailAdapter adapter;


    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.img_super_red_bac)
    SuperDraweeView img_super_red_bac;
    @BindView(R2.id.tv_super_red_user_nickname)
    TextView tv_super_red_user_nickname;
    @BindView(R2.id.tv_super_red_send_num)
    TextView tv_super_red_send_num;
    @BindView(R2.id.relative_super_red_create)
    RelativeLayout relative_super_red_create;
    @BindView(R2.id.user_rec_super_red_detail)
    RecyclerView user_rec_super_red_detail;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    @BindView(R2.id.layout_refresh)
    LinearLayout layoutRefresh;
    @BindView(R2.id.tv_red_name)
    TextView tv_red_name;

    /**
     * Link opened by the create button; the empty default makes a click show a toast instead of
     * navigating.
     */
    private String jumpLink = "";
    private TklConfigBean.SuperRed superRed;



    public static Intent createIntent(Context context) {
        return new Intent(context, UserSuperRedActivity.class);
    }

    private void parseIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_super_red_detail;
    }

    private void initContent(){
        // When the config is null, jumpLink keeps its empty default and no background image is
        // loaded.
        superRed = ApiClientHolder.getInstance().getSuperRed();
        if(superRed != null){
            jumpLink = superRed.getJump_link();
            ImageLoader.loadImage(superRed.getBg_img(), img_super_red_bac);
        }
        initCreateButton();
        layoutManager = new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts without data; rows arrive later through setNewData in onDetailLoaded.
        adapter = new UserSuperRedDetailAdapter(null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is ended as soon as it is requested, so the list shows only what one
                // detail request returns.
                adapter.loadMoreEnd();
            }
        }, user_rec_super_red_detail);
        user_rec_super_red_detail.setLayoutManager(layoutManager);
        user_rec_super_red_detail.setAdapter(adapter);

        getPresenter().loadSuperRedDetail(getApplicationContext());
    }

    private void initCreateButton() {
        relative_super_red_create.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With a link, navigates to destination 1 with a bundle holding the title and URL
                // under the x5_jump_ keys; with an empty link, it shows a toast instead.
                if(!TextUtils.isEmpty(jumpLink)){
                    Bundle bundle = new Bundle();
                    bundle.putString("x5_jump_title","生成红包");
                    bundle.putString("x5_jump_url",jumpLink);
                    NavigationUtils.navigateTo(getApplicationContext(),1, bundle);
                } else{
                    showToast("跳转地址为空");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Stops the refresh indicator and switches the status view to its error state, whose retry
     * action calls refreshData.
     */
    @Override
    public void onError(Throwable throwable) {
        hideLoading();
        refreshLayout.finishRefresh();
        loadStatusView.showError();
    }

    @Override
    public void onDetailLoaded(UserSuperRedDetailEntity detailEntity) {
        // The status view switches to content before the entity is checked, so a null entity
        // leaves the earlier text and rows on screen.
        refreshLayout.finishRefresh();
        loadStatusView.success();
        if(detailEntity != null){
            UserSuperRedDetailEntity.TokenBean token = detailEntity.getToken();
            if(token != null){
                tv_super_red_user_nickname.setText(token.getTaobao_user_nick());
            }
            // Appending an empty string turns the count into text before setText is called.
            tv_super_red_send_num.setText(detailEntity.getRed_num() + "");
            List<UserSuperRedDetailEntity.ListBean> list = detailEntity.getList();
            // A null or empty list keeps the rows already shown rather than clearing them.
            if(list != null && list.size() > 0){
                adapter.setNewData(list);
            }
        }
    }

    @Override
    protected void initView() {
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_super_red_detail));
        // The red name comes from ApiClientHolder, the same source that supplies the super-red
        // config.
        tv_red_name.setText(ApiClientHolder.getInstance().getRedName());
        initContent();

        // Only onRefresh reloads; the load-more callback is empty.
        refreshLayout.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        loadStatusView.setRetryClickListener(v -> onRetryClick(v));

    }

    @Override
    protected UserSuperRedPresenter createPresenter() {
        return new UserSuperRedPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        parseIntent(getIntent());
    }

    /**
     * Called through the binding class's debouncing click listener on layout_refresh.
     */
    @OnClick(R2.id.layout_refresh)
    void ref() {
        refreshData();
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view){
        refreshData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every reload path ends here and asks the presenter again; results come back through
     * onDetailLoaded or onError.
     */
    private void refreshData() {
        getPresenter().loadSuperRedDetail(getApplicationContext());
    }

    /**
     * Reloads each time the screen returns to the foreground, so the count and rows are refetched
     * after another screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }
}
