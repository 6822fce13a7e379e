/*
 * Shows the signed-in user's browsed-goods history as a paged list with pull-to-refresh, per-item
 * delete, clear-all and a back-to-top button. initView builds the top bar and the list, then asks
 * FootGoodsPresenter for the first page. The presenter answers through the view callbacks:
 * onGoodsLoaded replaces the data, appendGoods adds a page, and onDataReady applies a pending
 * deletion. goodsList is kept as a copy of what the adapter shows, so a deletion can be computed
 * locally before the presenter confirms it.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.dialog.NormalTipDialogFragment3;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.adapter.FootGoodsAdapter;
import com.lordatix.plat_user_lib.page.personal.presenter.FootGoodsPresenter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.qmuidialog.TipDialog;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.ArrayList;
import java.util.List;

import contract.FootGoodsContract;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/user/mine/foot")
public class UserFoodGoodsListActivity extends BaseMvpActivity<FootGoodsPresenter> implements FootGoodsContract.IView, ScreenAutoTracker {
    private LinearLayoutManager layoutManager;
    private FootGoodsAdapter footAdapter;
    private List<Uri> uriList;
    private Bundle extras;
    private String stringParam;
    private String stringParam1;

    /**
     * Set from EXTRA_PARAM by readIntentParams and stays 0 when that extra is absent.
     */
    private int pageType = 0;
    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    @BindView(R2.id.user_foot_goods_list_rec)
    RecyclerView userFootGoodsListRec;
    @BindView(R2.id.img_back_top)
    AppCompatImageView img_back_top;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Mirrors the adapter's rows. onGoodsLoaded replaces it, appendGoods grows it, and onDataReady
     * swaps in filteredList.
     */
    private List<BaseGoodsBean> goodsList = new ArrayList<>();
    /**
     * goodsList without the item being deleted. removeFootItem builds it before the delete
     * request, and onDataReady promotes it once the presenter reports back.
     */
    private List<BaseGoodsBean> filteredList = new ArrayList<>();

    public final static String EXTRA_PARAM1 = "intent_param1";
    public final static String EXTRA_PARAM = "intent_param";
    private TipDialog loadingDialog;

    /**
     * Puts the page type under EXTRA_PARAM and the bundle under EXTRA_PARAM1, the same keys
     * readIntentParams reads back.
     */
    public static Intent createIntent(Context context, int pageType, Bundle extras) {
        Intent intent = new Intent(context, UserFoodGoodsListActivity.class);
        intent.putExtra(EXTRA_PARAM, pageType);
        intent.putExtra(EXTRA_PARAM1, extras);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        readIntentParams(getIntent());
    }

    /**
     * Each extra is read only when present, so a missing key leaves pageType at 0 and extras at
     * its earlier value. It runs from both onCreate and initView, and a second read just stores
     * the same values again.
     */
    private void readIntentParams(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_PARAM)) {
            pageType = intent.getIntExtra(EXTRA_PARAM, 0);
        }
        if (intent != null && intent.hasExtra(EXTRA_PARAM1)) {
            extras = intent.getBundleExtra(EXTRA_PARAM1);
        }
    }

    @Override
    protected FootGoodsPresenter createPresenter() {
        return new FootGoodsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_foot_goods_list;
    }

    @Override
    protected void initView() {
        readIntentParams(getIntent());
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens a confirmation dialog instead of clearing at once.
        Button button = topBar.addRightTextButton("清空足迹", R.id.qmui_topbar_item_right_menu1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
        button.setTextSize(12);
        button.setTextColor(Color.parseColor("#1962db"));
        topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_personal_foot_goods));
        loadStatusView.setEmptyStyle(0, getResources().getString(R.string.user_personal_foot_goods_empty));
        initList();
    }

    private void initList() {
        // Kept in a field because updateBackTopVisibility asks it for the last visible position on
        // every scroll.
        layoutManager = new LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false);
        // Starts empty. Rows arrive only through onGoodsLoaded or appendGoods.
        footAdapter = new FootGoodsAdapter(null);
        userFootGoodsListRec.setLayoutManager(layoutManager);
        userFootGoodsListRec.setAdapter(footAdapter);
        bindListeners();
        // Issued after bindListeners, so load-more, click and refresh handlers are attached before
        // any data arrives. Retry and clear-all also pass true, while pull-to-refresh passes
        // false.
        getPresenter().loadFootGoods(getApplicationContext(), true);
    }

    private void bindListeners() {
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadFootGoods(getApplicationContext(), true);
            }
        });
        userFootGoodsListRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateBackTopVisibility();
            }
        });
        //上拉加载
        footAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadMoreFootGoods(getHostContext());
            }
        }, userFootGoodsListRec);
        footAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the item's base view open details, and only for items whose isValid
                // is true. Other items ignore the tap.
                if (view.getId() == R.id.user_foot_item_base) {
                    if (footAdapter.getItem(position).isValid()) {
                        NavigationUtils.openGoodsDetail(UserFoodGoodsListActivity.this, footAdapter.getItem(position).getId(), "", "my_history");
                    }
                }
            }
        });
        footAdapter.setOnDeleteListener(new FootGoodsAdapter.OnDeleteListener() {
            @Override
            public void onDelete(BaseGoodsBean baseGoodsBean) {
                removeFootItem(baseGoodsBean);
            }
        });
        img_back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first row without smooth scrolling.
                userFootGoodsListRec.scrollToPosition(0);
            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                getPresenter().loadFootGoods(getApplicationContext(), false);
            }
        });
    }

    /**
     * Keeps every entry whose id differs, compared with TextUtils.equals, so all duplicates of the
     * id go. For example, ids [a, b, a] with a deleted give [b]. The visible list stays unchanged
     * until onDataReady runs.
     */
    private void removeFootItem(BaseGoodsBean baseGoodsBean) {
        filteredList = new ArrayList<>();
        for (BaseGoodsBean itemBean : goodsList) {
            if (!TextUtils.equals(itemBean.getId(), baseGoodsBean.getId())) {
                filteredList.add(itemBean);
            }
        }
        getPresenter().deleteFootGoods(getApplicationContext(), baseGoodsBean.getId());
    }

    private void updateBackTopVisibility() {
        int position = layoutManager.findLastVisibleItemPosition();
        // Shows the button once the last visible index passes 10. Index 11 shows it, and index 10
        // hides it.
        if (position > 10) {
            img_back_top.setVisibility(View.VISIBLE);
        } else {
            img_back_top.setVisibility(View.GONE);
        }
    }

    private void showClearDialog() {
        // Confirming sends the clear request, closes the dialog and reloads.
        final NormalTipDialogFragment3 normalTipDialogFragment = NormalTipDialogFragment3.newInstance("确定要清空所有浏览足迹吗", "");
        normalTipDialogFragment.setSearchClickListener(view -> {
            getPresenter().clearFootGoods(getApplicationContext());
            normalTipDialogFragment.dismiss();
            // The reload goes out right after the clear request rather than from onFootCleared.
            getPresenter().loadFootGoods(getApplicationContext(), true);
        });
        normalTipDialogFragment.show(getSupportFragmentManager(), "NormalTipDialogFragment");
    }

    @Override
    public void showLoading(String content) {
        loadStatusView.showLoading();
    }

    @Override
    public void hideLoading() {
        // Removes the loading, empty or failed overlay so the list underneath shows.
        loadStatusView.removeStatusViews();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.show(content);
    }

    @Override
    public void showEmpty() {
        loadStatusView.empty();
    }

    @Override
    public void appendGoods(List<BaseGoodsBean> goodsListInfo) {
        // A non-empty page goes into both goodsList and the adapter, keeping them aligned. A null
        // or empty page marks the end, and load-more stops.
        if (goodsListInfo != null && goodsListInfo.size() > 0) {
            goodsList.addAll(goodsListInfo);
            footAdapter.addData(goodsListInfo);
            footAdapter.loadMoreComplete();
        } else {
            footAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onFootCleared() {
        ToastUtils.show("足迹已清空");
    }

    @Override
    public void onGoodsLoaded(List<BaseGoodsBean> goodsListResp) {
        // goodsList becomes a copy, while the adapter gets the response list itself. A null or
        // empty response clears both lists and shows the empty state. The refresh indicator is
        // stopped in both cases.
        if (goodsListResp != null && goodsListResp.size() > 0) {
            goodsList = new ArrayList<>(goodsListResp);
            footAdapter.setNewData(goodsListResp);
        } else {
            goodsList = new ArrayList<>();
            footAdapter.setNewData(null);
            loadStatusView.empty();
        }
        refreshLayout.finishRefresh();
    }


    @Override
    public void onError(Throwable e) {
        hideLoading();
        // The failed view's retry action reruns the first-page load set up in bindListeners.
        loadStatusView.showFailed();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoading2(String content) {
        // Any visible dialog is closed first, then one lazily built TipDialog is reused for every
        // call.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new TipDialog.Builder(this)
                    .setIconType(1).create();
        }
        loadingDialog.show();
    }

    @Override
    public void openLoginPage() {
        super.openLoginPage();
        // Also removes the status overlay so it does not stay over the page.
        hideLoading();
    }

    @Override
    public void onDataReady(String msg) {
        // Applies the deletion computed by removeFootItem. When nothing is left, it reloads so the
        // presenter's answer decides whether the empty state shows.
        goodsList = new ArrayList<>(filteredList);
        if (goodsList.size() > 0) {
            footAdapter.setNewData(goodsList);
        } else {
            getPresenter().loadFootGoods(getApplicationContext(), true);
        }

    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getScreenUrl() {
        // Screen name reported to the analytics auto-tracker.
        return "bi_history";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // No extra tracking properties are sent for this screen.
        return null;
    }
}
