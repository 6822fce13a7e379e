/*
 * Shows the user's feedback items in a paged list split into two tabs, "processing" and "done".
 * Each tab maps to a status code that is sent to UserFeedbackListPresenter. The presenter's
 * results come back through showFeedbackCounts, which handles a first page and the tab counts, and
 * through onMoreFeedbackLoaded, which handles later pages. Tapping an item opens its detail page
 * by id and source. A retry button and a tips banner, shown after a submit, complete the screen.
 */
package com.lordatix.plat_user_lib.page.personal;

import com.flyco.tablayout.listener.OnTabSelectListener;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.FeedbackListResp;
import com.lordatix.basekit.entity.UserFeedbackBean;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.adapter.FeedbackListAdapter;
import com.lordatix.plat_user_lib.page.personal.presenter.UserFeedbackListPresenter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.List;

import contract.UserFeedbackListContract;

/**
 * desc   : 留言反馈 列表
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
@Route(path = "/user/feedback/list")
public class UserFeedbackListActivity extends BaseMvpActivity<UserFeedbackListPresenter> implements UserFeedbackListContract.View {
    @BindView(R2.id.top_bar)
    QMUITopBar topBar;

    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;

    @BindView(R2.id.user_feedback_list_rec)
    RecyclerView userFeedbackListRec;

    @BindView(R2.id.tab_layout)
    SegmentTabLayout tabLayout;

    @BindView(R2.id.tv_submit_tips)
    View tipsView;

    private List<UserFeedbackBean> feedbackList = new ArrayList<>();
    private FeedbackListAdapter adapter;
    private LinearLayoutManager layoutManager;
    // The status code sent to the presenter: 2 for the first tab and 1 for the second. It starts
    // at 2 to match the tab selected in setupList.
    private int currentStatus = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_feedback_list;
    }

    @Override
    protected UserFeedbackListPresenter createPresenter() {
        return new UserFeedbackListPresenter();
    }

    @Override
    protected void initView() {

        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_personal_feedback_my));

        // The tips show only when the "after_submit" extra is true; without the extra they stay
        // hidden.
        boolean isFromFeedbackSubmit = getIntent().getBooleanExtra("after_submit", false);
        if (isFromFeedbackSubmit) {
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }

        setupList();
    }


    private void setupList() {
        layoutManager = new LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false);
        // The adapter starts with no data; items arrive through showFeedbackCounts, and each tap
        // is routed to openFeedbackDetail.
        adapter = new FeedbackListAdapter(null, item ->
                openFeedbackDetail(item)
        );
        userFeedbackListRec.setLayoutManager(layoutManager);
        userFeedbackListRec.setAdapter(adapter);

        String[] titles = new String[]{"处理中", "已完成"};
        tabLayout.setTabData(titles);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // When the adapter reports load-more as disabled, loadMoreComplete is called
                // before the other status is fetched.
                if (!adapter.isLoadMoreEnable()) {
                    adapter.loadMoreComplete();
                }
                if (position == 0) {
                    currentStatus = 2;
                } else if (position == 1) {
                    currentStatus = 1;
                }
                // Every tab switch reloads the first page for the chosen status; reselecting the
                // same tab does nothing.
                getPresenter().loadFeedbackList(getApplicationContext(), currentStatus);
            }
        });

        setupListeners();

        getPresenter().loadFeedbackList(getApplicationContext(), currentStatus);
    }

    private void setupListeners() {
        loadStatusView.setRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry repeats the first-page load for the tab that is currently selected.
                getPresenter().loadFeedbackList(getApplicationContext(), currentStatus);
            }
        });

        userFeedbackListRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Later pages use the same status as the current tab, and the results arrive in
                // onMoreFeedbackLoaded.
                getPresenter().loadMoreFeedback(getHostContext(), currentStatus);
            }
        }, userFeedbackListRec);
    }

    private static void openFeedbackDetail(UserFeedbackBean item) {
        NavigationUtils.toFeedbackDetail(item.getId(), item.getSource());
    }

    @Override
    public void showLoading(String msg) {
        loadStatusView.showLoading();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.warn(msg);
    }

    @Override
    public void showFeedbackCounts(FeedbackListResp listResp) {
        String countTxt1 = "";
        String countTxt2 = "";
        String[] titles = new String[2];
        if (listResp.getFeedback_count() != null && listResp.getFeedback_count().size() > 0) {
            // The count values are read as Double and truncated to int. For example, a processing
            // count of 3.0 gives a first tab title of "处理中（3）".
            countTxt1 = "" + (int) ((Double) listResp.getFeedback_count().get("processing")).doubleValue();

            countTxt2 = "" + (int) ((Double) listResp.getFeedback_count().get("done")).doubleValue();

            if (!TextUtils.isEmpty(countTxt1)) {
                countTxt1 = "（" + countTxt1 + "）";
            }
            if (!TextUtils.isEmpty(countTxt2)) {
                countTxt2 = "（" + countTxt2 + "）";
            }

        }
        // When the count map is null or empty, the tabs show their bare titles with no number.
        titles[0] = "处理中" + countTxt1;
        titles[1] = "已完成" + countTxt2;

        // An empty first page shows the empty state, and the adapter keeps whatever items it
        // already had. A non-empty page replaces them.
        if (listResp.getList().size() > 0) {
            adapter.setNewData(listResp.getList());
        } else {
            loadStatusView.empty();
        }
        // The tab titles are reset on every first-page result, so the counts follow the latest
        // response.
        tabLayout.setTabData(titles);
    }

    @Override
    public void hideLoading() {
        loadStatusView.dismissLoading();
    }

    @Override
    public void openLoginPage() {
        super.openLoginPage();
        hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        // The error view that follows gives access to the retry listener set up in setupListeners.
        hideLoading();
        loadStatusView.showError();
    }

    @Override
    public void onMoreFeedbackLoaded(FeedbackListResp listResp) {

        if (listResp != null) {
            adapter.addData(listResp.getList());
            // Exactly 10 items are taken to mean more may follow. For example, a page of 7 items,
            // or a null response, ends paging.
            if (listResp.getList().size() == 10) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }
}
