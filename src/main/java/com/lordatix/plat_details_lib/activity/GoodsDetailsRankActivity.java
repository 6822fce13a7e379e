/*
 * Shows a hot-sell ranked list of goods for one subdivision, titled with the name passed in the
 * intent. initView reads the extras, sets up the top bar, list adapter and listeners, then starts
 * the first load. loadData shows the loading state and asks the presenter for the ranked goods,
 * and the outcome arrives in showGoodsList or onError. Refresh and retry both go through loadData,
 * so every load starts from the same loading state.
 */
package com.lordatix.plat_details_lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.presenter.GoodsDetailsRankPresenter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.lordatix.videoplayerkit.BaseClipMvpActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import contract.GoodsDetailsRankContract;

/**
 * 详情热销榜
 */
public class GoodsDetailsRankActivity extends BaseClipMvpActivity<GoodsDetailsRankPresenter> implements GoodsDetailsRankContract.IView, ScreenAutoTracker  {

  @BindView(R2.id.rc_recyclerView)
  RecyclerView rcRecyclerView;
  @BindView(R2.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R2.id.load_status_view)
  LoadStatusView loadStatusView;
  @BindView(R2.id.top_bar)
  QMUITopBar topBar;

  private String subdivisionId;
  private String title;

  private com.lordatix.plat_details_lib.adapter.GoodsRankAdapter adapter;


  /**
   * The extra keys here must match the ones read in readIntentExtras.
   */
  public static Intent createIntent(Context context, String subdivisionId, String title) {
    Intent intent = new Intent(context, GoodsDetailsRankActivity.class);
    intent.putExtra("subdivisionId", subdivisionId);
    intent.putExtra("title", title);
    return intent;
  }

  private void readIntentExtras(Intent intent) {
    // A missing extra leaves the field unchanged, which is null on first launch. A null
    // subdivisionId is still passed on to the presenter.
    if (intent != null && intent.hasExtra("subdivisionId")) {
      subdivisionId = intent.getStringExtra("subdivisionId");
    }
    if (intent != null && intent.hasExtra("title")) {
      title = intent.getStringExtra("title");
    }
  }

  @SensorsDataInstrumented
  private void onBackClick(View view) {
    // The click is recorded for analytics after finish. finish only schedules the close, so the
    // tracking call still runs.
    finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * 条目点击跳转详情
   */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Reads the item from this.adapter at the clicked position, not from the callback's adapter
    // parameter. The empty string and hot_sell are passed unchanged to the navigation helper.
    NavigationUtils.openGoodsDetail(this, this.adapter.getItem(position).getId(), "", "hot_sell");
  }

  /**
   * 重试，点击时触发
   */
  @SensorsDataInstrumented
  private void onRetryClick(View view) {
    loadData();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * 数据
   */
  private void loadData(){
    // Shown before every request, including pull-to-refresh, so the list stays covered until
    // showGoodsList or onError replaces the state.
    loadStatusView.showLoading();
    getPresenter().getRankGoods(getApplicationContext(),subdivisionId);
  }

  /**
   * 刷新
   * @param refreshLayout
   */
  private void onRefresh(RefreshLayout refreshLayout) {
    loadData();
  }


  @Override
  public void showGoodsList(List<BaseGoodsBean> list) {
    // The refresh is stopped on both outcomes, here and in onError, so the refresh header never
    // keeps spinning.
    refreshLayout.finishRefresh();
    if (list == null || list.isEmpty()) {
      // A null or empty result shows the empty state. The adapter keeps whatever data it held
      // before.
      loadStatusView.empty();
    } else {
      loadStatusView.removeStatusViews();
      adapter.setNewData(list);
      // The whole ranking arrives in one call, so load-more is marked finished right after the
      // data is set.
      adapter.loadMoreEnd();
    }
  }

  @Override
  protected void initView() {
    //标题栏
    topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(this::onBackClick);
    // Must run before setTitle below, which reads title.
    readIntentExtras(getIntent());
    topBar.setTitle(FormatUtils.format("%s · 热销榜", title));

    //列表
    rcRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter starts with no data. showGoodsList supplies the list later.
    adapter = new com.lordatix.plat_details_lib.adapter.GoodsRankAdapter(null);
    rcRecyclerView.setAdapter(adapter);

    //条目监听
    adapter.setOnItemClickListener(this::onItemClick);

    //加载重试的监听
    loadStatusView.setRetryClickListener(this::onRetryClick);

    //刷新
    refreshLayout.setOnRefreshListener(this::onRefresh);

    // Called last, so the retry and refresh listeners are already in place if this first load
    // fails or the user refreshes.
    loadData();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.details_fragemnt_goods_rank;
  }

  @Override
  protected GoodsDetailsRankPresenter createPresenter() {
    return new GoodsDetailsRankPresenter();
  }



  @Override
  protected void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override
  public void onError(Throwable throwable) {
    super.onError(throwable);
    // On failure the refresh is stopped, and the failed state offers the retry that calls loadData
    // again.
    refreshLayout.finishRefresh();
    loadStatusView.showFailed();
  }

  @Override
  public String getScreenUrl() {
    // Fixed screen name reported to the analytics tracker for this page.
    return "bi_detailrank";
  }

  @Override
  public JSONObject getTrackProperties() throws JSONException {
    // No extra tracking properties are sent for this screen.
    return null;
  }
}
