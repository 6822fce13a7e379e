/*
 * Shows the rank page: a tab strip and a ViewPager2 with one child fragment per rank category,
 * plus a drop-down category menu, a load-status view and a configurable top background. initView
 * builds the page-change callback and asks the presenter for data, and the presenter answers
 * through onCategoriesLoaded, onCategoriesCached or onError. setupCategories builds the tabs,
 * pages and menu from the loaded list. Tab clicks, menu picks and pushes all move the pager
 * through selectRankById. A push that arrives before any categories exist waits in pendingRankId
 * until setupCategories applies it. Page changes post tracking events on EventBus, and the
 * fragment is registered on EventBus from onViewCreated until onDestroyView.
 */
package com.lordatix.plat_home_lib.index.rank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.PushEventBean;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.statuebar.StatusBarUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.GoodsCacheManager;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.kotlinbase.adapter.ViewPager2Adapter;
import com.lordatix.kotlinbase.manager.AppBgConfifManager;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.index.activity.IndexActivity;
import com.lordatix.plat_home_lib.index.rank.presenter.RankPresenter;
import com.lordatix.plat_home_lib.view.RankDropMenuView;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import constants.BundleKeys;

import contract.RankContract;

import com.lordatix.basekit.utinity.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 说明：排行榜
 */
public class IndexRankFragment
        extends BaseMvpFragment<RankPresenter>
        implements
        RankContract.IView, ScreenAutoTracker {

    // 分类数据缓存
    private List<GoodsCategoryBean> cachedCategories = new ArrayList<>();
    /**
     * Set only when the navigator asks for its indicator, so it stays null until categories have
     * loaded. updateDropArrow checks for that null.
     */
    private TriangularPagerIndicator indicator;
    /**
     * Holds the last position reported by onPageSelected and is used as an index into categories.
     */
    private int currentPage = 0;
    @BindView(4781)
    ViewPager2 viewpager;
    @BindView(3989)
    AppCompatImageView img_back_top;
    @BindView(4034)
    MagicIndicator index_rank_indicator;
    @BindView(4167)
    RelativeLayout menu_root_layout;
    @BindView(4079)
    RelativeLayout layout_index_rank_top;
    @BindView(4035)
    AppCompatImageView index_rank_search;
    @BindView(4561)
    ImageView top_bg_img;
    @BindView(3788)
    RankDropMenuView dropdownMenu;
    @BindView(4146)
    LoadStatusView loadStatusView;
    @BindView(3983)
    AppCompatImageView imgArrow;
    /**
     * Empty until setupCategories replaces it with the presenter's list. selectRankById and the
     * push handler read an empty list as "no tabs yet".
     */
    public List<GoodsCategoryBean> categories = new ArrayList<>();
    private CommonNavigator navigator;
    /**
     * Holds a rank id from a push that may arrive before any tabs exist. It is cleared once the
     * id has been applied to existing tabs, on push or in setupCategories.
     */
    private String pendingRankId;
    private boolean dataLoaded;
    private IndexActivity activity;

    @Override
    public void showToast(String str) {

    }

    private ViewPager2.OnPageChangeCallback pageChangeListener;

    /**
     * isVisible is the menu's state after the toggle. A hidden menu plays the be_open arrow
     * animation and shows the white triangle. A shown menu plays be_close and makes the triangle
     * fully transparent, because #00000000 has zero alpha. The casts expect both drawables to be
     * AnimationDrawable.
     */
    private void updateDropArrow(boolean isVisible) {
        if (!isVisible) {
            imgArrow.setImageResource(R.drawable.home_rank_drop_arrow_be_open);
            ((AnimationDrawable) imgArrow.getDrawable()).start();
            if (indicator != null) {
                indicator.setLineColor(Color.parseColor("#ffffff"));
            }
        } else {
            imgArrow.setImageResource(R.drawable.home_rank_drop_arrow_be_close);
            ((AnimationDrawable) imgArrow.getDrawable()).start();
            if (indicator != null) {
                indicator.setLineColor(Color.parseColor("#00000000"));
            }
        }
    }

    /**
     * menu_root_layout is bound to this method as well, so other handlers close the menu by
     * calling menu_root_layout.performClick(). isShown is read again after setVisibility, so
     * updateDropArrow receives the new state.
     */
    @OnClick({4167, 3620})
    void switchMenu(){
        dropdownMenu.setVisibility(dropdownMenu.isShown() ? View.GONE : View.VISIBLE);
        updateDropArrow(dropdownMenu.isShown());
    }

    /**
     * A null or empty list is ignored, with no failure view shown.
     */
    @Override
    public void onCategoriesCached(List<GoodsCategoryBean> allCategory) {
        // 分类缓存完成回调
        if (allCategory != null && !allCategory.isEmpty()) {
            // 缓存到全局分类管理器
            GoodsCacheManager.getInstance().saveCategories(allCategory);
        }
    }

    /**
     * A null or empty list returns early and leaves any existing tabs in place. The parameter
     * shadows the field, but it is assigned to the field first, so the adapter below reads the
     * same list object.
     */
    private void setupCategories(List<GoodsCategoryBean> categories) {
        if (categories == null || categories.isEmpty()) return;

        // 设置分类数据
        this.categories = categories;

        navigator = new CommonNavigator(getActivity());
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A new indicator is created on each call and replaces the field, so
                // updateDropArrow recolours only the latest one.
                indicator = new TriangularPagerIndicator(context);
                indicator.setLineColor(Color.parseColor("#FFFFFF"));
                // The triangle is 8dp high and 16dp wide. A line height of 0 leaves only the
                // triangle visible.
                indicator.setTriangleHeight(UIUtil.dip2px(context, 8.0));
                indicator.setTriangleWidth(UIUtil.dip2px(context, 16.0));
                indicator.setLineHeight(0);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                SimplePagerTitleView view = new SimplePagerTitleView(context);
                view.setText(categories.get(i).getName());
                view.setTextSize(16);
                view.setSelectedColor(getResources().getColor(R.color.t_17));
                view.setNormalColor(getResources().getColor(R.color.t_17_80));
                int padding = UIUtil.dip2px(context, 10.0);
                view.setPadding(padding, 0, padding, 0);
                // Unmapped tab names get an empty view id from getTabViewId.
                String viewID = getTabViewId(i);
                SensorsDataAPI.sharedInstance().setViewID(view, viewID);
                // The captured index i makes a tap on this title select its own page.
                view.setOnClickListener(v -> onTabClick(i, v));
                return view;
            }
        };

        navigator.setAdapter(adapter);
        index_rank_indicator.setNavigator(navigator);
        // Setting the limit to the category count keeps every page alive; for example, 5
        // categories keep all 5 child fragments in memory.
        viewpager.setOffscreenPageLimit(categories.size());
        List<Fragment> list = new ArrayList<>();
        for (GoodsCategoryBean category : categories) {
            // A category whose id is "temporary" gets a TemporaryRankFrag. Every other category
            // gets a RankStageFragment built from its id and name.
            if ("temporary".equals(category.getId())) {
                list.add(new TemporaryRankFrag(category.getName()));
            } else {
                list.add(RankStageFragment.newInstance(category.getId(), category.getName()));
            }
        }
        viewpager.setAdapter(new ViewPager2Adapter(this, list));
        // The callback is unregistered before it is registered, so a later reload through
        // setupCategories does not add it twice.
        viewpager.unregisterOnPageChangeCallback(pageChangeListener);
        viewpager.registerOnPageChangeCallback(pageChangeListener);

        // The 200 ms delay gives the tab strip time to lay out before the current item is read for
        // exposure tracking.
        index_rank_indicator.postDelayed(() -> trackTabExposure(adapter), 200);

        // 设置下拉菜单数据
        dropdownMenu.setData(getActivity(), this.categories);
        dropdownMenu.setOnCategoryClickListener(category -> onCategorySelected(category));

        // ====== 处理PENDING RANKID ======
        if (!TextUtils.isEmpty(pendingRankId)) {
            // This runs only after the pager has its adapter, so setCurrentItem can move to the
            // requested page. Resetting to "" makes TextUtils.isEmpty treat the id as handled.
            selectRankById(pendingRankId);
            pendingRankId = "";
        }

        if (!categories.isEmpty()) {
            // Posts the "top" tracking event for the first tab, which is the page shown once the
            // adapter is set.
            EventBusBean eventBusBean = new EventBusBean(100000);
            String tabName = categories.get(0).getName();
            eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("top",tabName));
            EventBus.getDefault().post(eventBusBean);
        }
    }

    /**
     * Returns without tracking when the current tab's name has no mapped view id.
     */
    private void trackTabExposure(CommonNavigatorAdapter adapter) {
        // adapter.getTitleView builds a fresh SimplePagerTitleView rather than returning the one
        // on screen. That new view is tagged with the view id and tracked as a click with $url
        // bi_rank.
        int position = viewpager.getCurrentItem();
        String viewID = getTabViewId(position);
        if (TextUtils.isEmpty(viewID)) {
            return;
        }
        SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) adapter.getTitleView(requireContext(), position);
        SensorsDataAPI.sharedInstance().setViewID(simplePagerTitleView, viewID);
        JSONObject properties = new JSONObject();
        try {
            properties.put("$url", "bi_rank");
            SensorsDataAPI.sharedInstance().trackViewAppClick(simplePagerTitleView, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    private void onTabClick(int index, View view) {
        // While the menu is open, a tab tap only closes the menu, through switchMenu, and does not
        // change the page. The click is tracked either way.
        if (dropdownMenu.isShown()) {
            menu_root_layout.performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        viewpager.setCurrentItem(index);
        viewpager.getCurrentItem();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCategorySelected(GoodsCategoryBean category) {
        // 处理分类选择
        selectRankById(category.getId());
    }

    /**
     * Maps three tab names to tracking ids, for example "全天销量榜" to "bi_alldayrank". Any other name
     * maps to an empty string. An index outside categories throws.
     */
    public String getTabViewId(int index) {
        String name = categories.get(index).getName();
        switch (name) {
            case "实时销量榜":
                return "bi_realtimerank";
            case "全天销量榜":
                return "bi_alldayrank";
            case "定制榜单":
                return "bi_customrank";
            default:
                return "";
        }
    }

    public static IndexRankFragment newInstance() {
        Bundle args = new Bundle();

        IndexRankFragment fragment = new IndexRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragemnt_index_rank;
    }

    @Override
    protected RankPresenter createPresenter() {
        return new RankPresenter();
    }

    /**
     * A non-empty list builds the UI and removes the status views. A null or empty list is treated
     * as an error and shows the failed state with its retry action.
     */
    @Override
    public void onCategoriesLoaded(List<GoodsCategoryBean> allCategory) {
        if (allCategory != null && !allCategory.isEmpty()) {
            dataLoaded = true;
            setupCategories(allCategory);
            loadStatusView.removeStatusViews();
        } else {
            onError(new Throwable());
        }
    }

    @Override
    public void onError(Throwable e) {
        loadStatusView.showFailed();
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        // Retry requests only the rank categories, not the full category list.
        getPresenter().loadRankCategories(getActivity().getApplicationContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        // An open menu is closed first, and that click does not open search.
        if (dropdownMenu.isShown()) {
            menu_root_layout.performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        NavigationUtils.openSearch(getActivity(), "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCustomRankClick(View v) {
        // Shows a toast and posts a "ud_top" tracking event. No navigation happens.
        ToastUtils.show("请在示例平台pc端进行定制，APP配置功能即将开放");
        sendCustomRankEvent();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void sendCustomRankEvent() {
        EventBusBean eventBusBean = new EventBusBean(100000);
        eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("ud_top", "定制榜单"));
        EventBus.getDefault().post(eventBusBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unregistration pairs with the registration in onViewCreated. The callback is
        // unregistered only when both it and the pager are still non-null.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (pageChangeListener != null && viewpager != null) {
            viewpager.unregisterOnPageChangeCallback(pageChangeListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean bus) {
        if (bus != null) {
            // Code 30000 reloads both presenter requests. Every other code is ignored.
            switch (bus.getCode()) {
                case 30000:
                    loadRankData();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceivePushMsg(PushEventBean bus) {
        if (bus != null) {
            // The push path is used as the rank id. It is stored before selection so that, with no
            // tabs yet, setupCategories can apply it later. It is cleared here only when tabs
            // already exist.
            String rankId = bus.getPath();
            if (!TextUtils.isEmpty(rankId)) {
                pendingRankId = rankId;
                selectRankById(pendingRankId);
                if (categories != null && !categories.isEmpty()) {
                    pendingRankId = "";
                }
            }
        }
    }

    @Override

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check avoids registering this instance twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        // The cast requires the host activity to be an IndexActivity.
        activity = (IndexActivity) getActivity();
        // The top padding equals the status bar height, so the header content sits below the
        // status bar.
        layout_index_rank_top.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity().getApplicationContext()), 0, 0);
        loadStatusView.setRetryClickListener(v -> onRetryClick(v));
        index_rank_search.setOnClickListener(v -> onSearchClick(v));
        dropdownMenu.setMakeClickListener(v -> onCustomRankClick(v));
        // 初始化页面切换监听器
        pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                index_rank_indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                index_rank_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps currentPage, the menu's highlighted page and the indicator in step, then
                // posts a "top" event with the tab name. A category whose id is "customize" has
                // BundleKeys.CUSTOMIZE put in front of its name.
                currentPage = position;
                dropdownMenu.setPage(position);
                index_rank_indicator.onPageSelected(position);
                if (categories != null && !categories.isEmpty()) {
                    EventBusBean eventBusBean = new EventBusBean(100000);
                    String tabName;
                    if (TextUtils.equals(categories.get(currentPage).getId(),"customize")){
                        tabName = BundleKeys.CUSTOMIZE + categories.get(currentPage).getName();
                    }else{
                        tabName = categories.get(currentPage).getName();
                    }

                    eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("top",tabName));
                    EventBus.getDefault().post(eventBusBean);
                }
            }
        };
        // 加载数据
        loadRankData();

        // 初始化顶部背景
        applyTopBackground();
    }

    private void loadRankData() {
        // 加载分类数据
        getPresenter().loadRankCategories(getActivity().getApplicationContext());
        getPresenter().loadAllCategories(getActivity().getApplicationContext());
    }

    /**
     * 应用顶部背景设置
     */
    private void applyTopBackground() {
        // 设置顶部背景
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_bg_img.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity().getApplicationContext());
        int originalHeight = DensityUtil.dp2px(getContext(), 116);
        // The height is the status bar height plus 116dp; for example, a 72px status bar plus
        // 348px (116dp at 3x density) gives 420px.
        layoutParams.height = statusBarHeight + originalHeight;
        top_bg_img.setLayoutParams(layoutParams);

        // 从 AppBgConfifManager 获取背景设置
        String rankBgSwitch = AppBgConfifManager.Companion.getInstance().getRankBgSwitch();
        // Only a switch value of "1" allows a remote image. Any other value, or an empty URL,
        // falls back to the built-in drawable.
        if (rankBgSwitch.equals("1")) {
            String bg = AppBgConfifManager.Companion.getInstance().getRankTopBgUrl();
            if (TextUtils.isEmpty(bg)) {
                top_bg_img.setImageResource(R.drawable.icon_rank_title_bac);
            } else {
                // Glide loads the URL and center-crops it into the header image.
                com.bumptech.glide.Glide
                        .with(getContext())
                        .load(bg)
                        .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                        .into(top_bg_img);
            }
        } else {
            top_bg_img.setImageResource(R.drawable.icon_rank_title_bac);
        }
    }

    public AppCompatImageView getImgBackTop() {
        return img_back_top;
    }

    @Override
    public String getScreenUrl() {
        return "bi_rank";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    /**
     * 根据排行榜ID选择对应的tab
     * @param rankId 排行榜ID
     */
    private void selectRankById(String rankId) {
        // Returns without effect when the id is empty or no tabs exist yet. In every branch that
        // moves the pager, an open menu is then closed through menu_root_layout and switchMenu.
        if (TextUtils.isEmpty(rankId)) {
            return;
        }

        if (categories == null || categories.isEmpty()) {
            return;
        }

        // 处理特殊排行榜ID
        if ("实时销量榜".equals(rankId) || "top2h".equals(rankId)) {
            // 切换到第二个tab
            if (viewpager != null) {
                // The ids "实时销量榜" and "top2h" always go to index 1, whatever the category order
                // is.
                viewpager.setCurrentItem(1);
            }
            // 如果下拉菜单是打开状态，关闭它
            if (dropdownMenu != null && dropdownMenu.isShown()) {
                if (menu_root_layout != null) {
                    menu_root_layout.performClick();
                }
            }
            return;
        }

        // 处理另一组特殊排行榜ID
        if ("today".equals(rankId) || "topday".equals(rankId)) {
            // 切换到第四个tab
            if (viewpager != null) {
                // The ids "today" and "topday" always go to index 3, whatever the category order
                // is.
                viewpager.setCurrentItem(3);
            }
            // 如果下拉菜单是打开状态，关闭它
            if (dropdownMenu != null && dropdownMenu.isShown()) {
                if (menu_root_layout != null) {
                    menu_root_layout.performClick();
                }
            }
            return;
        }

        // 遍历分类列表，查找匹配的ID
        for (int i = 0; i < categories.size(); i++) {
            // Otherwise the first category whose id equals rankId is selected. An id with no match
            // changes nothing.
            if (TextUtils.equals(rankId, categories.get(i).getId())) {
                // 切换到对应的tab
                if (viewpager != null) {
                    viewpager.setCurrentItem(i);
                }

                // 如果下拉菜单是打开状态，关闭它
                if (dropdownMenu != null && dropdownMenu.isShown()) {
                    if (menu_root_layout != null) {
                        menu_root_layout.performClick();
                    }
                }
                return;
            }
        }
    }
}
