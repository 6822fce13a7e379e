/*
 * Shows one goods item's detail page under a collapsing app bar, with a pager of videos and
 * pictures and clickable group tags above a two-column list of typed rows. The entity arrives in
 * the arguments from newInstance, and initView parses it, builds the pager and the rows, and fades
 * the top bar as the app bar collapses. Once the rows exist, the presenter is asked for the market
 * list, and that callback triggers the recommend request. onResume asks for compass data, which
 * insertCompass places after the shop row. Follow state lives in followStatus and is toggled from
 * the shop row through the presenter's follow callbacks. Scrolling reports each newly visible type
 * 8 goods row once through EventBus, and scrollToSection pauses that reporting while it jumps.
 */
package com.lordatix.plat_details_lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordatix.basekit.IntentKeys;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.GoodsCompassEntity;
import com.lordatix.basekit.entity.GoodsDetailsAuthorBean;
import com.lordatix.basekit.entity.GoodsDetailsBasicInfoBean;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.GoodsDetailsMaterialBean;
import com.lordatix.basekit.entity.GoodsDetailsShopInfoBean;
import com.lordatix.basekit.entity.GoodsMarketBean;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.entity.LocalResourceTagBean;
import com.lordatix.basekit.entity.MaterialVideoEntity;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.format.FormatUtil;
import com.lordatix.basekit.log.LogUtils;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.statistics.EventTracker;
import com.lordatix.basekit.toast.ToastUtil;
import com.lordatix.basekit.utinity.ClipboardUtil;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.basekit.utinity.IntentNavigator;
import com.lordatix.basekit.utinity.SpaceItemDecoration;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.lib_alibc.AlibcHelper;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.activity.GoodsDetailsActivity;
import com.lordatix.plat_details_lib.activity.GoodsDetailsRankActivity;
import com.lordatix.plat_details_lib.adapter.GoodsDetailsAdapter;
import com.lordatix.plat_details_lib.adapter.GoodsImagePagerAdapter;
import com.lordatix.plat_details_lib.base.EventParamsUtil;
import com.lordatix.plat_details_lib.bean.GoodsDetailsMutiEntity;
import com.lordatix.plat_details_lib.contract.GoodsDetailsContract;
import com.lordatix.plat_details_lib.dialog.GoodsDetailsCollectListDialog;
import com.lordatix.plat_details_lib.dialog.GoodsDetailsSeleotorListDialog;
import com.lordatix.plat_details_lib.dialog.GoodsFeedbackDialog;
import com.lordatix.plat_details_lib.presenter.GoodsDetailsPresenter;
import com.lordatix.uikit.GoodsImageTagAdapter;
import com.lordatix.uikit.topbar.StatusBarUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsDetailsFragment extends BaseMvpFragment<GoodsDetailsPresenter> implements GoodsDetailsContract.DetailsView {
    @BindView(R2.id.btn_back)
    AppCompatImageView btnBack;
    @BindView(R2.id.mine_topbar1)
    RelativeLayout mineTopbar1;
    @BindView(R2.id.mine_topbar)
    RelativeLayout mineTopbar;
    @BindView(R2.id.goods_image_viewpager)
    ViewPager goodsImageViewpager;
    @BindView(R2.id.goods_tag_recyclerview)
    RecyclerView goodsTagRecyclerview;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.btn_feed)
    AppCompatImageView btnFeed;
    @BindView(R2.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R2.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.appBar)
    AppBarLayout appBar;
    @BindView(R2.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R2.id.tabLayout)
    MagicIndicator tabLayout;
    /**
     * Titles for the tab navigator, filled in initView in this order before initTabNavigator reads
     * them.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Set in parseArguments from the arguments; stays null when no entity was passed, which the
     * feedback, dialog and onResume paths check before use.
     */
    GoodsDetailsEntity goodsEntity;
    /**
     * Built in setupAdapter, so it is null until the arguments carry an entity; most view
     * callbacks below use it without a check.
     */
    GoodsDetailsAdapter adapter;
    /**
     * Two-span staggered manager created in setupAdapter; reportVisibleItems reads two positions
     * per call because of these two spans.
     */
    private StaggeredGridLayoutManager layoutManager;

    private ArrayList<String> tagList=new ArrayList<>();

    /**
     * setupAdapter hands this list to the adapter when the view is built, so assigning a new list
     * after initView does not reach the adapter.
     */
    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.details_fragment_goods_details;
    }

    @Override
    protected GoodsDetailsPresenter createPresenter() {
        return new GoodsDetailsPresenter();
    }

    @Override
    protected void initView(View parent) {
        // These three titles are added before initTabNavigator runs, so the later check in
        // showMaterialList finds the third one already present.
        tabTitles.add("商品信息");
        tabTitles.add("数据罗盘");
        tabTitles.add("素材专区");
        // Parsing runs before the animator and app bar setup, so the pager, the rows and the
        // market request already exist when the listeners below attach.
        parseArguments(getArguments());
        initTabNavigator();
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

        // Turning off change animations and giving them zero duration lets rows refreshed by
        // notifyItemChanged or notifyDataSetChanged redraw in place without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        // Two offset listeners are registered: the helper that receives this fragment, and the
        // inline one below that fades the top bar.
        appBar.addOnOffsetChangedListener(new GoodsDetailsOffsetListener(this));
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The fade runs over the first half of the collapse. For example, a total range of
                // 400 gives 200; an offset of -100 gives alpha 0.5, -130 gives 0.65, which snaps
                // to 1, and -250 passes the half and takes the else branch.
                int percent = appBarLayout.getTotalScrollRange() / 2;

                int move = Math.abs(verticalOffset);
                float alpha = (float) move / (float) percent;

                // From 0.65 the bar is shown fully opaque, so it does not linger partly
                // transparent near the halfway point.
                if (alpha >= 0.65) {
                    alpha = 1;
                }
                if (move <= percent) {
                    mineTopbar1.setAlpha(alpha);
                    tabLayout.setAlpha(alpha);

                    // Alpha is exactly 0 only when the app bar is fully expanded (move 0). Only
                    // then do the buttons keep white icons on the dark circle; any collapse
                    // switches them to black icons with no background.
                    if (alpha == 0) {
                        btnBack.setBackground(getResources().getDrawable(R.drawable.shape_circle_000000));
                        btnFeed.setBackground(getResources().getDrawable(R.drawable.shape_circle_000000));
                        btnBack.setImageResource(R.drawable.icon_norm_back_white);
                        btnFeed.setImageResource(R.drawable.ic_tab_feed_white);
                    } else {
                        btnBack.setBackground(null);
                        btnFeed.setBackground( null);
                        btnBack.setImageResource(R.drawable.view_icon_norm_back_black);
                        btnFeed.setImageResource(R.drawable.ic_tab_feed_black);
                    }
                } else {
                    // Past the halfway point the bar and tabs stay opaque, whatever the alpha
                    // computed above was.
                    mineTopbar1.setAlpha(1);
                    tabLayout.setAlpha(1);
                }
            }
        });
        // The starting look matches what the listener sets at offset 0, so the page opens with a
        // hidden bar and white icons before any offset event fires.
        mineTopbar1.setAlpha(0);
        tabLayout.setAlpha(0);
        btnBack.setBackground(getResources().getDrawable(R.drawable.shape_circle_000000));
        btnFeed.setBackground(getResources().getDrawable(R.drawable.shape_circle_000000));
        btnBack.setImageResource(R.drawable.icon_norm_back_white);
        btnFeed.setImageResource(R.drawable.ic_tab_feed_white);

    }

    private void initTabNavigator() {
        // The navigator adapter receives this fragment; adjust mode is off, so the tabs keep their
        // own widths instead of being stretched across the bar.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        GoodsDetailsNavigatorAdapter navigatorAdapter=new GoodsDetailsNavigatorAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        commonNavigator.setAdjustMode(false);
        tabLayout.setNavigator(commonNavigator);
    }

    private void requestMarketList() {
        // The first step of a chain: onMarketListLoaded stores the markets and then calls
        // requestRecommendGoods.
        getPresenter().requestMarketList(getActivity());
    }

    private void showFeedbackDialog() {
        // This dialog is keyed by the goods info id, while the collect and selector dialogs below
        // use the goodsid field.
        if (goodsEntity == null) {
            return;
        }
        GoodsFeedbackDialog goodsFeedbackDialog = GoodsFeedbackDialog.newInstance(goodsEntity.getGoods_info().getId());
        goodsFeedbackDialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsFeedbackDialog.dismiss();
            }
        });

        goodsFeedbackDialog.show(getChildFragmentManager(), "CloudBotBottomDialog");
    }

    private void toLogin() {
        IntentNavigator.toLogin((Context) getActivity(), (Bundle) null);
    }

    /**
     * Reports a click event whose only parameter is gid; any exception from building the JSON or
     * reporting is swallowed, so tracking never interrupts the click that called it.
     */
    private void trackEvent(String eventName, String title, String gid) {
        try {
            JSONObject params = new JSONObject();
            params.put("gid", gid);
            EventTracker.INSTANCE.report(eventName, title, params);
        } catch (Exception e) {
        }
    }

    @OnClick(R2.id.btn_back)
    void back() {

        // With no entity or goods info, the exit is still tracked, with an empty gid.
        String gsid="";
        if (goodsEntity!=null&&goodsEntity.getGoods_info()!=null){
            gsid=goodsEntity.getGoods_info().getId();
        }
        trackEvent("goodsDetailClick", "退出商详页", gsid);

        // Tracking runs first, because finishing the activity ends the page.
        getActivity().finish();
    }

    @OnClick(R2.id.btn_feed)
    void showFeed() {

        String gsid="";
        if (goodsEntity!=null&&goodsEntity.getGoods_info()!=null){
            gsid=goodsEntity.getGoods_info().getId();
        }
        trackEvent("goodsDetailClick", "商品反馈", gsid);

        // Feedback needs a logged-in user; otherwise the login screen opens and no dialog is
        // shown.
        if (UserManager.getInstance().isLogin()) {
            showFeedbackDialog();
        } else {
            toLogin();
        }
    }

    /**
     * Puts the entity into the arguments; initView reads it back through parseArguments, so the
     * entity must be set this way for the page to fill.
     */
    public static GoodsDetailsFragment newInstance(GoodsDetailsEntity goodsEntity) {
        Bundle args = new Bundle();
        args.putParcelable(IntentKeys.GOODS_DETAILS_ENTITY, goodsEntity);
        GoodsDetailsFragment fragment = new GoodsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fixed rows in this order: type 1 title, type 0 market (only when market_group is
     * non-null), 2 basic info, 3 shop, 5 author and 6 material. With a market the shop row sits at
     * index 3, without it at index 2. It then wires clicks, load-more and scrolling, and starts
     * the market request.
     */
    private void setupAdapter(GoodsDetailsEntity entity) {

        List<GoodsDetailsMutiEntity> listData = new ArrayList<>();

        GoodsDetailsMutiEntity titleEntity = new GoodsDetailsMutiEntity();
        titleEntity.setItemType(1);
        titleEntity.setGoodsBeans(entity.getGoods_info());
        listData.add(titleEntity);

        //商品市场
        if (entity.getMarket_group() != null) {
            GoodsDetailsMutiEntity marketEntity = new GoodsDetailsMutiEntity();
            marketEntity.setItemType(0);
            // The market row reuses the same goods_info object as the title row, so setting the
            // market bean here also changes what the title row holds.
            RecommendGoodsBaseBean goods_info = entity.getGoods_info();
            goods_info.setLocalGoodsMarketBean(entity.getMarket_group());
            marketEntity.setGoodsBeans(goods_info);
            listData.add(marketEntity);
        }
        //商品信息
        GoodsDetailsMutiEntity basicInfoEntity = new GoodsDetailsMutiEntity();
        basicInfoEntity.setItemType(2);
        GoodsDetailsBasicInfoBean goodsDetailsBasicInfoBean = new GoodsDetailsBasicInfoBean();
        goodsDetailsBasicInfoBean.setGoodsDetailsEntity(entity);
        basicInfoEntity.setGoodsDetailsBasicInfoBean(goodsDetailsBasicInfoBean);
        listData.add(basicInfoEntity);

        //店铺
        GoodsDetailsMutiEntity shopInfoEntity = new GoodsDetailsMutiEntity();
        shopInfoEntity.setItemType(3);
        GoodsDetailsShopInfoBean goodsDetailsShopInfoBean = new GoodsDetailsShopInfoBean();
        goodsDetailsShopInfoBean.setGoodsDetailsEntity(entity);
        shopInfoEntity.setGoodsDetailsShopInfoBean(goodsDetailsShopInfoBean);
        listData.add(shopInfoEntity);
        // the follow button starts from the shop's status the goods came with
        followStatus = entity.getShop_follow_status();

        //放单群长点评
        GoodsDetailsMutiEntity authorEntity = new GoodsDetailsMutiEntity();
        authorEntity.setItemType(5);
        GoodsDetailsAuthorBean goodsDetailsAuthorBean = new GoodsDetailsAuthorBean();
        goodsDetailsAuthorBean.setGoodsDetailsEntity(entity);
        authorEntity.setGoodsDetailsAuthorBean(goodsDetailsAuthorBean);
        listData.add(authorEntity);

        //素材库
        GoodsDetailsMutiEntity materialEntity = new GoodsDetailsMutiEntity();
        materialEntity.setItemType(6);
        GoodsDetailsMaterialBean materialBean = new GoodsDetailsMaterialBean();
        materialBean.setGoodsDetailsEntity(entity);
        materialEntity.setGoodsDetailsMaterialBean(materialBean);
        listData.add(materialEntity);
        // isFirstOnly(false) makes the load animation play each time a row appears, not only the
        // first time.
        adapter = new GoodsDetailsAdapter(listData);
        adapter.isFirstOnly(false);
        adapter.setTagList(tagList);
        adapter.openLoadAnimation(1);
        // The spacing decoration is added only once, so rebuilding the adapter does not stack the
        // gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        }
        recyclerView.setAdapter(adapter);

        // Only type 8 rows, the recommended goods added by showMaterialList, open another detail
        // page, passing that goods' rank label along.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) -> {
            if (adapter.getItem(position).getItemType() == 8) {

                IntentNavigator.toGoodsDetails(getActivity(), adapter.getItem(position).getGoodsBeans().getId(), adapter.getItem(position).getGoodsBeans().getRankDatasLabels(), "bpyx");
            }

        });

        // The load-more helper gets this fragment and the entity; its results come back through
        // showMaterialList or onError, which end the loading state.
        adapter.setOnLoadMoreListener(new GoodsDetailsAdapterListener(this, entity));

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener is removed before it is added, so a second setupAdapter call does
        // not register it twice and double the exposure reports.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (quickAdapter, view, position) -> {
            // Taken once per click from the entity, not from the clicked row; each branch below
            // works on the page's own goods.
            RecommendGoodsBaseBean goodsBeans = entity.getGoods_info();
            if (view.getId() == R.id.tv_meterial_more) {
                trackEvent("goodsDetailClick", "素材专区", entity.getGoods_info().getId());
                ((GoodsDetailsActivity) getActivity()).toPlaing();
            }
            else if (view.getId() == R.id.tv_goods_details) {
                trackEvent("goodsDetailClick", "淘宝详情", entity.getGoods_info().getId());
                // The goods page address is built from the goodsid field, not from the id used for
                // tracking.
                AlibcHelper.getInstance().openUrl(getActivity(), "https://item.taobao.com/item.htm?id=" + entity.getGoods_info().getGoodsid());
            } else if (view.getId() == R.id.layout_to_rank) {
                if (goodsBeans != null) {
                    getActivity().startActivity(GoodsDetailsRankActivity.newIntent(getActivity(), goodsBeans.getSubdivision_id(), goodsBeans.getSubdivision_name()));
                }
            } else if (view.getId() == R.id.layout_get_coupon) {
                trackEvent("goodsDetailClick", "淘宝详情", entity.getGoods_info().getId());
                AlibcHelper.getInstance().openUrl(getActivity(), entity.getGoods_info().getCoupon_link());
            } else if (view.getId() == R.id.layout_collect) {
                // The collect and selector clicks post their tracking through EventBus with code
                // 100000 instead of calling trackEvent.
                showCollectListDialog();
                EventBusBean eventBean = new EventBusBean(100000);
                eventBean.setObjects(EventTracker.INSTANCE.buildEvent("goodsDetailClick", "采集群露出"));
                EventBus.getDefault().post(eventBean);

            }
            else if (view.getId() == R.id.layout_selector) {
                showSelectorDialog();
                EventBusBean eventBean = new EventBusBean(100000);
                eventBean.setObjects(EventTracker.INSTANCE.buildEvent("goodsDetailClick", "淘客推荐名单"));
                EventBus.getDefault().post(eventBean);

            }

            // This starts a second if-chain, separate from the one above, so each view id is
            // checked against both; each branch compares a different id, so a click runs at most
            // one branch.
            if (view.getId() == R.id.focus_view) {
                if (UserManager.getInstance().isLogin()) {
                    //判断是否登陆
                    if (followStatus == 1) {//取消关注
                        getPresenter().unfollowShop(entity.getGoods_info().getSeller_id());
                        if (goodsBeans != null) {
                            EventBusBean eventBean = new EventBusBean(100000);
                            Map<String, String> map = new HashMap<>();
                            map.put("shopid", goodsBeans.getSeller_id());
                            eventBean.setObjects(EventTracker.INSTANCE.buildEventWithParams("goodsDetailClick", "取消关注店铺", map));
                            EventBus.getDefault().post(eventBean);
                        }
                    } else {//未关注则关注
                        getPresenter().followShop(entity.getGoods_info().getSeller_id());
                        if (goodsBeans != null) {
                            EventBusBean eventBean = new EventBusBean(100000);
                            Map<String, String> map = new HashMap<>();
                            map.put("shopid", goodsBeans.getSeller_id());
                            eventBean.setObjects(EventTracker.INSTANCE.buildEventWithParams("goodsDetailClick", "关注店铺", map));
                            EventBus.getDefault().post(eventBean);
                        }
                    }
                } else {
                    toLogin();
                }
            } else if (view.getId() == R.id.ll_author_group) {
                // Opens the author's page only for the row that holds an author bean, using the
                // zs_uid of the page's goods.
                if (adapter.getItem(position).getGoodsDetailsAuthorBean() != null) {
                    if (goodsBeans != null) {
                        EventBusBean eventBean = new EventBusBean(100000);
                        Map<String, String> map = new HashMap<>();
                        map.put("personid", goodsBeans.getZs_uid());
                        eventBean.setObjects(EventTracker.INSTANCE.buildEventWithParams("goodsDetailClick", "放单团长点评", map));
                        EventBus.getDefault().post(eventBean);
                        IntentNavigator.toPersonPage(getActivity(), goodsBeans.getZs_uid());
                    }
                }
            } else if (view.getId() == R.id.linear_copy_plan_link) {
                if (goodsBeans != null) {
                    // Both copy actions need a logged-in user; the clipboard is written and the
                    // toast shown only when that check passes.
                    if (UserManager.getInstance().isLogin()) {
                        ClipboardUtil.copy(getActivity(), goodsBeans.getDirect_commission_link());
                        ToastUtil.show("复制成功");
                    } else {
                        toLogin();
                    }
                }
            } else if (view.getId() == R.id.linear_copy_reason) {
                if (goodsBeans != null) {
                    if (UserManager.getInstance().isLogin()) {
                        ClipboardUtil.copy(getActivity(), goodsBeans.getDirect_commission_remark());
                        ToastUtil.show("复制成功");
                    } else {
                        toLogin();
                    }
                }
            }

        });

        // The touch helper receives this fragment; it is added on each call, unlike the scroll
        // listener above, which is removed first.
        recyclerView.addOnItemTouchListener(new GoodsDetailsItemTouchListener(this));
        // The market request is last, so the rows and the load-more listener already exist when
        // its callbacks arrive.
        requestMarketList();
    }

    private void requestRecommendGoods() {

        // Uses the application context and the goodsid field; called after the market list loads
        // and again from onRetry.
        getPresenter().requestRecommendGoods(getActivity().getApplicationContext(), goodsEntity.getGoods_info().getGoodsid());
    }

    private void setupImageTags(GoodsDetailsEntity entity) {
        // Checks the goodsEntity field, not the parameter; parseArguments sets that field from the
        // same value just before calling this.
        if (goodsEntity == null) {
            return;
        }
        ArrayList<LocalResourceTagBean> tagDatas = new ArrayList<>();
        ArrayList<LocalGoodsResourceBean> goodsResourceBeans = new ArrayList<>();
        RecommendGoodsBaseBean goods_info = entity.getGoods_info();
        HashMap<String, List<String>> video_group = goods_info.getVideo_group();
        HashMap<String, List<String>> pic_group = goods_info.getPic_group();
        String main_pic = goods_info.getMain_pic();
        // index is the tag number each resource is tied to: videos use tag 0, and each later tag
        // gets the next number. For example, 3 videos, a main picture and a "detail" group of 4
        // give tags 0, 1 and 2 with sizes 3, 1 and 4, and pager pages 0-2, 3 and 4-7.
        int index = 0;
        // A non-empty video map always adds the video tag, even when every list in it is empty;
        // that tag then has size 0 and still moves index to 1.
        if (video_group != null && !video_group.isEmpty()) {
            int size = 0;
            for (Map.Entry<String, List<String>> entry : video_group.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (value != null && !value.isEmpty()) {
                    size = size + value.size();
                    for (String s : value) {
                        // Each video resource also carries the main picture, and videos are added
                        // first so they take the first pager pages.
                        goodsResourceBeans.add(new LocalGoodsResourceBean(0, goods_info.getMain_pic(), s, 0));//视频 排前
                    }
                }
            }

            LocalResourceTagBean pl = new LocalResourceTagBean(size, "视频", 0);
            tagDatas.add(pl);
            index = 1;
        }

        if (!TextUtils.isEmpty(main_pic)) {
            LocalResourceTagBean pl = new LocalResourceTagBean(1, "主图", index);
            tagDatas.add(pl);
            goodsResourceBeans.add(new LocalGoodsResourceBean(1, main_pic, index));//图片
            index = index + 1;
        }

        // Only non-empty picture groups get a tag, so index stays gapless. Tag order follows the
        // map's iteration order.
        if (pic_group != null) {
            for (Map.Entry<String, List<String>> entry : pic_group.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (value != null && !value.isEmpty()) {
                    for (String s : value) {
                        goodsResourceBeans.add(new LocalGoodsResourceBean(1, s, index));//图片
                    }
                    LocalResourceTagBean pl = new LocalResourceTagBean(value.size(), key, index);
                    tagDatas.add(pl);
                    index = index + 1;
                }
            }
        }

        goodsTagRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        GoodsImageTagAdapter goodsImageTagAdapter = new GoodsImageTagAdapter(tagDatas);
        goodsTagRecyclerview.setAdapter(goodsImageTagAdapter);
        goodsImageTagAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) -> {
            // the pager page of a tag is the total size of all tags before it
            int selecPosition = 0;
            // With tag sizes 3, 1 and 4, clicking tag 2 sums 3 + 1 and selects page 4, the first
            // picture of that group.
            for (int i = 0; i < position; i++) {
                selecPosition = selecPosition + goodsImageTagAdapter.getItem(i).getSize();
            }
            goodsImageTagAdapter.setSelectedPosition(position);
            goodsImageViewpager.setCurrentItem(selecPosition);
        });
        goodsImageViewpager.setAdapter(new GoodsImagePagerAdapter(getChildFragmentManager(), goodsResourceBeans));
        // The offscreen limit equals the page count, so every page stays alive once created.
        goodsImageViewpager.setOffscreenPageLimit(goodsResourceBeans.size());
        // The page-change helper gets the same resource list and tag adapter, so it can map the
        // current page back to its tag.
        goodsImageViewpager.setOnPageChangeListener(new GoodsImagePageChangeListener(this, goodsResourceBeans, goodsImageTagAdapter));

    }

    @Override
    public void onFollowSuccess() {
        // Called after the presenter's follow request succeeds; 1 is the followed state that the
        // click handler checks.
        updateFollowStatus(1);
    }

    @Override
    public void onUnfollowSuccess() {
        updateFollowStatus(0);
    }

    /**
     * 1 means followed, anything else means not followed; it starts at 0 and is replaced in
     * setupAdapter by the entity's shop status.
     */
    private int followStatus = 0;

    @Override
    public void updateFollowStatus(int status) {
        followStatus = status;
        // Updates the entity held by the first row that has shop info and refreshes only that row,
        // so the follow button redraws without rebuilding the list; this needs setupAdapter to
        // have run.
        if (!adapter.getData().isEmpty()) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                GoodsDetailsMutiEntity goodsDetailsMutiEntity = adapter.getData().get(i);
                if (goodsDetailsMutiEntity.getGoodsDetailsShopInfoBean() != null) {
                    goodsDetailsMutiEntity.getGoodsDetailsShopInfoBean().getGoodsDetailsEntity().setShop_follow_status(status);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }

    private void parseArguments(Bundle bundle) {
        // A missing bundle or key leaves goodsEntity null and skips the pager and list setup
        // entirely.
        if (bundle != null) {
            if (bundle.containsKey(IntentKeys.GOODS_DETAILS_ENTITY)) {
                goodsEntity = bundle.getParcelable(IntentKeys.GOODS_DETAILS_ENTITY);
                setupImageTags(goodsEntity);
                setupAdapter(goodsEntity);
            }
        }
    }

    boolean initialized = false;

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run more than once; the loop below stops the compass request when a type 10
        // row, which only insertCompass adds, is already in the list.
        if (goodsEntity == null) {
            return;
        }

        List<GoodsDetailsMutiEntity> data = adapter.getData();
        for (GoodsDetailsMutiEntity goodsDetailsMutiEntity : data) {
            if (goodsDetailsMutiEntity.getItemType() == 10) {
                return;
            }
        }

        getPresenter().requestCompassData(getActivity(), goodsEntity.getGoods_info().getGoodsid());
    }

    @Override
    public String getPageSource() {
        // Takes the source from the host, which must be GoodsDetailsActivity.
        return ((GoodsDetailsActivity) getActivity()).getPageSource();
    }

    @Override
    public void onPrivilegeLoaded(PrivilegeBean result) {
    }

    @Override
    public void updateTagItems(List<String> tag, int ajax_type) {
        // This and the next two callbacks pass the presenter's results to the adapter, which must
        // already exist.
        adapter.updateTagItems(tag, ajax_type);
    }

    @Override
    public void updateVideos(List<MaterialVideoEntity> videos, int ajax_type) {
        adapter.updateVideos(videos, ajax_type);
    }

    @Override
    public void setTagItems(List<String> tag, int ajax_type) {
        adapter.setTagItems(tag, ajax_type);
    }

    @Override
    public void insertCompass(GoodsCompassEntity goodsCompassEntity) {
        // Inserts two rows right after the first type 3 shop row: type 9 and then type 10, both
        // carrying the same compass data. With a market row the shop is at 3, so they land at 4
        // and 5. No shop row means nothing is inserted.
        if (adapter != null && adapter.getData().size() > 0) {
            for (GoodsDetailsMutiEntity goodsDetailsMutiEntity : adapter.getData()) {
                if (goodsDetailsMutiEntity.getItemType() == 3) {
                    int insertIndex = adapter.getData().indexOf(goodsDetailsMutiEntity);
                    LogUtils.debug("xxx", "index===" + insertIndex);
                    GoodsDetailsMutiEntity addCompassEntity = new GoodsDetailsMutiEntity();
                    addCompassEntity.setItemType(9);
                    addCompassEntity.setDataCompass(goodsCompassEntity);
                    adapter.addData(insertIndex + 1, addCompassEntity);
                    GoodsDetailsMutiEntity addCompassEntityAppend = new GoodsDetailsMutiEntity();
                    addCompassEntityAppend.setItemType(10);
                    addCompassEntityAppend.setDataCompass(goodsCompassEntity);
                    adapter.addData(insertIndex + 2, addCompassEntityAppend);
                    // addData has already notified the inserts, so this full refresh also rebinds
                    // the rows shifted by them.
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void showMaterialList(List<RecommendGoodsBaseBean> list, HashMap<String, String> mapData) {
        // The title is already added in initView, so this check does not add it again; the
        // navigator is still rebuilt from the current titles.
        if (!tabTitles.contains("素材专区")) tabTitles.add("素材专区");
        initTabNavigator();
        List<GoodsDetailsMutiEntity> listData = new ArrayList<>();
        GoodsDetailsMaterialBean materialBean = new GoodsDetailsMaterialBean();
        materialBean.setGoodsDetailsEntity(goodsEntity);
        GoodsDetailsMutiEntity materialEntity1 = new GoodsDetailsMutiEntity();
        // A type 7 header row goes before the type 8 goods rows built below from the same entity's
        // material bean.
        materialEntity1.setItemType(7);
        materialEntity1.setGoodsDetailsMaterialBean(materialBean);
        listData.add(materialEntity1);

        for (RecommendGoodsBaseBean goodbean : list) {
            String gid = goodbean.getId();
            String rank = "";
            // The label comes from mapData when it has an entry keyed by this goods' id; otherwise
            // a non-empty rank_num other than "0" is put into the 30-day format string, so "5"
            // fills in 5, while "0" or empty leaves no label.
            if (mapData != null) {
                for (Map.Entry<String, String> item : mapData.entrySet()) {
                    if (TextUtils.equals(item.getKey(), gid)) {
                        rank = item.getValue();
                        break;
                    }
                }
            }
            String total_rank_num = goodbean.getRank_num();
            if (!TextUtils.isEmpty(rank)) {
                goodbean.setRankDatasLabels(rank);
            } else {
                if (!TextUtils.isEmpty(total_rank_num)) {
                    if (!TextUtils.equals("0", total_rank_num)) {
                        goodbean.setRankDatasLabels(FormatUtil.format("近30天上榜%s次", goodbean.getRank_num()));
                    }
                }
            }

            GoodsDetailsMutiEntity materialEntity = new GoodsDetailsMutiEntity();
            materialEntity.setItemType(8);
            materialEntity.setGoodsBeans(goodbean);
            listData.add(materialEntity);

        }

        // The rows are appended after the existing ones, and loadMoreComplete ends the loading
        // state so another page can be asked for.
        adapter.addData(listData);
        adapter.loadMoreComplete();
        //获得用户信息
        getPresenter().requestUserInfo(getActivity(), UserManager.getInstance().getUserInfo().getUser_id());
    }

    @Override
    public void showRecommendGoods(List<RecommendGoodsBaseBean> goods) {

        // An empty or null result ends load-more, so the adapter stops asking for more pages.
        if (goods == null || goods.isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        if (!marketBeans.isEmpty()) {
            List<RecommendGoodsBaseBean> recommendGoodsBaseBeans = new ArrayList<>();
            for (RecommendGoodsBaseBean recommendGoodsBaseBean : goods) {
                List<String> market_group = recommendGoodsBaseBean.getMarket_group();
                GoodsMarketBean goodsMarketBean=null;
                // Each goods is matched by scanning its market ids against the loaded markets; the
                // break only leaves the inner loop, so when several ids match, the last matching
                // id wins, and no match sets null.
                if (market_group != null && !market_group.isEmpty()) {
                    for (String mg : market_group) {
                        for (GoodsMarketBean marketBean : marketBeans) {
                            if (TextUtils.equals(mg, marketBean.getId())) {
                                goodsMarketBean=marketBean;
                                break;
                            }
                        }
                    }
                }
                recommendGoodsBaseBean.setLocalGoodsMarketBean(goodsMarketBean);
                recommendGoodsBaseBeans.add(recommendGoodsBaseBean);
            }
            //获得用户信息
            getPresenter().requestUserInfo(getActivity(), UserManager.getInstance().getUserInfo().getUser_id());
        } else {
            //获得用户信息
            getPresenter().requestUserInfo(getActivity(), UserManager.getInstance().getUserInfo().getUser_id());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Ends the loading state on failure, so the list does not stay in the loading footer.
        adapter.loadMoreComplete();
    }

    @Override
    public void onRetry() {
        requestRecommendGoods();
    }

    /**
     * One instance is kept in a field so setupAdapter and scrollToSection can remove and re-add
     * the same listener.
     */
    RecyclerView.OnScrollListener scrollListener = new private_channel();

    class private_channel extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Runs on every scroll, user or programmatic, which is why scrollToSection detaches
            // this listener while it jumps.
            reportVisibleItems(recyclerView);
        }
    }

    /**
     * Keys are goods ids already reported; the values are unused placeholders. The map lives as
     * long as the fragment, so each goods is reported at most once per fragment.
     */
    private Map<String, String> reportedGoodsIds = new HashMap<>();

    /**
     * 上报可见的item
     */
    private void reportVisibleItems(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager == null) {
            return;
        }
        // Each array has one entry per span; the smaller first and the larger last give the whole
        // visible range. For example, first positions [4, 5] and last positions [9, 10] give rows
        // 4 to 10.
        int[] lastPositions = layoutManager.findFirstVisibleItemPositions(new int[2]);
        int[] lastPositionss = layoutManager.findLastVisibleItemPositions(new int[2]);
        int firstVisible = Math.min(lastPositions[0], lastPositions[1]);
        int lastVisible = Math.max(lastPositionss[0], lastPositionss[1]);

        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }
        List<GoodsDetailsMutiEntity> list = adapter.getData();
        // -1 means a span has no visible item; since min and max keep it, the range is skipped
        // when a span is empty on that side.
        if (list.isEmpty() || firstVisible == -1 || lastVisible == -1) {
            return;
        }

        // A last position beyond the data skips the call, so subList never goes out of range, for
        // example while rows are being inserted.
        if (lastVisible >= list.size()) {
            return;
        }

        // subList's end is exclusive, so 1 is added to include the last visible row.
        List<GoodsDetailsMutiEntity> visibleData = list.subList(firstVisible, lastVisible + 1);

        List<GoodsDetailsMutiEntity> visibleGoodslist = new ArrayList<>();
        for (GoodsDetailsMutiEntity dataBean : visibleData) {
            RecommendGoodsBaseBean data = dataBean.getGoodsBeans();
            if (data != null) {
                // Only type 8 rows, the recommended goods, count as exposures; the fixed rows and
                // headers are skipped even when they hold goods info.
                if (dataBean.getItemType() == 8) {
                    visibleGoodslist.add(dataBean);
                }
            }
        }

        reportGoodsExposure(visibleGoodslist, "商详页", "view");

    }

    /**
     * 上报可见的集合，每个商品只上报一次
     *
     * @param pagesource event name
     * @param eventType  event type
     */
    private synchronized void reportGoodsExposure(List<GoodsDetailsMutiEntity> beanList, String pagesource, String eventType) {
        // Deduplication uses the goodsid field. The event with code 100002 is posted even when
        // every goods in the batch was reported already, and then it carries an empty array.
        if (beanList == null || beanList.isEmpty()) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (GoodsDetailsMutiEntity dataItemBean : beanList) {
            if (!reportedGoodsIds.containsKey(dataItemBean.getGoodsBeans().getGoodsid())) {
                reportedGoodsIds.put(dataItemBean.getGoodsBeans().getGoodsid(), "");
                JSONObject jsonObject = buildEventJson(eventType, pagesource, dataItemBean.getGoodsBeans());
                jsonArray.put(jsonObject);
            }
        }
        EventBusBean eventBusBean = new EventBusBean(100002);
        eventBusBean.setObjects(jsonArray);
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * 上报单个
     *
     * @param pagesource event name
     * @param eventType  event type
     */
    private synchronized void reportGoodsEvent(GoodsDetailsEntity item, String pagesource, String eventType) {
        // Builds one event from the entity's goods info and posts it with the same code 100002 as
        // the batch, without checking or updating reportedGoodsIds.
        if (item == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = buildEventJson(eventType, pagesource, item.getGoods_info());
        jsonArray.put(jsonObject);
        EventBusBean eventBusBean = new EventBusBean(100002);
        eventBusBean.setObjects(jsonArray);
        EventBus.getDefault().post(eventBusBean);
    }

    /***
     * 构建事件json
     */
    private JSONObject buildEventJson(String eventType, String eventName, RecommendGoodsBaseBean bean) {
        // Common parameters go in first, then this goods' fields. Any JSON exception is swallowed,
        // so a partly filled object can be returned, and "tag" is present only when the goods has
        // tag ids.
        JSONObject json = new JSONObject();
        EventParamsUtil.putCommonParams(json, getActivity());
        try {
            json.put("gid", bean.getId());
            json.put("goodsid", bean.getGoodsid());
            json.put("eventname", eventName);
            json.put("eventtype", eventType);
            JSONArray pidArray = new JSONArray();
            List<Integer> tag_id = bean.getTag_id();
            if (tag_id != null && !tag_id.isEmpty()) {
                for (Integer pid : tag_id) {
                    pidArray.put(pid);
                }
                json.put("tag", pidArray);
            }
        } catch (Exception e) {
        }
        return json;
    }

    private void showCollectListDialog() {
        if (goodsEntity == null) {
            return;
        }
        // Keyed by goodsid; the close listener dismisses the dialog from outside, and the tag lets
        // the child fragment manager identify it.
        GoodsDetailsCollectListDialog goodsFeedbackDialog = GoodsDetailsCollectListDialog.newInstance(goodsEntity.getGoods_info().getGoodsid());
        goodsFeedbackDialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsFeedbackDialog.dismiss();
            }
        });

        goodsFeedbackDialog.show(getChildFragmentManager(), "GoodsDetailsCollectListDialog");
    }
    private void showSelectorDialog() {
        if (goodsEntity == null) {
            return;
        }
        // Unlike the other two dialogs, no close listener is set on this one.
        GoodsDetailsSeleotorListDialog goodsFeedbackDialog = GoodsDetailsSeleotorListDialog.newInstance(goodsEntity.getGoods_info().getGoodsid());

        goodsFeedbackDialog.show(getChildFragmentManager(), "GoodsDetailsSeleotorListDialog");
    }


    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }


    /**
     * 市场列表
     */
    private ArrayList<GoodsMarketBean> marketBeans=new ArrayList<>();


    @Override
    public void onMarketListLoaded(List<GoodsMarketBean> list) {
        // The old list is replaced, not merged, and only then is the recommend request sent, so
        // showRecommendGoods matches goods against this list.
        marketBeans.clear();
        marketBeans.addAll(list);
        //请求推荐商品
        requestRecommendGoods();
    }


    /**
     * Jumps to a section: 0 goes to the top with the app bar expanded, 1 to the first type 9
     * compass row and 2 to the first type 6 material row, each with the bar collapsed. Exposure
     * reporting pauses during the jump.
     */
    final void scrollToSection(int index) {
        recyclerView.removeOnScrollListener(scrollListener);
        if (index == 0) {//滚动到顶部
            layoutManager.scrollToPosition(0);
            appBar.setExpanded(true);
        } else if (index == 1) {

            appBar.setExpanded(false);
            for (int i = 0; i < adapter.getData().size(); i++) {
                GoodsDetailsMutiEntity item = adapter.getData().get(i);
                if (item.getItemType() == 9) {
                    // The offset is the status bar height plus 48dp, which lands the row just
                    // below the top bar. When no compass row has been inserted yet, no scroll
                    // happens.
                    layoutManager.scrollToPositionWithOffset(i, StatusBarUtil.getStatusBarHeight(getActivity()) + DensityUtil.dp2px(48));
                    break;
                }
            }


        } else if (index == 2) {
            appBar.setExpanded(false);
            for (int i = 0; i < adapter.getData().size(); i++) {
                GoodsDetailsMutiEntity item = adapter.getData().get(i);
                if (item.getItemType() == 6) {
                    layoutManager.scrollToPositionWithOffset(i, StatusBarUtil.getStatusBarHeight(getActivity()) + DensityUtil.dp2px(48));
                    break;
                }
            }
        }

        // The listener returns after 200ms, so the scroll events caused by the jump do not report
        // the rows passed over.
        recyclerView.postDelayed(() -> recyclerView.addOnScrollListener(scrollListener), 200);
    }
}
