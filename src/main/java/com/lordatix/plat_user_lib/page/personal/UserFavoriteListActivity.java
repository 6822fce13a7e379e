/*
 * Shows the user's favorited goods in two switchable lists, one for on-shelf goods and one for
 * off-shelf goods, each in its own RecyclerView fed by a presenter. initView sets up the tabs and
 * top bar and then calls initAdapters, which wires every listener and asks the presenter for the
 * first data of both lists. The presenter answers through the view callbacks, which replace or
 * append adapter data. A removal filters the current tab's list into filteredGoods and asks the
 * presenter to cancel the favorite, and reloadGoods later installs that filtered list.
 * isOffShelfTab, set by the tab listener, decides which list, layout manager and adapter the
 * shared handlers act on.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.log.LogUtils;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.adapter.FavoriteGoodsAdapter;
import com.lordatix.plat_user_lib.adapter.OffShelfGoodsAdapter;
import com.lordatix.plat_user_lib.page.personal.contract.UserFavoriteContract;
import com.lordatix.plat_user_lib.page.personal.presenter.UserFavoritePresenter;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserFavoriteListActivity extends BaseMvpActivity<UserFavoritePresenter> implements
    UserFavoriteContract.UserFavoriteView {

  /**
   * Extra keys written by createIntent and read back by parseIntent, so the two must stay in step.
   */
  public static final String INTENT_PARAM_KEY = "intent_param";
  public static final String INTENT_BUNDLE_KEY = "intent_param1";

  @BindView(R2.id.top_bar)
  QMUITopBar topBar;

  @BindView(R2.id.load_status_view)
  LoadStatusView loadStatusView;

  @BindView(R2.id.user_favorite_list_rec)
  RecyclerView userFavoriteListRec;

  @BindView(R2.id.user_favorite_list_off_shelf)
  RecyclerView userFavoriteOffShelfRV;

  @BindView(R2.id.tab_layout)
  SegmentTabLayout tabLayout;

  @BindView(R2.id.img_back_top)
  AppCompatImageView img_back_top;

  /**
   * Stays 0 when the launching Intent carries no type extra.
   */
  private int intentType = 0;

  private Bundle intentBundle;

  FavoriteGoodsAdapter onShelfAdapter;
  private LinearLayoutManager onShelfLayoutManager;

  /**
   * Local copy of the on-shelf goods, kept beside the adapter so removeGoodsAndRefresh has a list
   * to filter. It is replaced on a first load and appended to on load-more.
   */
  List<BaseGoodsBean> onShelfGoods = new ArrayList<>();
  /**
   * Result of the last removal filter, held until the presenter calls reloadGoods.
   */
  private List<BaseGoodsBean> filteredGoods = new ArrayList<>();

  private OffShelfGoodsAdapter offShelfAdapter;
  private LinearLayoutManager offShelfLayoutManager;

  /**
   * Handed to the off-shelf adapter at construction. reloadGoods replaces it with a new list after
   * a removal.
   */
  List<BaseGoodsBean> offShelfGoods = new ArrayList<>();

  /**
   * True while the second tab is selected. It chooses which list the back-to-top button, the
   * scroll check, removal and reload act on.
   */
  boolean isOffShelfTab = false;

  /**
   * Builds both vertical lists: the on-shelf adapter starts with no data and the off-shelf adapter
   * wraps offShelfGoods. Listeners are bound before the first loads, so load-more and retry are in
   * place when results arrive.
   */
  private void initAdapters() {
    onShelfLayoutManager = new LinearLayoutManager(hostContext, RecyclerView.VERTICAL, false);
    onShelfAdapter = new FavoriteGoodsAdapter(null);
    userFavoriteListRec.setLayoutManager(onShelfLayoutManager);
    userFavoriteListRec.setAdapter(onShelfAdapter);

    offShelfLayoutManager = new LinearLayoutManager(hostContext, RecyclerView.VERTICAL, false);
    offShelfAdapter = new OffShelfGoodsAdapter(offShelfGoods);
    userFavoriteOffShelfRV.setLayoutManager(offShelfLayoutManager);
    userFavoriteOffShelfRV.setAdapter(offShelfAdapter);
    bindListeners();
    // Both tabs are requested at once, so switching tabs sends no new request.
    getPresenter().loadFavoriteGoods(getApplicationContext());
    getPresenter().loadOffShelfGoods();
  }

  /**
   * Retry from the error state reloads both tabs, the same way the initial load does.
   */
  private class RetryClickListener implements LoadStatusView.RetryClickListener {

    @Override
    public void onRetryClick() {
      getPresenter().loadFavoriteGoods(getApplicationContext());
      getPresenter().loadOffShelfGoods();
    }
  }

  /**
   * One instance is shared by both lists. Each scroll rechecks the back-to-top button against the
   * current tab.
   */
  private class FavoriteScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      updateBackTopVisibility();
    }
  }

  private class OnShelfLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    public void onLoadMoreRequested() {
      getPresenter().loadFavoriteGoods(getApplicationContext());
    }
  }

  private class OffShelfLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    public void onLoadMoreRequested() {
      getPresenter().loadOffShelfGoods();
    }
  }

  /**
   * An adapter-triggered refresh reloads only that adapter's own tab.
   */
  private class OffShelfRefreshListener implements OffShelfGoodsAdapter.OnRefreshListener {

    @Override
    public void onRefresh() {
      getPresenter().loadOffShelfGoods();
    }
  }

  private class OnShelfRefreshListener implements FavoriteGoodsAdapter.OnRefreshListener {

    @Override
    public void onRefresh() {
      getPresenter().loadFavoriteGoods(getApplicationContext());
    }
  }

  /**
   * Shared by both adapters. A remove click is routed by isOffShelfTab, not by which adapter sent
   * it.
   */
  private class GoodsItemActionListener implements FavoriteGoodsAdapter.OnGoodsItemActionListener {

    @Override
    public void onRemoveClick(BaseGoodsBean userFavoriteGoods) {
      removeGoodsAndRefresh(userFavoriteGoods);
    }

    @Override
    public void onGoodsClick(BaseGoodsBean userFavoriteGoods) {
    }
  }

  /**
   * Scrolls only the visible tab's list back to its first item.
   */
  private class ScrollToTopClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      if (!isOffShelfTab) {
        onShelfLayoutManager.scrollToPosition(0);
      } else {
        offShelfLayoutManager.scrollToPosition(0);
      }
    }
  }

  private class OnTabSelectListener implements com.flyco.tablayout.listener.OnTabSelectListener {

    @Override
    public void onTabSelect(int position) {
      // Any position other than 0 counts as the off-shelf tab. Exactly one list is visible at a
      // time, and the button is rechecked because the other list may sit at a different scroll
      // depth.
      isOffShelfTab = position != 0;
      userFavoriteListRec.setVisibility(isOffShelfTab ? View.GONE : View.VISIBLE);
      userFavoriteOffShelfRV.setVisibility(isOffShelfTab ? View.VISIBLE : View.GONE);
      updateBackTopVisibility();
    }

    @Override
    public void onTabReselect(int position) {
    }
  }

  private class TopBarBackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      finish();
    }
  }

  /**
   * Must run after both adapters exist, since it calls methods on them. Both adapters receive the
   * same action listener.
   */
  private void bindListeners() {
    loadStatusView.setRetryClickListener(new RetryClickListener());
    FavoriteScrollListener scrollListener = new FavoriteScrollListener();
    userFavoriteListRec.addOnScrollListener(scrollListener);
    userFavoriteOffShelfRV.addOnScrollListener(scrollListener);
    onShelfAdapter.setOnLoadMoreListener(new OnShelfLoadMoreListener(), userFavoriteListRec);
    offShelfAdapter.setOnLoadMoreListener(new OffShelfLoadMoreListener(), userFavoriteOffShelfRV);
    offShelfAdapter.setOnRefreshListener(new OffShelfRefreshListener());
    onShelfAdapter.setOnRefreshListener(new OnShelfRefreshListener());
    FavoriteGoodsAdapter.OnGoodsItemActionListener actionListener =
        new GoodsItemActionListener();
    onShelfAdapter.setOnGoodsItemActionListener(actionListener);
    offShelfAdapter.setOnGoodsItemActionListener(actionListener);
    img_back_top.setOnClickListener(new ScrollToTopClickListener());
  }

  /**
   * Shows the back-to-top button once the last visible item of the current tab's list is past
   * position 10. With items 0 to 11 on screen, 11 > 10 shows it; with 0 to 10 on screen it stays
   * hidden. An empty list reports no position (-1), which also hides it.
   */
  final void updateBackTopVisibility() {
    int lastVisiblePos;
    if (!isOffShelfTab) {
      lastVisiblePos = onShelfLayoutManager.findLastVisibleItemPosition();
    } else {
      lastVisiblePos = offShelfLayoutManager.findLastVisibleItemPosition();
    }
    if (lastVisiblePos > 10) {
      img_back_top.setVisibility(View.VISIBLE);
    } else {
      img_back_top.setVisibility(View.GONE);
    }
  }

  /**
   * 在线商品数据加载完成
   */
  @Override
  public void onOnShelfGoodsLoaded(List<BaseGoodsBean> goods) {
    if (goods != null && goods.size() > 0) {
      // A non-empty result replaces both the local copy and the adapter data. The adapter gets the
      // list as passed, while onShelfGoods holds a separate copy. A null or empty result switches
      // the page-wide status view to its empty state.
      onShelfGoods = new ArrayList<>(goods);
      onShelfAdapter.setNewData(goods);
    } else {
      loadStatusView.empty();
    }
  }

  /**
   * 下架商品数据加载完成
   */
  @Override
  public void onOffShelfGoodsLoaded(List<BaseGoodsBean> goods) {
    if (goods != null && goods.size() > 0) {
      // Each non-empty page is appended to the adapter and ends the load-more spinner. A null or
      // empty page tells the adapter there is nothing more to load.
      offShelfAdapter.addData((Collection<BaseGoodsBean>) goods);
      offShelfAdapter.loadMoreComplete();
    } else {
      offShelfAdapter.loadMoreEnd();
    }
  }

  /**
   * 在线商品追加数据加载完成
   */
  @Override
  public void onOnShelfMoreLoaded(List<BaseGoodsBean> goods) {
    if (goods != null && goods.size() > 0) {
      // Appends to both the local copy and the adapter, so removal filtering sees every loaded
      // item. A null or empty result ends load-more.
      onShelfGoods.addAll(goods);
      onShelfAdapter.addData((Collection<BaseGoodsBean>) goods);
      onShelfAdapter.loadMoreComplete();
    } else {
      onShelfAdapter.loadMoreEnd();
    }
  }

  @Override
  public void onEmptyResult() {

  }

  @Override
  protected UserFavoritePresenter createPresenter() {
    return new UserFavoritePresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.user_activity_favorite_list;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState,
      @Nullable PersistableBundle persistentState) {
    super.onCreate(savedInstanceState, persistentState);
    // The launch extras are read here, in the two-argument onCreate.
    parseIntent(getIntent());
  }

  @Override
  public void hideLoading() {
    loadStatusView.dismiss();
  }

  @Override
  public void showLoading(String msg) {
    loadStatusView.loading();
  }

  @Override
  public void showMessage(String msg) {
    LoadingHelper.show(this, "");
  }

  @Override
  public void showToast(String msg) {
    LogUtils.show(msg);
  }

  @Override
  public void onError(Throwable throwable) {
    // Hides the loading state before switching the status view to error, from which
    // RetryClickListener can reload.
    hideLoading();
    loadStatusView.error();
  }

  @Override
  public void onLoadingDismissed() {
    super.onLoadingDismissed();
  }

  @Override
  protected void initView() {
    tabLayout.setTabData(tabTitles);
    tabLayout.setOnTabSelectListener(new OnTabSelectListener());
    // Selecting tab 0 matches the starting isOffShelfTab value of false.
    tabLayout.setCurrentTab(0);
    topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1)
    .setOnClickListener(new TopBarBackClickListener());
    topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_personal_favorite_goods));
    loadStatusView.setEmptyInfo(0, getResources().getString(R.string.user_personal_favorite_goods_empty));
    initAdapters();
  }

  /**
   * 启动当前页面入口
   */
  public static Intent createIntent(Context context, int type, Bundle extras) {
    Intent intent = new Intent(context, UserFavoriteListActivity.class);
    // type and extras go under the keys that parseIntent checks.
    intent.putExtra(INTENT_PARAM_KEY, type);
    intent.putExtra(INTENT_BUNDLE_KEY, extras);
    return intent;
  }

  /**
   * Each field keeps its previous value when its key is absent or the Intent is null.
   */
  private void parseIntent(Intent intent) {
    if (intent != null && intent.hasExtra(INTENT_PARAM_KEY)) {
      intentType = intent.getIntExtra(INTENT_PARAM_KEY, 0);
    }
    if (intent != null && intent.hasExtra(INTENT_BUNDLE_KEY)) {
      intentBundle = intent.getBundleExtra(INTENT_BUNDLE_KEY);
    }
  }

  /**
   * Builds filteredGoods from the current tab's list without any item whose id equals the removed
   * one. TextUtils.equals counts two null ids as equal. For example, removing id B from [A, B, C]
   * leaves [A, C]. The presenter is then asked to cancel the favorite, and the lists on screen
   * change only when it calls reloadGoods.
   */
  private void removeGoodsAndRefresh(BaseGoodsBean removedGoods) {
    filteredGoods = new ArrayList<>();
    if (!isOffShelfTab) {
      for (BaseGoodsBean runnerGoods : onShelfGoods) {
        if (!TextUtils.equals(runnerGoods.getId(), removedGoods.getId())) {
          filteredGoods.add(runnerGoods);
        }
      }
    } else {
      for (BaseGoodsBean runnerGoods : offShelfGoods) {
        if (!TextUtils.equals(runnerGoods.getId(), removedGoods.getId())) {
          filteredGoods.add(runnerGoods);
        }
      }
    }
    getPresenter().cancelFavorite(getApplicationContext(), removedGoods.getId());
  }

  /**
   * 用移除后的列表刷新当前标签页
   */
  @Override
  public void reloadGoods(String msg) {
    // Applies filteredGoods to whichever tab is selected when this reply arrives.
    if (!isOffShelfTab) {
      onShelfGoods = new ArrayList<>(filteredGoods);
      // An emptied on-shelf list is not installed. A fresh load is requested instead.
      if (onShelfGoods != null && onShelfGoods.size() > 0) {
        onShelfAdapter.setNewData(onShelfGoods);
      } else {
        getPresenter().loadFavoriteGoods(getApplicationContext());
      }
    } else {
      offShelfGoods = new ArrayList<>(filteredGoods);
      if (offShelfGoods != null && offShelfGoods.size() > 0) {
        offShelfAdapter.setNewData(offShelfGoods);
      } else {
        // An emptied off-shelf list is installed first so the removed item disappears. A new load
        // is then requested, and onOffShelfGoodsLoaded appends its results.
        offShelfAdapter.setNewData(offShelfGoods);
        getPresenter().loadOffShelfGoods();
      }
    }
  }

  @Override
  public void dismissLoadingDialog() {
    LoadingHelper.dismiss();
  }

  /**
   * Two titles, so the tab positions are 0 (on-shelf) and 1 (off-shelf), matching the position !=
   * 0 test in OnTabSelectListener.
   */
  String[] tabTitles = {"在线商品", "下架商品"};
}
