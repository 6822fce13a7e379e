/*
 * Shows a user's profile page for the uid passed in the launch bundle: header details, a follow
 * button, an optional QQ contact, optional sales figures, a horizontal list of recommended users
 * and a tabbed pager of content fragments. initView reads the token and uid, wires the views and
 * asks the presenter for recommendations and the user's basic info. The presenter answers through
 * onRecommendUsersLoaded and onUserInfoLoaded. onUserInfoLoaded fills the header, then builds a
 * tab list and a matching fragment list that setupMagicIndicator and setupViewPager turn into the
 * indicator and the pager. Follow and unfollow requests go to the presenter, and their success
 * callbacks update both the header button and the recommendation list, while many user actions
 * also post a tracking event on EventBus.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.MyFocusUserResponse;
import com.lordatix.basekit.entity.UserCenterBasicInfo;
import com.lordatix.basekit.entity.UserIdentityBaseBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.DecimalUtil;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.lib_share.ShareHelper;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.adapter.RecommendUserAdapter;
import com.lordatix.plat_user_lib.bean.EventToTop;
import com.lordatix.plat_user_lib.page.usercenter.presenter.UserCenterPresenter2;
import com.lordatix.plat_user_lib.page.usercenter.user_materical.UserFriendCircleFragment;
import com.lordatix.plat_details_lib.view.UserIdentityView;
import com.lordatix.uikit.FocusStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView;

import constants.BundleKeys;

import contract.UserCenterContract;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Route(path = "/user/center")
public class UserCenterActivity extends BaseMvpActivity<UserCenterPresenter2> implements UserCenterContract.View, ScreenAutoTracker {

    @BindView(4867)
    Toolbar toolbarLayout;
    @BindView(4870)
    QMUITopBar topBar;

    @BindView(4120)
    AppCompatImageView imgHeader;
    @BindView(4080)
    SimpleDraweeView imgAvater;
    @BindView(5260)
    AppCompatTextView tvUserName;
    @BindView(5259)
    AppCompatTextView tvUserDesc;
    @BindView(4584)
    LinearLayout qqConnect;
    @BindView(5037)
    TextView tvJoinTime;
    @BindView(4909)
    TextView tvArea;
    @BindView(4357)
    LinearLayout llDataParent;
    @BindView(5103)
    TextView tvOnlineGoodsNum;
    @BindView(5246)
    TextView tvTOdaySaleNum;
    @BindView(5245)
    TextView tvTodaySaleMoney;
    @BindView(5244)
    TextView tvTodayCouponNum;
    @BindView(4982)
    AppCompatTextView tvFansCount;
    @BindView(4991)
    AppCompatTextView tvFocusCount;
    @BindView(5303)
    UserIdentityView userIdentityView;
    @BindView(3944)
    FocusStatusView focusStatusView;
    @BindView(4397)
    MagicIndicator magicIndicator;
    @BindView(5509)
    ViewPager viewPager;
    @BindView(4657)
    RecyclerView rvRecomendUser;
    @BindView(4083)
    AppCompatImageView backTop;
    @BindView(4075)
    AppCompatImageView imgArrow;
    @BindView(3620)
    AppBarLayout appBar;

    /**
     * Login token cached once in initView; the recommendation-list follow buttons use it, while
     * the header follow button reads a fresh token from UserManager on each click.
     */
    private String token;
    /**
     * Uid of the profile being viewed, read from the launch bundle; it stays null if the intent
     * carries no bundle.
     */
    private String uid;
    /**
     * Filled by onUserInfoLoaded only when the profile has a QQ value, which is also the only case
     * where the contact row is made visible and clickable.
     */
    private String qqNumber = "";
    /**
     * Tab list used for name lookups by pager index; after onUserInfoLoaded it refers to the same
     * list object the indicator was built from.
     */
    private List<GoodsCategoryBean> categories = new ArrayList<>();
    /**
     * Header follow state, set from the loaded profile and then by the follow and unfollow success
     * callbacks; onFocusClick reads it to choose between following and unfollowing.
     */
    private boolean following = false;

    /**
     * Fragments are created lazily in onUserInfoLoaded and reused when profile info is loaded
     * again, so the pager keeps the same instances.
     */
    private AllMomentFragment sheetFragment, reviewFragment, collectFragment, albumFragment,momentFragment;
    private GroupRankFragment groupRankFragment;
    private UserFriendCircleFragment friendCircleFragment;
    private RecommendUserAdapter recommendAdapter;
    private TabPagerAdapter tabAdapter;

    private static void onIndexSelected(int i) {
    }

    @OnClick(4082)
    void fini() {
        finish();
    }

    /**
     * Fades the toolbar in over the first half of the app bar's collapse range. For example, with
     * a scroll range of 400, total is 200: an offset of -100 gives alpha 0.5, an offset of -140
     * gives 0.7, which snaps to 1, and an offset of -250 is past total, so the alpha is left as it
     * was. A range below 2 makes total 0, so the division becomes a float division by zero rather
     * than an exception.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int total = appBarLayout.getTotalScrollRange() / 2;
        float offsetAlpha = Math.abs(verticalOffset);
        offsetAlpha = offsetAlpha / total;
        if (offsetAlpha >= 0.65) {
            offsetAlpha = 1;
        }
        if (Math.abs(verticalOffset) <= total) {
            toolbarLayout.setAlpha(offsetAlpha);
        }
    }

    /**
     * Handles clicks inside recommendation cards. The follow button toggles based on the item's
     * current follow_status, and the visible state only changes later, when the presenter reports
     * success through onFollowSuccess or onUnfollowSuccess. The avatar opens that user's profile.
     */
    private void onRecommendItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.focus_view) {
            if (!UserManager.getInstance().isLogin()) {
                showLoginPrompt();
            } else {
                MyFocusUserResponse.RecommendUserListBean item = recommendAdapter.getItem(position);
                // The tracking label below is taken from the status before the request completes,
                // so it names the action being requested.
                if (item.getFollow_status() == 1) {
                    getPresenter().unfollowUser(token, item.getUid());
                } else {
                    getPresenter().followUser(token, item.getUid(), "1", "");
                }
                EventBusBean eventBusBean = new EventBusBean(100000);
                Map<String, String> tracMap = new HashMap<>();
                tracMap.put("personid", item.getUid());
                eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("personalHomePageClick", item.getFollow_status() == 1 ? "取消关注选品官" : "关注选品官", tracMap));
                EventBus.getDefault().post(eventBusBean);
            }
        } else if (view.getId() == R.id.img_avater) {
            NavigationUtils.toUserCenter(this, recommendAdapter.getItem(position).getUid());
            EventBusBean eventBusBean = new EventBusBean(100000);
            eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("personalHomePageClick", "选品官头像"));
            EventBus.getDefault().post(eventBusBean);
        }
    }

    /**
     * Header follow button. A guest is sent to login, and the click is still reported to Sensors
     * before the early return so both paths are tracked.
     */
    @SensorsDataInstrumented
    private void onFocusClick(View view) {
        if (!UserManager.getInstance().isLogin()) {
            showLoginPrompt();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // following is read before the request, so the tracking label below matches the action
        // sent; it only flips when the presenter reports success.
        if (following) {
            getPresenter().unfollowUser(UserManager.getInstance().getUserInfo().getToken(), uid);
        } else {
            getPresenter().followUser(UserManager.getInstance().getUserInfo().getToken(), uid, "1", "");
        }

        EventBusBean eventBusBean = new EventBusBean(100000);
        Map<String, String> tracMap = new HashMap<>();
        tracMap.put("personid", uid);
        eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("personalHomePageClick", following ? "取消关注选品官" : "关注选品官", tracMap));
        EventBus.getDefault().post(eventBusBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Maps the current tab's name to a type code and posts it as a sticky EventToTop, so a
     * subscriber that registers later still receives the last request. A name without a case, such
     * as "朋友圈", posts an empty type.
     */
    private void scrollToCategoryTop(int index) {
        String type = "";
        // Requires categories to hold an entry at index, which is true once onUserInfoLoaded has
        // set up the tabs.
        String name = categories.get(index).getName();
        switch (name) {
            case "采集群":
                type = "3";
                break;
            case "放单":
                type = "4";
                break;
            case "专辑":
                type = "2";
                break;
            case "团长榜单":
                type = "5";
                break;
            case "点评":
                type = "1";
                break;
        }
        EventBus.getDefault().postSticky(new EventToTop(type));
    }

    /**
     * Issues both requests at once; they may finish in either order, since each result is handled
     * by its own callback.
     */
    private void loadData() {
        getPresenter().loadRecommendUsers();
        getPresenter().loadUserInfo(uid);
    }

    private void showLoginPrompt() {
        ToastUtils.show("请先登录");
        NavigationUtils.toLogin(this, null);
    }

    /**
     * Puts the uid inside a nested Bundle under EXTRA_BUNDLE, the same shape readUidFromBundle
     * expects in initView.
     */
    public static Intent newIntent(Context context, String uid) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        intent.putExtra(BundleKeys.EXTRA_BUNDLE, bundle);
        return intent;
    }

    /**
     * Must run after categories has been replaced with the current tabs, because both the page
     * listener and the first-tab tracking below look names up by index in it.
     */
    private void setupViewPager(List<Fragment> fragmentList) {
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(tabAdapter);
        // A limit equal to the page count keeps every fragment alive, so switching tabs does not
        // recreate pages.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step when the user swipes the pager instead of tapping a
                // title.
                magicIndicator.onPageSelected(position);
                magicIndicator.onPageScrolled(position, 0f, 0);
                EventBusBean eventBusBean = new EventBusBean(100000);
                eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("personalHomePageClick", getCategoryTrackName(position)));
                EventBus.getDefault().post(eventBusBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Both branches of onUserInfoLoaded always add "点评" and "专辑", so index 0 exists. The
        // back-to-top button is hidden when the first tab is "团长实时榜", which only happens for
        // profiles that can put orders.
        if ("团长实时榜".equals(categories.get(0).getName())) {
            backTop.setVisibility(View.GONE);
        } else {
            backTop.setVisibility(View.VISIBLE);
        }

        EventBusBean eventBusBean = new EventBusBean(100000);
        eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("personalHomePageClick", getCategoryTrackName(0)));
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * Sets the follow flag on every recommended entry with this uid, then refreshes the whole
     * list. A uid that is not in the list changes nothing but still triggers a refresh.
     */
    private void updateFollowStatus(String uid, boolean isFollow) {
        List<MyFocusUserResponse.RecommendUserListBean> recommendUserListBeans;
        recommendUserListBeans = recommendAdapter.getData();
        for (MyFocusUserResponse.RecommendUserListBean recommendUserListBean : recommendUserListBeans) {
            if (TextUtils.equals(uid, recommendUserListBean.getUid())) {
                recommendUserListBean.setFollow_status(isFollow ? 1 : 0);
            }
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_user_center;
    }

    @Override
    protected UserCenterPresenter2 createPresenter() {
        return new UserCenterPresenter2();
    }

    /**
     * Order matters: the token and uid must be read before loadData and the isCurrentUser check,
     * and the adapter must exist before the presenter can deliver recommendations into it.
     */
    @Override
    protected void initView() {
        token = UserManager.getInstance().getUserInfo().getToken();
        readUidFromBundle(getIntent().getBundleExtra(BundleKeys.EXTRA_BUNDLE));
        initTopBar();
        ImmersionBar.with(this).titleBar(toolbarLayout).statusBarDarkFont(true).init();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecomendUser.setLayoutManager(linearLayoutManager);
        // Starts with no data; onRecommendUsersLoaded supplies the list later.
        recommendAdapter = new RecommendUserAdapter(null);
        rvRecomendUser.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemChildClickListener(this::onRecommendItemChildClick);
        loadData();

        // The follow button is hidden on the viewer's own profile, but the click listener is still
        // attached.
        if (UserManager.getInstance().isCurrentUser(uid)) {
            focusStatusView.setVisibility(View.GONE);
        }
        focusStatusView.setOnClickListener(this::onFocusClick);

        EventBusBean eventBusBean = new EventBusBean(100000);
        eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("personalHomePage", "个人主页"));
        EventBus.getDefault().post(eventBusBean);
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // No extra properties are added to the screen view event.
        return null;
    }

    @Override
    public String getScreenUrl() {
        // Screen name reported for this page through ScreenAutoTracker.
        return "bi_myhome";
    }

    /**
     * The same uid may be both the profile owner and a recommended user, so the header is updated
     * only on a uid match, while the recommendation list is always checked.
     */
    @Override
    public void onUnfollowSuccess(String uid) {
        if (TextUtils.equals(this.uid, uid)) {
            following = false;
            focusStatusView.setFocusState(following);
        }
        updateFollowStatus(uid, false);
    }

    @Override
    public void onFollowSuccess(String uid) {
        if (TextUtils.equals(this.uid, uid)) {
            following = true;
            focusStatusView.setFocusState(following);
        }
        updateFollowStatus(uid, true);
    }

    /**
     * Opens a QQ chat with qqNumber through a URI intent when the QQ app is reported installed;
     * otherwise asks the user to install it.
     */
    @OnClick(4584)
    void qqConnect() {
        if (ShareHelper.getInstance().isAppInstalled(this, 4)) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } else {
            ToastUtils.show("请先安装QQ");
        }
    }

    /**
     * Builds the whole page from the loaded profile. It can run more than once; fragments are
     * reused, but the tab list, fragment list, indicator and pager adapter are rebuilt on each
     * call.
     */
    @Override
    public void onUserInfoLoaded(UserCenterBasicInfo basicInfo) {
        topBar.setTitle(basicInfo.getNickname());
        // An empty head image URL falls back to the bundled default avatar.
        if (TextUtils.isEmpty(basicInfo.getHead_img())) {
            imgAvater.setImageResource(R.mipmap.pic_mine_head);
        } else {
            ImageLoader.loadImage(basicInfo.getHead_img(), imgAvater);
        }
        tvUserName.setText(basicInfo.getNickname());
        tvUserDesc.setText(basicInfo.getDes());
        tvFansCount.setText(basicInfo.getFans_count());
        tvFocusCount.setText(String.valueOf(basicInfo.getFollow_count()));

        // 更新身份
        UserIdentityBaseBean userIdentityBaseBean = new UserIdentityBaseBean();
        // The identity view takes string fields, so each value is turned into a string by
        // concatenating it with an empty string.
        userIdentityBaseBean.setIs_group_leader(basicInfo.getIs_group_leader() + "");
        userIdentityBaseBean.setUser_level(basicInfo.getUser_level() + "");
        userIdentityBaseBean.setIs_album_talent(basicInfo.getIs_album_talent() + "");
        userIdentityBaseBean.setIs_merchants_team(basicInfo.getIs_merchants_team() + "");
        userIdentityBaseBean.setIs_selection(basicInfo.getIs_selection() + "");
        userIdentityView.setIdentity(userIdentityBaseBean);
        // 更新关注
        following = basicInfo.getFollow_status() == 1;
        focusStatusView.setFocusState(following);

        // 更新联系QQ
        if (TextUtils.isEmpty(basicInfo.getQq())) {
            qqConnect.setVisibility(View.GONE);
        } else {
            qqNumber = basicInfo.getQq();
            qqConnect.setVisibility(View.VISIBLE);
        }

        //更新加入时间
        if (!TextUtils.isEmpty(basicInfo.getStay_time_duration())) {
            tvJoinTime.setVisibility(View.VISIBLE);
            tvJoinTime.setText(basicInfo.getStay_time_duration());
        } else {
            tvJoinTime.setVisibility(View.GONE);
        }

        //更新所在地区
        if (!TextUtils.isEmpty(basicInfo.getCity())) {
            tvArea.setVisibility(View.VISIBLE);
            tvArea.setText(basicInfo.getProvince() + "·" + basicInfo.getCity());
        } else {
            tvArea.setVisibility(View.GONE);
        }

        // 更新数据
        if (basicInfo.isCan_put_order()) {
            llDataParent.setVisibility(View.VISIBLE);
            tvOnlineGoodsNum.setText(DecimalUtil.formatDecimal(basicInfo.getOnline_goods_num(), 2, "0"));
            tvTOdaySaleNum.setText(DecimalUtil.formatDecimal(basicInfo.getToday_sale_num(), 2, "0"));
            tvTodayCouponNum.setText(DecimalUtil.formatDecimal(basicInfo.getToday_obtain_coupon_num(), 2, "0"));
            tvTodaySaleMoney.setText(DecimalUtil.formatDecimal(basicInfo.getToday_sale_money(), 2, "0"));
        } else {
            llDataParent.setVisibility(View.GONE);
        }

        // Album and collect fragments are needed in both branches, so they are created before the
        // branch.
        if (albumFragment == null) {
            albumFragment = AllMomentFragment.newInstance(uid, "1");
        }
        if (collectFragment == null) {
            collectFragment = AllMomentFragment.newInstance(uid, "2");
        }

        // 更新导航Indicator和Fragment
        List<GoodsCategoryBean> tabs = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Order-capable layout: "团长实时榜", an optional "朋友圈", then "采集群", "放单", "专辑" and "点评", with
        // fragments groupRank, friendCircle if enabled, sheet, review, collect and album.
        if (basicInfo.isCan_put_order()) {
            tabs.add(new GoodsCategoryBean("团长实时榜", "4"));
            if ("1".equals(basicInfo.getCircle_switch())){
                tabs.add(new GoodsCategoryBean("朋友圈", "5"));
            }
            tabs.add(new GoodsCategoryBean("采集群", "2"));
            tabs.add(new GoodsCategoryBean("放单", "3"));
            tabs.add(new GoodsCategoryBean("专辑", "1"));
            tabs.add(new GoodsCategoryBean("点评", "0"));
            // 更新团长实时榜
            if (groupRankFragment == null) {
                groupRankFragment = GroupRankFragment.newInstance(uid, "5");
            }
            if (sheetFragment == null) {
                sheetFragment = AllMomentFragment.newInstance(uid, "3");
            }
            if (reviewFragment == null) {
                reviewFragment = AllMomentFragment.newInstance(uid, "4");
            }

            fragmentList.add(groupRankFragment);
            if ("1".equals(basicInfo.getCircle_switch())){
                if (friendCircleFragment ==null){
                    // Empty id and group id are passed as "". The introduction is passed only when
                    // a group id exists, and the final flag is true only when can_follow_circle is
                    // "1" and friend_id is neither empty nor "0". For example, friend_id "0" gives
                    // false.
                    friendCircleFragment = new UserFriendCircleFragment(TextUtils.isEmpty(basicInfo.getId())?"":basicInfo.getId(),basicInfo.getFriend_id(),TextUtils.isEmpty(basicInfo.getGroup_id())?"":basicInfo.getGroup_id(),TextUtils.isEmpty(basicInfo.getGroup_id())?"":basicInfo.getCircle_introduce(),"1".equals(basicInfo.getCan_follow_circle())&& !TextUtils.isEmpty(basicInfo.getFriend_id())&&!"0".equals(basicInfo.getFriend_id()));
                }
                fragmentList.add(friendCircleFragment);
            }
            fragmentList.add(sheetFragment);
            fragmentList.add(reviewFragment);
            fragmentList.add(collectFragment);
            fragmentList.add(albumFragment);
        } else {
            // Layout without orders: an optional "朋友圈", an optional "采集群" for profiles with the
            // is_ip_carry_group_master flag, then "点评" and "专辑", with fragments friendCircle,
            // sheet, album and collect in that order.
            if ("1".equals(basicInfo.getCircle_switch())){
                tabs.add(new GoodsCategoryBean("朋友圈", "5"));
                if (friendCircleFragment ==null){
                    friendCircleFragment = new UserFriendCircleFragment(TextUtils.isEmpty(basicInfo.getId())?"":basicInfo.getId(),basicInfo.getFriend_id(),TextUtils.isEmpty(basicInfo.getGroup_id())?"":basicInfo.getGroup_id(),TextUtils.isEmpty(basicInfo.getGroup_id())?"":basicInfo.getCircle_introduce(),"1".equals(basicInfo.getCan_follow_circle())&& !TextUtils.isEmpty(basicInfo.getFriend_id())&&!"0".equals(basicInfo.getFriend_id()));
                }
                fragmentList.add(friendCircleFragment);
            }
            if (basicInfo.isIs_ip_carry_group_master()) {
                tabs.add(new GoodsCategoryBean("采集群", "2"));
                if (sheetFragment == null) {
                    sheetFragment = AllMomentFragment.newInstance(uid, "3");
                }
                fragmentList.add(sheetFragment);
            }
            tabs.add(new GoodsCategoryBean("点评", "0"));
            tabs.add(new GoodsCategoryBean("专辑", "1"));
            fragmentList.add(albumFragment);
            fragmentList.add(collectFragment);
        }
        // The field starts as a non-null list and is only ever reassigned to tabs, so this branch
        // always runs; the old list is emptied, then replaced.
        if (this.categories != null) {
            this.categories.clear();
            this.categories = tabs;
        }

        setupMagicIndicator(tabs,basicInfo.isCan_put_order());
        setupViewPager(fragmentList);
    }
    /**
     * Sends the scroll-to-top request for whichever tab the pager currently shows.
     */
    @OnClick(4083)
    void toTop() {
        scrollToCategoryTop(viewPager.getCurrentItem());
    }

    /**
     * Maps a tab name to the label sent with personalHomePageClick tracking events. A name without
     * a case, such as "团长实时榜", gives an empty label.
     */
    private String getCategoryTrackName(final int index) {
        String buriedPointTag = "";
        String categoryName = categories.get(index).getName();
        switch (categoryName) {
            case "全部":
                buriedPointTag = "用户动态";
                break;
            case "采集群":
                buriedPointTag = "用户采集群";
                break;
            case "专辑":
                buriedPointTag = "用户专辑";
                break;
            case "放单":
                buriedPointTag = "用户放单";
                break;
            case "团长榜单":
                buriedPointTag = "团长榜单";
                break;
            case "点评":
                buriedPointTag = "用户点评";
                break;
            case "朋友圈":
                buriedPointTag = "朋友圈";
                break;
        }
        return buriedPointTag;
    }

    /**
     * setVisibility runs first, so the isShown checks after it already reflect the new state. The
     * arrow points up while the list is open, and only opening the list is tracked.
     */
    @OnClick(4075)
    void toggle() {
        rvRecomendUser.setVisibility(rvRecomendUser.isShown() ? View.GONE : View.VISIBLE);
        imgArrow.setImageResource(rvRecomendUser.isShown() ? R.drawable.view_arrow_gray_up : R.drawable.view_arrow_gray_down);

        if (rvRecomendUser.isShown()) {
            EventBusBean eventBusBean = new EventBusBean(100000);
            eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("personalHomePageClick", "关注更多"));
            EventBus.getDefault().post(eventBusBean);
        }
    }

    /**
     * The expand arrow is shown only when there is at least one recommendation; the adapter
     * receives the list as is, including null.
     */
    @Override
    public void onRecommendUsersLoaded(List<MyFocusUserResponse.RecommendUserListBean> recommendUserListBeans) {
        if (recommendUserListBeans != null && recommendUserListBeans.size() != 0) {
            imgArrow.setVisibility(View.VISIBLE);
        } else {
            imgArrow.setVisibility(View.GONE);
        }
        recommendAdapter.setNewData(recommendUserListBeans);
    }

    /**
     * Serves the prebuilt fragments by position and keeps a reference to the caller's list, not a
     * copy.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            // The second argument is the FragmentPagerAdapter behaviour flag.
            super(fragmentManager, 1);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Leaves uid unchanged when the intent has no bundle.
     */
    private void readUidFromBundle(Bundle bundle) {
        if (bundle != null) {
            uid = bundle.getString("uid");
        }
    }

    /**
     * Builds a new navigator on each call, replacing the indicator's previous one, so the titles
     * always match the current tabs list.
     */
    private void setupMagicIndicator(List<GoodsCategoryBean> tabs, Boolean isCanSeeOrder) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Line indicator 2dp high and 16dp wide with 3dp rounded ends; it accelerates at
                // the start of a move and decelerates at the end.
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16.0));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setMinScale(1f);
                simplePagerTitleView.setText(tabs.get(index).getName());
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setPadding(DensityUtil.dp2px(6), DensityUtil.dp2px(0), DensityUtil.dp2px(6), DensityUtil.dp2px(0));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.t_10));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.t_10));
                simplePagerTitleView.setOnClickListener(v -> {
                    // categories and tabs are the same list once onUserInfoLoaded has run, so both
                    // checks read the tab that was tapped. The back-to-top button is hidden for
                    // the rank and friend-circle tabs.
                    if ("团长实时榜".equals(tabs.get(index).getName()) || "朋友圈".equals(categories.get(index).getName())) {
                        backTop.setVisibility(View.GONE);
                    } else {
                        backTop.setVisibility(View.VISIBLE);
                    }
                    // The indicator is updated directly before the page change, so the highlight
                    // moves at once; setCurrentItem then also fires onPageSelected, which tracks
                    // the tab.
                    magicIndicator.onPageSelected(index);
                    magicIndicator.onPageScrolled(index, 0, 0);
                    viewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return simplePagerTitleView;
            }
        });

        commonNavigator.setAdjustMode(false);
        commonNavigator.setiChooseIndex(index -> onIndexSelected(index));

        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Sets a placeholder title that onUserInfoLoaded later replaces with the nickname, and links
     * the app bar's collapse offset to the toolbar fade.
     */
    private void initTopBar() {
        topBar.setTitle("个人中心");
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(this::onBackClick);
        topBar.setBackgroundColor(Color.WHITE);
        appBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
    }

    /**
     * Closes the page, then reports the click to Sensors.
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
