/*
 * Shows one sales-ranking stage as a row of category tabs over a ViewPager2, with one
 * RankCategoryFragment per category. newInstance puts the stage type into the arguments and
 * initView reads it back. The first lazyLoad asks DdqLiveListPresenter for markets and, when none
 * are cached, for categories; the presenter answers through the DdqLiveListContract.View callbacks
 * here. Every category list ends in setupCategoryTabs, which rebuilds the tabs, pages and pager
 * callback, then requests the rank rule that decides whether the list-hidden toggle appears. The
 * categories and categoryFragments lists share positions with the pager, and the four sales
 * buttons switch stageType and rebuild everything.
 */
package com.lordatix.plat_home_lib.index.rank;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.GoodsMarketBean;
import com.lordatix.basekit.entity.RankRuleBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.mvp.BaseMvpLazyFragment;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.GoodsCacheManager;
import com.lordatix.basekit.utinity.PreferenceUtils;
import com.lordatix.kotlinbase.adapter.ViewPager2Adapter;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.R2;
import com.lordatix.plat_home_lib.index.rank.presenter.DdqLiveListPresenter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.lordatix.basekit.utinity.DensityUtil;

import contract.DdqLiveListContract;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class RankStageFragment extends BaseMvpLazyFragment<DdqLiveListPresenter> implements DdqLiveListContract.View,
        ScreenAutoTracker {
    @BindView(R2.id.load_status_view)
    LoadStatusView load_status_view;
    @BindView(R2.id.tv_1_day_sales)
    TextView tv_1_day_sales;
    @BindView(R2.id.tv_2_day_sales)
    TextView tv_2_day_sales;
    @BindView(R2.id.tv_30_day_sales)
    TextView tv_30_day_sales;
    /**
     * Holds the four sales-period buttons and is made visible only for the "today" stage in
     * lazyLoad.
     */
    @BindView(R2.id.tv_day_sales_container)
    View tv_day_sales_container;
    @BindView(R2.id.tv_7_day_sales)
    TextView tv_7_day_sales;
    @BindView(R2.id.category_indicator)
    MagicIndicator category_indicator;
    @BindView(R2.id.category_viewpager)
    ViewPager2 category_viewpager;
    @BindView(R2.id.tv_custom_make)
    AppCompatTextView tv_custom_make;
    @BindView(R2.id.tv_list_hidden_tips)
    AppCompatTextView tv_list_hidden_tips;

    /**
     * Source of the tab titles. Position i here is tab i, page i and categoryFragments entry i, so
     * the list is replaced whole and followed by setupCategoryTabs rather than edited in place.
     */
    private List<GoodsCategoryBean> categories = new ArrayList<>();
    /**
     * Stage key such as "today", "customize" or "brand". It is set from the arguments, later
     * rewritten by the sales buttons, and passed to every RankCategoryFragment built.
     */
    private String stageType;
    /**
     * Display name paired with stageType; getScreenUrl and the tab-click tracking event read it.
     */
    private String stageTypeName;
    private IndexRankFragment indexRankFragment;
    /**
     * Preference key that stores "1" for hidden and "0" for shown; an empty stored value is read
     * as "1".
     */
    private static final String LIST_HIDDEN_KEY = "list_hidden";
    /**
     * Current toggle state. listHiddenDidClick flips it before rendering, so callers first set it
     * to the opposite of the state they want.
     */
    private boolean listHidden = true;
    /**
     * Prefix of the toggle label; onRankRuleLoaded replaces it with the rule's app tip when the
     * rule is on, or with an empty string when it is off.
     */
    private String listHiddenTip = " ";


    /**
     * 列表切换
     */
    @OnClick(R2.id.tv_list_hidden_tips)
    void listHiddenDidClick() {
        // Flips the state first, so the label then names the opposite action: "显示" while hidden,
        // "隐藏" while shown.
        listHidden = !listHidden;
        String listHiddenText = listHiddenTip;
        ForegroundColorSpan colorSpan;
        if (listHidden) {
            listHiddenText = listHiddenText + "显示";
            colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_777777));
        } else {
            listHiddenText = listHiddenText + "隐藏";
            colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_4A4A4A));
        }

        SpannableString content = new SpannableString(listHiddenText);
        // The whole text gets the state colour, then the last two characters, which are exactly
        // the appended two-character label, are recoloured red; with the tip "X" and the list
        // hidden, this gives "X显示" with "显示" in red.
        content.setSpan(colorSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ED3A3A))
                , content.length() - 2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_list_hidden_tips.setText(content);

        // Persisted so that a later onRankRuleLoaded or lazyLoad restores the same state.
        PreferenceUtils.putString(getContext(), LIST_HIDDEN_KEY, listHidden ? "1" : "0");

        // 更新
        int categoryPosition = category_viewpager.getCurrentItem();
        // Re-sends the current stage and category to the visible page's fragment only; the other
        // pages keep what they had until setupCategoryTabs recreates them.
        GoodsCategoryBean category = categories.get(categoryPosition);
        categoryFragments.get(categoryPosition).setCategory(this.stageType, this.stageTypeName, category);
    }


    /**
     * Pages for category_viewpager, cleared and refilled in setupCategoryTabs in the same order as
     * categories.
     */
    private List<RankCategoryFragment> categoryFragments = new ArrayList<>();


    /**
     * indexRankFragment is assigned in initView, so calling this earlier dereferences null.
     */
    public AppCompatImageView getParentTabIcon() {
        return indexRankFragment.getImgBackTop();
    }

    /**
     * 自定义榜单
     */
    @OnClick(R2.id.tv_custom_make)
    void custom() {
        ToastUtils.show("请在示例平台pc端进行定制，APP配置功能即将开放");
        // Shows a toast and posts a tracking event; nothing else happens on this tap.
        sendCustomRankEvent();
    }


    private void sendCustomRankEvent() {
        EventBusBean eventBean;
        // Uses the same event code and TrackUtil payload shape as the tab-click event; only the
        // event name and label differ.
        eventBean = new EventBusBean(100000);
        eventBean.setObjects(TrackUtil.TrackEvents.buildEvent("ud_top", "定制榜单"));
        EventBus.getDefault().post(eventBean);
    }

    @Override
    protected void initView(View view) {
        // Turns off the pager's own state saving; setupCategoryTabs recreates the pages from data
        // instead.
        category_viewpager.setSaveEnabled(false);
        // The cast requires this fragment to be hosted inside IndexRankFragment, and
        // getParentTabIcon relies on that.
        indexRankFragment = (IndexRankFragment) getParentFragment();
        Bundle arguments = getArguments();
        if (arguments != null) {
            stageType = arguments.getString("stageType");
            stageTypeName = arguments.getString("stageTypeName");
        }
        // Arms the one-time full load that the next lazyLoad performs.
        isLazyEnabled = true;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.log("RankStage", "onVisible");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        AppLogger.log("RankStage", "onInvisible");
    }

    @Override
    protected DdqLiveListPresenter createPresenter() {
        return new DdqLiveListPresenter();
    }

    @Override
    public void onMarketListLoaded(List<GoodsMarketBean> data) {
        // A null or empty market list is ignored and leaves the cache untouched.
        if (data != null && !data.isEmpty()) {
            GoodsCacheManager.getInstance().saveMarkets(data);
        }
    }

    public List<GoodsCategoryBean> getCategories() {
        return categories;
    }

    @Override
    public void onCategoryListLoaded(List<GoodsCategoryBean> data) {
        // An empty result is turned into onError, which only hides the loading view.
        if (data == null || data.isEmpty()) {
            onError(new Throwable("请求分类失败"));
            return;
        }
        GoodsCacheManager.getInstance().saveCategories(data);
        // The full list is cached either way. The custom stage then asks the presenter for its own
        // category list, while other stages build tabs from the cache just written, with the fixed
        // first entry added by updateCategories.
        if ("customize".equals(stageType)) {
            // 定制榜单获取指定分类
            getPresenter().requestCustomCategoryList(getContext());
        } else {
            updateCategories(GoodsCacheManager.getInstance().getCategories());
            setupCategoryTabs();
        }
    }

    @Override
    public void onCategoriesRefreshed(List<GoodsCategoryBean> data) {
        if (data == null || data.isEmpty()) {
            onError(new Throwable());
            return;
        }
        // Used as given, without the fixed first entry that updateCategories prepends.
        this.categories = data;
        setupCategoryTabs();
    }

    @Override
    public void onRankRuleLoaded(RankRuleBean bean) {
        // Only the "today" stage with switch value "1" shows the toggle; any other stage or switch
        // value hides it and clears the tip.
        if ("today".equals(stageType) && "1".equals(bean.getSwitchValue())) {
            listHiddenTip = bean.getTip_app();
            if (tv_list_hidden_tips != null) {
                tv_list_hidden_tips.setVisibility(View.VISIBLE);
            }
            // Sets the opposite of the stored state so that the toggle below flips it back. A
            // stored "1" or nothing gives false, then true after the flip, which renders "显示" and
            // stores "1" again.
            String hiddenType = PreferenceUtils.getString(getContext(), LIST_HIDDEN_KEY);
            hiddenType = hiddenType.length() == 0 ? "1" : hiddenType;
            listHidden = !hiddenType.equals("1");
            listHiddenDidClick();
        } else {
            listHiddenTip = "";
            if (tv_list_hidden_tips != null) {
                tv_list_hidden_tips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading(String msg) {
        load_status_view.showLoadingView();
    }

    @Override
    public void hideLoading() {
        load_status_view.removeStatusViews();
    }

    /**
     * Both values go into the arguments, and initView reads them back under the same keys.
     */
    public static RankStageFragment newInstance(String stageType,String stageTypeName) {
        RankStageFragment fragment = new RankStageFragment();
        Bundle args = new Bundle();
        args.putString("stageType", stageType);
        args.putString("stageTypeName", stageTypeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragemnt_index_rank_stage;
    }

    @Override
    protected void lazyLoad() {
        // Only the first call after initView does the full load. Later calls, such as the one from
        // onResume, only reapply the stored toggle state, and only for "today" when categories are
        // cached and the toggle is visible.
        if (!isLazyEnabled) {
            // 延后处理
            if (GoodsCacheManager.getInstance().getCategories() != null && !GoodsCacheManager.getInstance().getCategories().isEmpty()) {
                // 缓存满足条件
                if ("today".equals(stageType)) {
                    if (tv_list_hidden_tips != null) {
                        if (tv_list_hidden_tips.getVisibility() == View.VISIBLE) {
                            String hiddenType = PreferenceUtils.getString(getContext(), LIST_HIDDEN_KEY);
                            hiddenType = hiddenType.length() == 0 ? "1" : hiddenType;
                            listHidden = !hiddenType.equals("1");
                            listHiddenDidClick();
                        }
                    }
                }
            }
            return;
        }
        // Cleared at once, so every later call takes the short path above.
        isLazyEnabled = false;
        getPresenter().requestMarketList(getActivity().getApplicationContext());
        // The sales-period buttons appear only on the "today" stage.
        if ("today".equals(stageType)) {
            tv_day_sales_container.setVisibility(View.VISIBLE);
        } else {
            tv_day_sales_container.setVisibility(View.GONE);
        }
        // 一级分类
        if (GoodsCacheManager.getInstance().getCategories() != null && !GoodsCacheManager.getInstance().getCategories().isEmpty()) {
            if ("customize".equals(stageType)) {
                // 定制榜单获取指定分类
                getPresenter().requestCustomCategoryList(getContext());
                // Both branches hide the custom-rank button.
                if (tv_custom_make != null) {
                    tv_custom_make.setVisibility(View.GONE);
                }
            } else {
                if (tv_custom_make != null) {
                    tv_custom_make.setVisibility(View.GONE);
                }
                updateCategories(GoodsCacheManager.getInstance().getCategories());
                setupCategoryTabs();
            }
        } else {
            if ("customize".equals(stageType)) {
                // 定制榜单获取指定分类
                getPresenter().requestCustomCategoryList(getContext());
            } else {
                getPresenter().requestCategoryList(getActivity().getApplicationContext());
            }
        }

        // Shared by the four period buttons. It resets all four to the unselected style,
        // highlights the tapped one, maps its id to a new stageType and name, then rebuilds the
        // categories and tabs so every page is recreated with the new stage.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                updateSalesButton(tv_1_day_sales, 2);
                updateSalesButton(tv_2_day_sales, 2);
                updateSalesButton(tv_7_day_sales, 2);
                updateSalesButton(tv_30_day_sales, 2);

                updateSalesButton((TextView) v, 1);
                int salesId = v.getId();
                if (salesId == R.id.tv_1_day_sales) {
                    stageType = "today";
                    stageTypeName = "全天销量榜";
                } else if (salesId == R.id.tv_2_day_sales) {
                    stageType = "yesterday";
                    stageTypeName = "昨日销量榜";
                } else if (salesId == R.id.tv_7_day_sales) {
                    stageType = "week";
                    stageTypeName = "7日销量榜";
                } else if (salesId == R.id.tv_30_day_sales) {
                    stageType = "month";
                    stageTypeName = "30日销量榜";
                }

                // Reads the cache rather than categories. If the cache is still null,
                // updateCategories yields only the fixed first entry.
                updateCategories(GoodsCacheManager.getInstance().getCategories());
                setupCategoryTabs();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        tv_1_day_sales.setOnClickListener(onClickListener);
        tv_2_day_sales.setOnClickListener(onClickListener);
        tv_7_day_sales.setOnClickListener(onClickListener);
        tv_30_day_sales.setOnClickListener(onClickListener);
    }

    /**
     * 选中的销量更新
     */
    private void updateSalesButton(TextView v, int markType) {
        // 1 = 选中, 其他 = 未选中
        if (markType == 1) {
            // markType 1 picks the selected colour and background; any other value, 2 in the click
            // handler, picks the normal style.
            v.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF5C3D));
            v.setBackground(getContext().getDrawable(R.drawable.rank_sub_select_bg));
        } else {
            v.setTextColor(ContextCompat.getColor(getContext(), R.color.color_808695));
            v.setBackground(getContext().getDrawable(R.drawable.rank_sub_normal_bg));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Every failure path here ends in hideLoading only; no error content is set.
        hideLoading();
    }

    private void setupCategoryTabs() {
        // Nothing is rebuilt for an empty list, so the previous tabs and pages stay.
        if (categories == null || categories.isEmpty()) {
            return;
        }

        if (category_viewpager != null) {
            // 创建自定义的 CommonNavigator
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            // A scroll pivot of 0.15 holds the selected tab near the left of the strip when the
            // navigator scrolls; reselecting on layout is turned off.
            commonNavigator.setScrollPivotX(0.15f);
            commonNavigator.setReselectWhenLayout(false);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return categories == null ? 0 : categories.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setLineHeight(DensityUtil.dp2px(context, 2));
                    indicator.setRoundRadius(DensityUtil.dp2px(context, 3));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                    return indicator;
                }

                @SensorsDataInstrumented
                private void onTabClicked(int i, View view) {
                    // Posts the tracking events, hides the list-hidden toggle, and moves the
                    // pager; the indicator then follows through pageChangeCallback.
                    GoodsCategoryBean categoryBean = categories.get(i);
                    TrackUtil trackUtil = TrackUtil.INSTANCE;
                    TrackUtil.TrackEvents.track("topPageClick", categoryBean.getName());
                    tv_list_hidden_tips.setVisibility(View.GONE);
                    EventBusBean eventBean;
                    eventBean = new EventBusBean(100000);
                    eventBean.setObjects(TrackUtil.TrackEvents.buildEvent("top", stageTypeName));
                    EventBus.getDefault().post(eventBean);
                    category_viewpager.setCurrentItem(i);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int i) {
                    ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                    // 使用分类列表中的分类名称
                    pagerTitleView.setText(categories.get(i).getName());
                    pagerTitleView.setTextSize(14);
                    pagerTitleView.setSelectedColor(getResources().getColor(R.color.t_10));
                    pagerTitleView.setNormalColor(getResources().getColor(R.color.t_12));
                    pagerTitleView.setSelectedTypeface(Typeface.DEFAULT);
                    int dp = DensityUtil.dp2px(context, 15);
                    pagerTitleView.setPadding(dp, 0, dp, 0);
                    // Each title captures its own index, so a tap selects the matching page.
                    pagerTitleView.setOnClickListener(view -> onTabClicked(i, view));
                    return pagerTitleView;
                }
            });

            category_indicator.setNavigator(commonNavigator);
            // Keeps up to three pages on each side of the current one alive.
            category_viewpager.setOffscreenPageLimit(3);

            // Drops the old fragments and creates one page per category with the current stage,
            // keeping positions aligned with categories.
            categoryFragments.clear();
            for (GoodsCategoryBean category : categories) {
                categoryFragments.add(RankCategoryFragment.newInstance(this.stageType, this.stageTypeName, category));
            }
            category_viewpager.setAdapter(new ViewPager2Adapter(this, categoryFragments));
            // Unregisters first, so repeated rebuilds leave exactly one registration of the
            // callback.
            category_viewpager.unregisterOnPageChangeCallback(pageChangeCallback);
            category_viewpager.registerOnPageChangeCallback(pageChangeCallback);

            // 设置默认选中第一个
            category_viewpager.setCurrentItem(0);
            // Each rebuild asks for the rank rule again; onRankRuleLoaded then shows or hides the
            // toggle for the new stage.
            getPresenter().requestRankRule(getContext());
        }

        if (category_indicator != null) {
            category_indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 分类切换
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        // Forwards pager scroll, selection and scroll state to the indicator so that swipes move
        // the tab highlight; tab taps go the other way through setCurrentItem.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            category_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            category_indicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            category_indicator.onPageScrollStateChanged(state);
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the callback so the pager no longer drives the destroyed view's indicator.
        if (pageChangeCallback != null && category_viewpager != null) {
            category_viewpager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogger.log("RankStage", "" + hidden);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the isLazyEnabled flag limits the full load to the first call.
        lazyLoad();
    }

    public void updateCategories(List<GoodsCategoryBean> allCategories) {

        // The list always starts with the fixed first entry, and for "brand" nothing else is
        // added. Five cached categories give six tabs on "today" and one tab on "brand"; a null
        // list gives one tab.
        List<GoodsCategoryBean> validCategories = new ArrayList<>();

        // 默认首项为综合
        validCategories.add(new GoodsCategoryBean("综合", "0"));
        if (allCategories != null) {
            if (!"brand".equals(stageType)) {
                validCategories.addAll(allCategories);
            }
        }
        // 更新分类
        this.categories = validCategories;
    }

    @Override
    public String getScreenUrl() {

        // Only three stage names map to screen paths; the names set by the yesterday, 7-day and
        // 30-day buttons fall through to the empty string.
        if (stageTypeName == null) {
            return "";
        }
        switch (stageTypeName) {
            case "定制榜单":
                return "bi_rank/customrank";
            case "实时销量榜":
                return "bi_rank/realtimerank";
            case "全天销量榜":
                return "bi_rank/alldayrank";
        }
        return "";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Adds no extra tracking properties for this screen.
        return null;
    }
}
