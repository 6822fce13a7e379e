/*
 * Drives the search screen shown before a query is entered: recent-search tags, a rotating ad
 * banner, hot keywords and two horizontal rank lists. initView sets up the keyword grid, banner
 * and listeners, then triggers lazyLoad. lazyLoad, and every onResume, asks the presenter for
 * history, banner/keyword data and rank sources "1" and "2". The fragment renders that data in
 * showHistory, showHotSearchAdBanner and showHotRank. Every tap on a history tag, hot keyword or
 * rank keyword ends in SearchActivity.searchWithBean, through the activity2 reference that several
 * lifecycle methods keep assigned.
 */
package com.lordatix.plat_search_lib;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.HomeAdBean;
import com.lordatix.basekit.entity.SearchBean;
import com.lordatix.basekit.entity.SearchHotSearchAdBannerBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.mvp.BaseMvpLazyFragment;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.RouteHelper;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.common.database.table.Goods_Search_History;
import com.lordatix.plat_search_lib.adapter.SearchHotSearchAdapter;
import com.lordatix.plat_search_lib.adapter.SearchRankAdapter;
import com.lordatix.plat_search_lib.adapter.AdBannerAdapter;
import com.lordatix.plat_search_lib.bean.SearchHotRankBean;
import com.lordatix.plat_search_lib.bean.SearchRankZipBean;
import com.lordatix.plat_search_lib.presenter.SearchPrePresenter;
import com.lordatix.uikit.dialog.DialogBaseFragment;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import v2.SearchContract;

public class SearchPreFragment extends BaseMvpLazyFragment<SearchPrePresenter> implements SearchContract.SearchPreView, ScreenAutoTracker {

    @BindView(R2.id.search_pre_v_top)
    View search_pre_v_top;
    @BindView(R2.id.search_pre_linear_hot_base)
    LinearLayout search_pre_linear_hot_base;
    @BindView(R2.id.search_pre_rec_hot_list)
    RecyclerView search_pre_rec_hot_list;
    @BindView(R2.id.search_pre_linear_history_base)
    LinearLayout search_pre_linear_history_base;
    @BindView(R2.id.search_pre_img_delete)
    AppCompatImageView search_pre_img_delete;
    @BindView(R2.id.search_pre_tag_history_list)
    TagFlowLayout search_pre_tag_history_list;
    @BindView(R2.id.layout_ad_banner_base)
    View layout_ad_banner_base;
    @BindView(R2.id.ad_view_banner)
    BannerViewPager ad_view_banner;
    @BindView(R2.id.indicator_view)
    IndicatorView indicator_view;
    @BindView(R2.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @BindView(R2.id.historyParent)
    NestedScrollView historyParent;

    /**
     * Host activity, cast directly from getActivity(), so this fragment assumes it is only ever
     * attached to a SearchActivity. Each search path checks it for null before use.
     */
    private SearchActivity activity2;
    private AdBannerAdapter bannerAdapter;
    private DialogBaseFragment confirmDialog;
    /**
     * Same list instance as the last non-empty one passed to showHistory, so tag positions from
     * the TagFlowLayout index into it directly.
     */
    private List<Goods_Search_History> historyList;
    private SearchHotSearchAdapter hotSearchAdapter;
    private GridLayoutManager gridManager;
    /**
     * Both rank lists start empty so showHotRank can build both columns when only one source has
     * answered. For example, after source "1" arrives, the maijia column still holds an empty
     * list.
     */
    List<SearchHotRankBean> maijiaRankList = new ArrayList<>();
    List<SearchHotRankBean> taokeRankList = new ArrayList<>();
    /**
     * Replaced by the banner list in showHotSearchAdBanner, so the position given to openAdBanner
     * matches the item the banner is showing.
     */
    private List<HomeAdBean> adBeans = new ArrayList<>();

    /**
     * Ties the banner to the fragment lifecycle and attaches the shared indicator view. Page
     * clicks are forwarded to openAdBanner.
     */
    private void initBannerView() {
        bannerAdapter = new AdBannerAdapter();
        ad_view_banner
                .setScrollDuration(600)
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorStyle(0)
                .setIndicatorSlideMode(3)
                .setInterval(3000)
                .setIndicatorGravity(4)
                .setIndicatorSliderRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .disallowParentInterceptDownEvent(true)
                .setIndicatorView(indicator_view)
                .setIndicatorSliderColor(getActivity().getResources().getColor(R.color.b_1_40),
                        getActivity().getResources().getColor(R.color.b_17))
                .setAdapter(bannerAdapter)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .setOnPageClickListener(position -> {
                    openAdBanner(position);
                })
                .create();
    }

    /**
     * Must run after hotSearchAdapter is created in initView, because it registers a listener on
     * that adapter.
     */
    private void initListeners() {
        search_pre_img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showClearHistoryDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        search_pre_tag_history_list.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Uses the tapped keyword as both the first and third SearchBean arguments, the
                // same way the hot-keyword and rank paths do.
                if (activity2 != null) {
                    activity2.searchWithBean(new SearchBean(historyList.get(position).getKeyword(), 1, historyList.get(position).getKeyword()));
                }
                // Returning true marks the tag click as consumed.
                return true;
            }
        });

        hotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (activity2 != null) {
                    activity2.searchWithBean(new SearchBean(hotSearchAdapter.getItem(position).getValue(), 1, hotSearchAdapter.getItem(position).getValue()));
                }
            }
        });
    }

    /**
     * Ads flagged with getIs_login() == 1 send a logged-out user to the login page instead of
     * routing. Otherwise the ad's value is handed to RouteHelper, which decides the destination.
     */
    private void openAdBanner(int i) {
        HomeAdBean homeAdBean = adBeans.get(i);
        if (homeAdBean.getIs_login() == 1 && !UserManager.getInstance().isLogin()) {
            NavigationUtils.toLogin(getActivity(), null);
            return;
        }
        // banner点击页面跳转
        RouteHelper.getInstance().route(getActivity(), homeAdBean.getValue());
    }

    private void searchByKeyword(String keyword) {
        if (activity2 != null) {
            activity2.searchWithBean(new SearchBean(keyword, 1, keyword));
        }
    }

    /**
     * Arguments are an empty Bundle; nothing is read back from them here.
     */
    public static SearchPreFragment newInstance() {
        final Bundle args = new Bundle();
        final SearchPreFragment fragment = new SearchPreFragment();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates with attachToRoot false because the TagFlowLayout adds the returned view itself. A
     * null or empty keyword leaves the label as the layout defines it.
     */
    private View createHistoryTagView(Goods_Search_History goods) {
        RelativeLayout mLL_root = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.search_layout_item_tag_history, search_pre_tag_history_list, false);

        AppCompatTextView tv_value = (AppCompatTextView) mLL_root.findViewById(R.id.tv_item_search_history_name);

        if (goods != null && !TextUtils.isEmpty(goods.getKeyword())) {
            tv_value.setText(goods.getKeyword());
        }
        return mLL_root;
    }

    /**
     * Confirming dismisses the dialog, then asks the presenter to clear stored history with the
     * application context. Cancelling only dismisses it.
     */
    private void showClearHistoryDialog() {
        confirmDialog = DialogBaseFragment.newInstance();
        confirmDialog.setTitleText(getActivity().getApplicationContext().getResources().getString(R.string.search_del_history_search_confirm));
        confirmDialog.setPositiveButton(getActivity().getApplicationContext().getResources().getString(R.string.search_filter_confirm),
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        getPresenter().clearHistory(getActivity().getApplicationContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        confirmDialog.setCloseButton(getResources().getString(R.string.search_cancel), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                confirmDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmDialog.show(getActivity().getSupportFragmentManager(), "confirmDelDialog");
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void showHistory(final List<Goods_Search_History> list) {
        if (list != null && list.size() > 0) {
            search_pre_linear_history_base.setVisibility(View.VISIBLE);
            historyList = list;
            // More than 8 entries caps the scroll container at 100dp so long histories scroll
            // inside it. For example, 9 entries give a fixed height of dp2px(100), while 8 entries
            // wrap their content.
            if (list.size() > 8) {
                historyParent.getLayoutParams().height = DensityUtil.dp2px(getActivity(), 100);
            } else {
                historyParent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // A new adapter is set on each call, so the tags are rebuilt from the latest list.
            search_pre_tag_history_list.setAdapter(new TagAdapter<Goods_Search_History>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_History o) {
                    return createHistoryTagView(o);
                }
            });
        } else {
            search_pre_linear_history_base.setVisibility(View.GONE);
        }

    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        AppLogger.log("Search", "SearchPreFragment--onInvisible");
    }

    @Override
    public void refreshHistory() {
        getPresenter().loadHistory(getActivity().getApplicationContext());
    }

    @Override
    protected void initView(View view) {
        activity2 = (SearchActivity) getActivity();
        // Hot keywords are laid out in two columns. The adapter starts with null data and is
        // filled in showHotSearchAdBanner.
        gridManager = new GridLayoutManager(getActivity(), 2);
        search_pre_rec_hot_list.setLayoutManager(gridManager);
        hotSearchAdapter = new SearchHotSearchAdapter(null);
        search_pre_rec_hot_list.setAdapter(hotSearchAdapter);


        initBannerView();
        initListeners();
        // Marks the view as prepared before lazyLoad, which loads only when the fragment is also
        // visible to the user.
        isLazyEnabled = true;
        lazyLoad();
    }

    @Override
    public String getScreenUrl() {
        return "bi_searchPreview";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected SearchPrePresenter createPresenter() {
        return new SearchPrePresenter();
    }

    @Override
    protected void lazyLoad() {
        AppLogger.log("Search", "SearchPreFragment--lazyLoad--isVisible--" + isVisibleToUser);
        AppLogger.log("Search", "SearchPreFragment--lazyLoad--isPrepared--" + isLazyEnabled);
        // Both flags must hold. isLazyEnabled is set only in initView, so this cannot load before
        // the views and adapters exist.
        if (isVisibleToUser && isLazyEnabled) {
            getPresenter().loadHistory(activity2.getApplicationContext());
            getPresenter().loadHotSearchAdBanner(activity2.getApplicationContext());
            // Source "1" fills the taoke list and "2" the maijia list in showHotRank.
            getPresenter().loadHotRank("1");
            getPresenter().loadHotRank("2");
        }
    }

    @Override
    public void openLoginPage() {
        super.openLoginPage();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Re-assigns the host activity before delegating, so activity2 is set before any later
        // lifecycle callback uses it.
        activity2 = (SearchActivity) getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        activity2 = (SearchActivity) getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(Throwable msg) {
        super.onError(msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding is forwarded to onInvisible; becoming shown again does not call onVisible
        // here.
        if (hidden) {
            this.onInvisible();
        }
        AppLogger.log("Search", "SearchPreFragment--onHiddenChanged--" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("Search", "SearchPreFragment--onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("Search", "SearchPreFragment--onResume");
        // Repeats the full set of loads on every resume, without the visibility check used in
        // lazyLoad.
        getPresenter().loadHistory(activity2.getApplicationContext());
        getPresenter().loadHotSearchAdBanner(activity2.getApplicationContext());
        getPresenter().loadHotRank("1");
        getPresenter().loadHotRank("2");
    }

    @Override
    public void showHotSearchAdBanner(SearchHotSearchAdBannerBean bean) {
        // A null bean leaves the banner and keyword sections as they were.
        if (bean != null) {
            if (bean.getBanner() != null && bean.getBanner().size() > 0) {
                adBeans = bean.getBanner();
                layout_ad_banner_base.setVisibility(View.VISIBLE);
                // The page indicator is shown only when there are at least two banners. A single
                // banner hides it.
                if (bean.getBanner().size() > 1) {
                    indicator_view.setVisibility(View.VISIBLE);
                } else {
                    indicator_view.setVisibility(View.GONE);
                }
                ad_view_banner.refreshData(bean.getBanner());
            } else {
                layout_ad_banner_base.setVisibility(View.GONE);
            }

            // Hot keywords share this response with the banner and are shown or hidden
            // independently of it.
            if (bean.getKw() != null && bean.getKw().size() > 0) {
                hotSearchAdapter.setNewData(bean.getKw());
                search_pre_linear_hot_base.setVisibility(View.VISIBLE);
            } else {
                search_pre_linear_hot_base.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_pre;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.log("Search", "SearchPreFragment--onVisible");
        // Opens the soft keyboard each time the screen becomes visible, ready for typing a query.
        razerdp.util.KeyboardUtils.open(getActivity());
    }

    @Override
    public void showHotRank(List<SearchHotRankBean> list, String source) {

        // Only the list for the reporting source is replaced; the other column keeps its previous
        // data.
        if (source.equals("1")) {
            taokeRankList = list;
        } else if (source.equals("2")) {
            maijiaRankList = list;
        }
        // Rebuilds the layout manager and adapter on every call. The taoke column, type 2, is
        // added first and shown before the maijia column, type 1.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotSearch.setLayoutManager(layoutManager);
        List<SearchRankZipBean> rankZipBeans = new ArrayList<>();
        SearchRankZipBean maijia = new SearchRankZipBean();
        maijia.setType(1);
        maijia.setMaijia_list(maijiaRankList);
        SearchRankZipBean taoke = new SearchRankZipBean();
        taoke.setType(2);
        taoke.setTaoke_list(taokeRankList);
        rankZipBeans.add(taoke);
        rankZipBeans.add(maijia);
        SearchRankAdapter adapter = new SearchRankAdapter(rankZipBeans);
        // Keyword taps in either rank column start a search through searchByKeyword.
        adapter.setOnKeywordClickListener(str -> searchByKeyword(str));
        rvHotSearch.setAdapter(adapter);
    }
}
