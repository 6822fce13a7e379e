/*
 * Runs the ranking screen: it fetches ranking categories through its presenter, builds a segmented
 * tab bar with one GroupRankListFragment page per category, and builds a shareable album from the
 * goods of the page in view. The tab bar and the ViewPager keep each other in step, and both
 * record selectedIndex and currentCategoryId, which the share button reads. A share click checks
 * login, a non-empty list and authorization state, then sends the goods to createShareAlbum. After
 * that, onShareEntityLoaded, onTemplateLoaded and onShareUrlLoaded each fill in part of
 * shareEntity and request the next piece, until the share dialog opens. List pages report over
 * EventBus whether they hold goods, and this class uses that to show or hide the share button.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.AlbumPlanTemplateBean;
import com.lordatix.basekit.entity.AlbumShareEntity;
import com.lordatix.basekit.entity.AlbumUrlBean;
import com.lordatix.basekit.entity.AppProfile;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.GroupRankBean;
import com.lordatix.basekit.mvp.LazyLoadByJavaFragment;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.ClickFilterUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.dialog.ShareChiefRankDialog;
import com.lordatix.plat_user_lib.page.usercenter.presenter.GroupRankPresenter;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.qmuidialog.AuthTipDialog;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import constants.BundleKeys;
import contract.GroupRankContract;

public class GroupRankFragment extends LazyLoadByJavaFragment<GroupRankPresenter> implements GroupRankContract.View {
    @BindView(4799)
    SegmentTabLayout tabLayout;
    @BindView(4384)
    LoadStatusView loadStatusView;
    @BindView(5525)
    ViewPager viewpager;
    @BindView(4082)
    AppCompatImageView img_back_top;
    @BindView(3699)
    AppCompatButton btnShare;

    private List<GoodsCategoryBean> goodsCategories = new ArrayList<>();
    private String userId = "";
    /**
     * One page per category, in tab order. The pager adapter holds this same list object, so its
     * instantiateItem replacements show up here, and the share click reads goods from the page
     * actually shown.
     */
    private List<GroupRankListFragment> rankFragments = new ArrayList<>();
    /**
     * Starts on the first tab with the "topday" id and is updated by both the tab listener and the
     * page listener. The share click uses the index to pick the page and the id to pick the
     * album's sort type and title.
     */
    private int selectedIndex = 0;
    private String currentCategoryId = "topday";
    /**
     * Filled step by step across the share click and the callbacks that follow. onTemplateLoaded
     * and onShareUrlLoaded dereference shareEntity, so onShareEntityLoaded must have stored it
     * before they run.
     */
    private AlbumShareEntity shareEntity;
    private String shareAlbumTitle = "";
    /**
     * Snapshot of the goods sent with the last share request. The later callbacks build cover
     * pictures and the goods count from it even if the user switches tabs while the requests are
     * running.
     */
    private List<GroupRankBean> shareRankBeans = new ArrayList<>();


    @Override
    protected GroupRankPresenter createPresenter() {
        return new GroupRankPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragemnt_group_rank;
    }

    /**
     * initView reads the "userId" argument back and passes it to every list page it creates.
     */
    public static GroupRankFragment newInstance(String userId, String fragmentType) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("type", fragmentType);
        GroupRankFragment fragment = new GroupRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the category list on the first lazy load; loadRankData repeats the same request
     * when the failed view's retry button is pressed.
     */
    @Override
    public void lazyLoad() {
        getPresenter().loadCategories(getActivity().getApplicationContext());
    }


    @Override
    public void onCategoriesLoaded(List<GoodsCategoryBean> categories) {
        // A null or empty list is handled like a failure, so the user sees the failed view with
        // its retry button instead of an empty tab bar.
        if (categories == null || categories.isEmpty()) {
            onError(new Throwable());
        } else {
            showCategories(categories);
            // Status views are removed only after tabs and pages exist, so the screen never shows
            // an empty pager without a status.
            loadStatusView.removeStatusViews();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadStatusView.showFailed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {

        // EventBus throws on a second registration of the same subscriber, hence the check;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userId = getArguments().getString("userId");
        loadStatusView.setRetryClickListener(v -> {
            loadRankData(v);
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Filtered fast clicks fall through to the tracking call at the end. Each early
                // return below calls trackViewOnClick itself, because returning skips that final
                // call.
                if (!ClickFilterUtil.INSTANCE.isFastClick(v)) {
                    if (!UserManager.getInstance().isLogin()) {
                        NavigationUtils.toLogin(getActivity(), null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    } else {
                        // Goods come from the selected page. If that page has none, because it has
                        // not loaded yet or its ranking is empty, the click ends here silently.
                        List<GroupRankBean> groupRankBenas = rankFragments.get(selectedIndex).getRankBeans();
                        if (groupRankBenas == null || groupRankBenas.size() == 0) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Each failed check below passes its own type, 1, 2 or 3, to setType. The
                        // callback given with it performs no action.
                        AuthTipDialog actionDialog = new AuthTipDialog(getActivity());
                        // These checks run only when the user converts with their own Taobao
                        // authorization (not exempt through the high-commission plan), and in this
                        // order: no authorization, then an empty pid, then an expired one. The
                        // first match shows the auth prompt and stops the share; any other state
                        // falls through to building the album.
                        if (!ApiClientHolder.getInstance().isTbAuthExempt()) {
                            if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.NO_AUTH) {
                                actionDialog.setType(1, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        return null;
                                    }
                                });
                                actionDialog.show();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                                actionDialog.setType(2, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        return null;
                                    }
                                });
                                actionDialog.show();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRED) {
                                actionDialog.setType(3, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        return null;
                                    }
                                });
                                actionDialog.show();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                        }
                        // Request body for createShareAlbum. Example: with the default "topday"
                        // category, sort_type is "3" and the daily title is used; only the "top2h"
                        // category gives "2" and the two-hour title.
                        Map<String, Object> params = new HashMap<>();
                        String albumTitle = "";
                        if ("top2h".equals(currentCategoryId)) {
                            params.put("sort_type", "2");
                            albumTitle = "近2小时热卖爆品";
                        } else {
                            params.put("sort_type", "3");
                            albumTitle = "今日热卖爆品";
                        }

                        // Kept in a field because onShareUrlLoaded inserts it into the share text
                        // and uses it as the share title.
                        shareAlbumTitle = albumTitle;
                        params.put("title", albumTitle);
                        params.put("sub_title", "人工精选热卖单品，实时更新");
                        params.put("album_type", "2");
                        params.put("relation_id", "");
                        params.put("topic_ids", "");
                        params.put("is_share", "1");
                        params.put("show_user", "1");
                        params.put("buy_type", "1");
                        params.put("invalid_show", "1");
                        // pid is sent only when the user converts with their own authorization,
                        // matching the checks above.
                        if (!ApiClientHolder.getInstance().isTbAuthExempt()) {
                            params.put("pid", UserManager.getInstance().getPid());
                        }
                        // jaw_uid uses the temporary app token when one is set, otherwise the
                        // regular app token.
                        if (TextUtils.isEmpty(AppProfile.getInstance().getAppTempToken())) {
                            params.put("jaw_uid", AppProfile.getInstance().getAppToken());
                        } else {
                            params.put("jaw_uid", AppProfile.getInstance().getAppTempToken());
                        }
                        // One JSON object per ranked item, in list order. goods_type is always
                        // "0", and the price, sales and store fields are copied from the bean
                        // unchanged.
                        JsonArray jsonArray = new JsonArray();
                        for (GroupRankBean bean : groupRankBenas) {

                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("gid", bean.getId());
                            jsonObject.addProperty("goods_type", "0");
                            jsonObject.addProperty("goodsid", bean.getGoodsid());

                            jsonObject.addProperty("title", bean.getD_title());
                            jsonObject.addProperty("yuanjia", bean.getOriginal_price());//原价
                            jsonObject.addProperty("pic", bean.getMain_pic());//主图地址
                            jsonObject.addProperty("yongjin", bean.getCommission_rate());//佣金
                            jsonObject.addProperty("istmall", bean.getIs_tmall());//是否天猫

                            jsonObject.addProperty("flagship_store", bean.getIs_flagship());
                            jsonObject.addProperty("is_haitao", bean.getIs_haitao());//是否跨境
                            jsonObject.addProperty("is_online", bean.getIs_online());
                            jsonObject.addProperty("sellnum", bean.getSales_2h());//2小时销量
                            jsonObject.addProperty("today_sellnum", bean.getSales_daily());//日内销量

                            jsonObject.addProperty("xiaoliang", bean.getSales());
                            jsonObject.addProperty("quanhou", bean.getPrice());//券后价
                            jsonObject.addProperty("quan_jine", bean.getCoupon_amount());//券金额


                            String seller_id = bean.getSeller_id();
                            // 这两个卖家 id 的商品标记 is_tmcs 为 1
                            if ("725677994".equals(seller_id) || "1910146537".equals(seller_id)) {
                                jsonObject.addProperty("is_tmcs", "1");
                            } else {
                                jsonObject.addProperty("is_tmcs", "0");
                            }
                            jsonObject.addProperty("seller_id", seller_id);
                            jsonArray.add(jsonObject);
                        }
                        params.put("goods_list", jsonArray);
                        // Copied at request time, so later changes to the page's list do not alter
                        // what the share dialog shows.
                        shareRankBeans = new ArrayList<>(groupRankBenas);
                        getPresenter().createShareAlbum(getContext(), params);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Retry handler for the failed view: repeats the category request and reports the click to
     * analytics.
     */
    @SensorsDataInstrumented
    private void loadRankData(View view) {
        getPresenter().loadCategories(getActivity().getApplicationContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the tab titles and the pager pages from the categories. Each page receives its
     * category's id and name as its stage and name, so tab i, page i and categories.get(i) line
     * up.
     */
    private void showCategories(List<GoodsCategoryBean> categories) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        goodsCategories.clear();
        goodsCategories = categories;
        // Sized to the category count so that toArray fills this array instead of allocating a new
        // one.
        String[] tabTitles = new String[categories.stream()
                .map(GoodsCategoryBean::getName)
                .collect(Collectors.toList())
                .size()];

        tabLayout.setTabData(categories.stream()
                .map(GoodsCategoryBean::getName)
                .collect(Collectors.toList()).toArray(tabTitles));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, and the page listener below moves the tab, so
                // selection state stays the same whichever control the user touches.
                selectedIndex = position;
                currentCategoryId = categories.get(position).getId();
                viewpager.setCurrentItem(position);
            }
        });
        // A limit equal to the page count keeps every built page attached, so switching tabs does
        // not tear down and reload a page's list.
        viewpager.setOffscreenPageLimit(categories.size());
        for (GoodsCategoryBean category : categories) {
            rankFragments.add(GroupRankListFragment.newInstance(category.getId(), category.getName(), userId));
        }

        // The adapter receives rankFragments itself rather than a copy; see instantiateItem.
        GroupRankPagerAdapter pagerAdapter = new GroupRankPagerAdapter(getChildFragmentManager(), rankFragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                currentCategoryId = categories.get(position).getId();
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves a fixed list of list pages. FragmentPagerAdapter calls getItem only when the
     * FragmentManager has no fragment yet for a position.
     */
    private static class GroupRankPagerAdapter extends FragmentPagerAdapter {
        private List<GroupRankListFragment> fragments = new ArrayList<>();

        public GroupRankPagerAdapter(FragmentManager fm, List<GroupRankListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super.instantiateItem returns the fragment already added for this position when the
            // FragmentManager has one, for example after the host is recreated. Writing it back
            // keeps the shared list pointing at the instance actually on screen.
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (GroupRankListFragment) item);
            return item;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Adds a global loading dialog on top of the base class behaviour; hideLoading dismisses it
     * again.
     */
    @Override
    public void showLoading(String loadInfo) {
        super.showLoading(loadInfo);
        LoadingHelper.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        LoadingHelper.dismiss();
    }

    @Override
    public void showToast(String tip) {
        ToastUtils.show(tip);

    }

    /**
     * All list pages drive this single back-to-top button through their getBackTopView.
     */
    public AppCompatImageView getImgBackTop() {
        return img_back_top;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so events stop reaching this fragment once its
        // view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles the event that GroupRankListFragment.onRankBeansLoaded posts with code 98001. A true
     * value means the page loaded nothing and hides the share button, while false shows it. The
     * event carries no page index, so the latest post from any page decides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showOrHideShareRank(EventBusBean eventBusBean) {
        if (eventBusBean.getCode() == 98001) {
            if (eventBusBean.getBoolValue())
                btnShare.setVisibility(View.GONE);
            else btnShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the created album and requests its plan template using the album id; the flow
     * continues in onTemplateLoaded.
     */
    @Override
    public void onShareEntityLoaded(AlbumShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        getPresenter().loadPlanTemplate(getContext(), shareEntity.id);

    }

    /**
     * Copies the Base64 data of the first template picture whose type is 2, then requests the
     * share URL. With a null template or an empty picture list the flow stops and no dialog opens.
     * If no picture has type 2, picBase64 keeps its earlier value.
     */
    @Override
    public void onTemplateLoaded(AlbumPlanTemplateBean albumPlanTemplateBean) {
        if (albumPlanTemplateBean!=null&&albumPlanTemplateBean.getPic_list().size() > 0) {
            for (AlbumPlanTemplateBean.Pic picBean : albumPlanTemplateBean.getPic_list()) {
                if (picBean.getPicType() == 2) {
                    shareEntity.picBase64 = picBean.getPicBase64();
                    break;
                }
            }
            presenter.loadShareUrl(getContext(), shareEntity.id);
        }
    }

    @Override
    public void onShareUrlLoaded(AlbumUrlBean albumUrlBean) {
        if (albumUrlBean != null) {
            // module_config is a text template. Its link and title placeholders are filled in, and
            // the picture placeholder is replaced with an empty string.
            String shareText = albumUrlBean.module_config;

            shareText = replacePlaceholder(shareText, "#推广链接#", albumUrlBean.link_url);
            String albumTitle = shareAlbumTitle;
            shareText = replacePlaceholder(shareText, "#专辑标题#", albumTitle);

            shareText = replacePlaceholder(shareText, "#推广图#", "");
            // Only one leading line break is trimmed. Example: "#推广图#\n#专辑标题# #推广链接#" with title T
            // and link L becomes "\nT L" and then "T L".
            if (shareText.startsWith("\n")) {
                shareText = shareText.substring(1);
            } else if (shareText.startsWith("\r\n")) {
                shareText = shareText.substring(2);
            }
            shareEntity.shareTitle = albumTitle;
            shareEntity.shareText = shareText;
            List<String> sharePics = new ArrayList<>();

            List<GroupRankBean> groupRankBenas = shareRankBeans;
            // Takes up to three cover pictures in rank order. With 5 goods, the first 3 main
            // pictures are used while goodSize is still 5.
            for (int i = 0; i < groupRankBenas.size(); i++) {
                sharePics.add(groupRankBenas.get(i).getMain_pic());
                if (sharePics.size() >= 3) {
                    break;
                }
            }
            shareEntity.sharePic = new ArrayList<>(sharePics);
            shareEntity.goodSize = groupRankBenas.size();
            ShareChiefRankDialog shareChiefRankDialog = ShareChiefRankDialog.Companion.newInstance(shareEntity);
            shareChiefRankDialog.show(getFragmentManager(), "分享榜单");
        }
    }

    /**
     * Returns "" for null or empty text, so the chained calls in onShareUrlLoaded never work on
     * null; otherwise replaces every occurrence of the placeholder.
     */
    public String replacePlaceholder(String text, String placeholder, String replacement) {
        if (!TextUtils.isEmpty(text)) {
            return text.replace(placeholder, replacement);
        } else {
            return "";
        }

    }

}
