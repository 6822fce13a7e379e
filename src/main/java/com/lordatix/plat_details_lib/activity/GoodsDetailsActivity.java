/*
 * Shows one product's detail screen and turns its buttons into link conversion, planning,
 * favorite, recommend and send-to-group actions. parseIntent reads the goods id from a nested
 * bundle and asks the presenter to load it. onGoodsLoaded then stores the entity, swaps in the
 * detail fragment and fills the bottom bar. The coupon, promote and gift buttons each set
 * promotionType, pendingAuth and sometimes openTlj, then call checkAuthAndConvert. These fields
 * must be set before that call, because the later onPrivilege callback reads pendingAuth to choose
 * between opening the item link and opening the planning screen. EventBus codes received after
 * onCreate registers trigger reloads, recommend-state changes, login refresh and a security
 * dialog, while analytics go out through the bus and the Sensors SDK.
 */
package com.lordatix.plat_details_lib.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.dialog.LoginTipDialogFragment;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.GoodsDetailsRecData;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.CalcUtils;
import com.lordatix.basekit.utinity.DecimalUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.PreferenceUtils;
import com.lordatix.basekit.utinity.PriceUtils;
import com.lordatix.basekit.utinity.ServerTimeUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.manager.TbAuthManager;
import com.lordatix.lib_alibc.AlibcHelper;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.netkit.ex.HighCommissionRepository;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.dialog.GoodsReChoiceDoneDialog;
import com.lordatix.plat_details_lib.dialog.GoodsRecommondChoiceTagDialog;
import com.lordatix.plat_details_lib.fragment.GoodsDetailNewFragment;
import com.lordatix.plat_details_lib.presenter.GoodsDetailsPresenter;
import com.lordatix.routerkit.component.ICloudService;
import com.lordatix.routerkit.component.IHomeService;
import com.lordatix.routerkit.component.IUserService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.GoodsDetailsBottomMenuView;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.qmuidialog.MessageDialog;
import com.lordatix.videoplayerkit.BaseClipMvpActivity;
import com.sensorsdata.analytics.android.sdk.PropertyBuilder;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import constants.BundleKeys;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import contract.details.GoodsDetailsView;

/**
 * 商品详情页面
 */
@Route(path = "/goods/detail")
public class GoodsDetailsActivity extends BaseClipMvpActivity<GoodsDetailsPresenter> implements GoodsDetailsView, ScreenAutoTracker {
    @BindView(R2.id.img_close_tips)
    AppCompatImageView imgCloseTips;
    @BindView(R2.id.img_back)
    AppCompatImageView img_back;
    @BindView(R2.id.img_fav)
    AppCompatImageView imgFav;
    @BindView(R2.id.layout_tips1)
    LinearLayout layoutTips1;
    /**
     * 收藏
     */
    @BindView(R2.id.tv_collect)
    AppCompatTextView tv_collect;
    @BindView(R2.id.tv_material)
    TextView tvMaterial;

    @BindView(R2.id.layout_action)
    LinearLayout layout_action;
    @BindView(R2.id.menu_recommond)
    GoodsDetailsBottomMenuView menuRecommond;
    @BindView(R2.id.menu_could1)
    GoodsDetailsBottomMenuView menuCould1;
    @BindView(R2.id.menu_tlj)
    GoodsDetailsBottomMenuView menuTlj;

    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * Set only by parseIntent and used by every presenter call and tracking payload; it stays null
     * if the intent bundle has no goods id key.
     */
    private String goodsId;
    /**
     * Read from the "orignId" bundle key. When it is non-empty, requestConvertLink sends it as
     * goodsid instead of the loaded entity's goods id.
     */
    private String originId;
    /**
     * Handed to setRankDatasLabels when goods load; parseIntent defaults it to "" whenever a
     * bundle is present.
     */
    private String rank;
    private GoodsDetailNewFragment detailFragment;

    /**
     * 商品详情实体
     */
    private GoodsDetailsEntity goodsDetails;
    /**
     * 优惠信息实体
     */
    private PrivilegeBean privilege;

    @BindView(R2.id.tv_get_coupon)
    AppCompatTextView tvGetCoupon;
    @BindView(R2.id.layout_collect)
    LinearLayout layoutCollect;
    @BindView(R2.id.tv_guess_save_money)
    AppCompatTextView tvGuessSaveMoney;

    /**
     * Replaced wholesale by setLabelList; openPlaning substitutes an empty list if it has been set
     * to null.
     */
    private ArrayList<String> labelList = new ArrayList<>();

    @BindView(R2.id.content)
    FrameLayout content;

    /**
     * True only when the user info reports both group and circle as "1"; it picks which publicity
     * label string the promote text uses.
     */
    boolean groupAndCircle;


    private boolean isGroup;
    private boolean isCircle;

    private String referer;
    /**
     * Filled from the loaded goods' tag ids and sent as a JSON array by trackEvent; it keeps its
     * previous contents if a load has no tag list.
     */
    private List<Integer> tagIds = new ArrayList<>();

    /**
     * 判断推荐
     */
    private boolean recommended = false;


    /**
     * 收藏标识
     */
    private boolean isFav;
    /**
     * 是否直接打开领券购买链接
     */
    private volatile boolean pendingAuth = false;
    /**
     * 是否进行一键发单
     */
    private boolean pendingSaveMoney;
    /**
     * 是否打开TLJ
     */
    private boolean openTlj = false;

    /**
     * Captured once in initView and sent as referpath in trackBiTransform.
     */
    private String referPath = "";
    /**
     * Limits trackBiTransform to the first non-null privilege this activity instance receives.
     */
    private boolean firstTrack = true;


    /**
     * Does nothing until goods have loaded. The cloud service is looked up by simple class name,
     * and if it is absent no dialog appears; exceptions from building or showing the dialog are
     * only printed.
     */
    private void showSendToGroupDialog() {
        if (null == goodsDetails) {
            return;
        }
        Object service = RouterRegister.getInstance().getService(ICloudService.class.getSimpleName());
        if (service != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("gid", goodsId);
                ((ICloudService) service).getSendToGroupCloudDialog(bundle, 11)
                        .show(getSupportFragmentManager(), "SendToGroupCloudDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playMaterialAnimation() {
        tvMaterial.setVisibility(View.VISIBLE);

        // Nine keyframes over 720 ms give eight 90 ms segments: up 10 and 20 pixels, back to 0,
        // down 10 and 20, back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvMaterial, "translationY", 0f,
                -10f, -20f, -10f, 0, 10, 20, 10, 0);
        animator.setDuration(720);
        // Seven repeats make eight runs, so the label stays visible for 8 × 720 = 5760 ms before
        // onAnimationEnd hides it.
        animator.setRepeatCount(7);//震动8次复原
        animator.setInterpolator(new LinearInterpolator());

        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (tvMaterial != null) {
                    tvMaterial.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * Clears openTlj so that a return from login does not leave a gift-section request pending.
     */
    private void goLogin() {
        openTlj = false;
        NavigationUtils.toLogin(this, null);
    }

    /**
     * Opens the planning (promotion) screen. The goods id is posted on the bus first, then openTlj
     * is cleared so a later planning visit does not reopen the gift section.
     */
    private void openPlaning() {
        if (goodsDetails != null) {
            // The goods id is posted on the bus under code 50000 before the planning screen
            // starts.
            EventBusBean eventBusBean = new EventBusBean(50000);
            eventBusBean.setStringValue(goodsDetails.getGoods_info().getGoodsid());
            EventBus.getDefault().post(eventBusBean);
            startActivity(GoodsPlaningActivity.createIntent(
                    this,
                    goodsDetails,
                    privilege,
                    labelList == null ? new ArrayList<>() : labelList,
                    openTlj));
            // The planning screen slides in from the bottom, and this screen gets no exit
            // animation.
            overridePendingTransition(R.anim.slide_bottom_in, 0);
            openTlj = false;
        }
    }

    /**
     * Decides whether a link conversion can be requested. Callers must ensure goodsDetails is
     * loaded. High-commission mode skips user authorization and sends an empty pid, which
     * requestConvertLink replaces. Otherwise conversion happens only for a VALID or EXPIRING_SOON
     * authorization with a non-empty pid. Any other case shows a toast and opens planning only on
     * the promote or gift paths. A logged-out user goes to login with openTlj cleared.
     */
    private void checkAuthAndConvert() {
        if (UserManager.getInstance().isLogin()) {
            if (ApiClientHolder.getInstance().isHighCommission()) {
                requestConvertLink(goodsDetails, "");
            } else {
                if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID
                        || UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRING_SOON) {
                    if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRING_SOON) {
                        showToast("您的淘宝授权将在24小时内到期，请及时更新");
                    }
                    if (!TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                        requestConvertLink(goodsDetails, UserManager.getInstance().getPid());
                    } else {
                        showToast("您尚未绑定PID，无法转链获得佣金");
                        if (!pendingAuth) {
                            openPlaning();
                        }
                    }
                } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRED) {
                    showToast("您的淘宝授权已过期，请及时更新");
                    if (!pendingAuth) {
                        openPlaning();
                    }
                } else {
                    showToast("您需要进行淘宝授权才能获得佣金");
                    if (!pendingAuth) {
                        openPlaning();
                    }
                }
            }
        } else {
            openTlj = false;
            NavigationUtils.toLogin(this, null);
        }
    }

    private void setGroupCircle(boolean isGroup, boolean isCircle) {
        this.isGroup = isGroup;
        this.isCircle = isCircle;
    }

    /**
     * Puts the goods id inside a nested bundle stored under KEY_BUNDLE, which is the layout
     * parseIntent and getReferer read back.
     */
    public static Intent createIntent(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.KEY_GOODS_ID, goodsId);
        intent.putExtra(BundleKeys.KEY_BUNDLE, bundle);
        return intent;
    }

    /**
     * 获得微口令
     *
     * @param entity 实体
     */
    private void requestConvertLink(GoodsDetailsEntity entity, String pid) {
        Map<String, String> map = new HashMap<>();
        // High-commission mode sends the holder's site id; otherwise it sends the cached user's
        // id.
        map.put("site_id", ApiClientHolder.getInstance().isHighCommission() ? ApiClientHolder.getInstance().getSiteId() : UserManager.getInstance().getUserInfo(getApplicationContext()).getUser_id());
        map.put("goodsid", originId == null || "".equals(originId) ? entity.getGoods_info().getGoodsid() : originId);
        map.put("gid", entity.getGoods_info().getId());
        map.put("pid", ApiClientHolder.getInstance().isHighCommission() ? ApiClientHolder.getInstance().getPid() : pid);
        map.put("relationId", ApiClientHolder.getInstance().isHighCommission() ? ApiClientHolder.getInstance().getRelationId() : "");
        map.put("need_tpwd", "1");
        map.put("d_title", entity.getGoods_info().getD_title());
        // Sends server time in whole seconds; for example, 1234567 ms becomes "1234".
        map.put("time", String.valueOf(ServerTimeUtils.now().getTime() / 1000L));
        map.put("need_short_link", "1");
        // Asks for the plain item link only when the goods report has_coupon as 0; any other value
        // sends "0".
        map.put("need_item_link", entity.getGoods_info().getHas_coupon() == 0 ? "1" : "0");
        map.put("tkl_tpl_app", "1");
        map.put("quan_id", entity.getGoods_info().getCoupon_id());
        if (ApiClientHolder.getInstance().isHighCommission()) {
            map.put("auth_id", ApiClientHolder.getInstance().getAuthInfo().getAuth_id());
            // promotionType is "1" from the coupon button and "2" from the promote button and the
            // gift menu. It is sent only in high-commission mode.
            map.put("promotion_type", promotionType);
        } else {
            // Outside high-commission mode, the auth id comes from shared preferences and falls
            // back to "".
            map.put("auth_id", (String) SpHelper.get(this, "appName", "tbAuthId", ""));
        }
        // The presenter answers asynchronously through onPrivilege, which reads pendingAuth at
        // that moment.
        getPresenter().convertLink(getApplicationContext(), map);
    }

    private void parseIntent(Intent intent) {
        if (intent == null) return;
        // Reset on every intent so a reused activity does not auto-open promotion unless the new
        // bundle sets KEY_FLAG. openTlj, by contrast, keeps its old value when "toTlj" is absent.
        pendingSaveMoney = false;
        Bundle b = intent.getBundleExtra(BundleKeys.KEY_BUNDLE);
        if (b != null && b.containsKey(BundleKeys.KEY_GOODS_ID)) {
            goodsId = b.getString(BundleKeys.KEY_GOODS_ID);
            // A load starts only when the bundle carries the goods id key; otherwise the loading
            // view stays up.
            getPresenter().loadGoodsDetail(this, goodsId);
            originId = b.getString("orignId");
        }
        if (b != null && b.containsKey(BundleKeys.KEY_FLAG)) {
            pendingSaveMoney = b.getBoolean(BundleKeys.KEY_FLAG);
        }
        if (b != null && b.containsKey("toTlj")) {
            openTlj = b.getBoolean("toTlj");
        }
        if (null != b) {
            rank = b.getString("rank", "");
        }
    }

    /**
     * 是否需要重新加载
     */
    private boolean needReload = false;

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        menuRecommond.setItem("推荐", R.drawable.ic_goodsdetails_recommond);
        menuTlj.setItem("淘礼金", R.drawable.ic_menu_tlj);
        menuCould1.setItem("智能发单", R.drawable.ic_goodsdetails_bots);
        // Records the tracking click path that led here so it can later be sent with the
        // conversion event.
        referPath = TrackUtil.getLastClickPath();
        img_back.setOnClickListener(v -> onBackClick(v));

        // The loading state stays up until onGoodsLoaded removes status views or onError or
        // showGoodsLost switches to the failed view.
        loadStatusView.showLoading();
        loadStatusView.setRetryClickListener(v -> onRetryClick(v));

        menuCould1.setOnClickListener(v -> onSendRobotClick(v));

        setTrackViewIds();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        parseIntent(getIntent());
        // Built after parseIntent so that goodsId and the referer come from this intent; it is
        // posted as a code 100000 tracking event.
        Object objects = TrackUtil.TrackEvents.buildEventData("goodsDetail", "商详页", goodsId, getReferer());
        EventBusBean eventBusBean = new EventBusBean(100000);
        eventBusBean.setObjects(objects);
        EventBus.getDefault().post(eventBusBean);
        hideTips();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected GoodsDetailsPresenter createPresenter() {
        return new GoodsDetailsPresenter();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void onError(Throwable data) {
        super.onError(data);
        Log.e("error---", data.toString());
        Log.e("error---", String.valueOf(data.getMessage()));
        // Failure hides the action bar and shows a back button whose listener is replaced by
        // onErrorBackClick.
        loadStatusView.showFailed();
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(v -> onErrorBackClick(v));
        layout_action.setVisibility(View.GONE);
        hideLoading();
    }

    /**
     * Posts a goodsDetailClick event with the gid; any exception from building or sending it is
     * swallowed.
     */
    private void trackClick(String businessType) {
        try {
            JSONObject extra = new JSONObject();
            extra.put("gid", goodsId);
            TrackUtil.TrackEvents.track("goodsDetailClick", businessType, extra);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With a reused activity instance, parseIntent reloads the goods for the new id.
        parseIntent(intent);
        Object service = RouterRegister.getInstance().getService(IHomeService.class.getSimpleName());
        // Refetches the service's kouLin data only when it already holds a non-empty set.
        if (null != service && null != ((IHomeService) service).getKouLinData() && !((IHomeService) service).getKouLinData().isEmpty()) {
            ((IHomeService) service).fetchKouLinData(getApplicationContext(), null);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean bean) {
        if (null == bean) {
            return;
        }
        // Handles only codes 30000, 60001, 60002, 99999 and 123456; any other code is ignored.
        switch (bean.getCode()) {
            case 30000:
                needReload = true;
                break;
            case 60001:
                // Both recommend codes pass null data, so the menu falls back to the plain text
                // label rather than a count.
                updateRecommend("0", null);
                break;
            case 60002:
                updateRecommend("1", null);
                break;
            case 99999:
                loginRefresh();
                break;
            case 123456:
                showSecurity();
                break;
            default:
                break;
        }
    }

    private void showSecurity() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setOnConfirm(
                () ->
                        openSecurityWeb()
        );
        messageDialog.show();
    }

    private Unit openSecurityWeb() {
        Bundle args = new Bundle();
        args.putString("x5_jump_title", "");
        args.putString("x5_jump_url", "http://www.shop-portal.example/set/security.html");
        NavigationUtils.navigateTo(this, NavigationUtils.TYPE_WEB, args);
        return null;
    }

    @OnClick(R2.id.img_close_tips)
    void nerverShowTip() {
        PreferenceUtils.setTipStatus(getApplicationContext(), 3);
        layoutTips1.setVisibility(View.GONE);
    }

    /**
     * Only the string "1" counts as recommended. A positive total shows the formatted count
     * instead of text, and the icon shows the recommended state either way.
     */
    private void updateRecommend(String isRecommend, GoodsDetailsRecData recData) {
        if (!TextUtils.isEmpty(isRecommend) && TextUtils.equals("1", isRecommend)) {
            recommended = true;
            if (recData != null && recData.getTotal() > 0) {
                menuRecommond.setItem(DecimalUtil.formatCount(
                        recData.getTotal()
                ), R.drawable.ic_goodsdetails_recommonded);
            } else {
                menuRecommond.setItem("已推荐", R.drawable.ic_goodsdetails_recommonded);
            }
        } else {
            recommended = false;
            if (recData != null && recData.getTotal() > 0) {
                menuRecommond.setItem(DecimalUtil.formatCount(
                        recData.getTotal()
                ), R.drawable.ic_goodsdetails_recommond);
            } else {
                menuRecommond.setItem("推荐", R.drawable.ic_goodsdetails_recommond);
            }
        }
    }

    @Override
    public void showGoodsLost() {
        // Switches to the lost-goods failed view. The retry listener becomes onRetryLoad, which
        // skips loading when goodsId is empty.
        loadStatusView.setRetryStyle(R.mipmap.icon_status_lost, "商品走丢了~");
        loadStatusView.showFailed();
        loadStatusView.setRetryClickListener(v -> onRetryLoad(v));
        img_back.setVisibility(View.VISIBLE);
        layout_action.setVisibility(View.GONE);
    }

    @Override
    public void onGoodsLoaded(GoodsDetailsEntity data) {

        // tagIds is replaced only when the tag list is non-null; otherwise the previous tags stay.
        if (null != data && null != data.getGoods_info() && null != data.getGoods_info().getTag_id()) {
            this.tagIds.clear();
            this.tagIds.addAll(data.getGoods_info().getTag_id());
        }
        data.getGoods_info().setRankDatasLabels(rank);

        this.goodsDetails = data;
        updateRecommend(goodsDetails.getUsers_is_recommend(), goodsDetails.getRecommend_data());

        layout_action.setVisibility(View.VISIBLE);
        detailFragment = GoodsDetailNewFragment.Companion.newInstance(goodsDetails);
        // replace, not add, so a reload swaps the detail fragment instead of stacking a second one
        // in the content frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, detailFragment).commit();
        getPresenter().logView(getApplicationContext(), goodsDetails.getGoods_info().getGoodsid(), "3");
        Object userService = RouterRegister.getInstance().getService(IUserService.class.getSimpleName());
        if (userService != null) {
            ((IUserService) userService).saveFootGoods(goodsDetails.getGoods_info());
        }
        // Removes the loading or failed overlay now that content is shown, so the standalone back
        // button is hidden as well.
        loadStatusView.removeStatusViews();
        img_back.setVisibility(View.GONE);

        if (data.getGoods_info() != null) {
            String price = data.getGoods_info().getPrice();
            String favFlag = data.getIs_fav();
            String commission_rate = data.getGoods_info().getCommission_rate();
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(commission_rate)) {
                // Estimated commission is price times commission_rate (a percentage). For example,
                // "10" and "5" give 0.5 before formatMoney. A non-numeric string would make
                // BigDecimal throw.
                BigDecimal priceReal = new BigDecimal(price);
                BigDecimal commissionRateIs = new BigDecimal(commission_rate).divide(new BigDecimal(100));
                BigDecimal taoCommission = CalcUtils.multiply(priceReal, commissionRateIs);
                // The formatted commission is inserted into whichever publicity label
                // groupAndCircle selects.
                tvGuessSaveMoney.setText(FormatUtils.format(getString(groupAndCircle ? R.string.details_publicity_label : R.string.details_publicity_label_now), PriceUtils.formatMoney(taoCommission.toString())));
            }
            // Only the string "1" marks the goods as favored; isFav here sets the starting point
            // that toggleFav flips later.
            if (!TextUtils.isEmpty(favFlag) && TextUtils.equals("1", favFlag)) {
                imgFav.setImageResource(R.mipmap.icon_detail_tab_likeed);
                isFav = true;
                tv_collect.setText("已收藏");
            } else {
                imgFav.setImageResource(R.mipmap.icon_detail_tab_like);
                isFav = false;
                tv_collect.setText("收藏");
            }
            // An intent that asked for save-money or the gift section auto-clicks the promote
            // label, which runs toPlaing. Only pendingSaveMoney is cleared here; openTlj is
            // cleared later by openPlaning or the login paths.
            if (pendingSaveMoney || openTlj) {
                tvGuessSaveMoney.performClick();
                pendingSaveMoney = false;
            }
        } else {
            tvGuessSaveMoney.setText(getString(groupAndCircle ? R.string.details_publicity_label : R.string.details_publicity_label_now));
        }

        // The material hint animates only when is_material is exactly "1".
        if (TextUtils.equals("1", data.getIs_material())) {
            playMaterialAnimation();
        }
    }

    @Override
    public void onNeedLogin() {
        openTlj = false;
        NavigationUtils.toLogin(this, null);
    }

    @Override
    public void onRecommendDone() {
        // The sticky code 60002 is also delivered to this activity's own subscriber, which
        // switches the menu to the recommended state.
        EventBus.getDefault().postSticky(new EventBusBean(60002));
        showTagDialog();
    }

    @OnClick(R2.id.menu_tlj)
    void doTlj() {
        if (goodsDetails == null) {
            loadStatusView.empty();
            return;
        }
        // openTlj makes openPlaning ask the planning screen to open its gift section.
        openTlj = true;
        // Like the promote button: onPrivilege opens planning, not the coupon buy's item link.
        promotionType = "2";
        pendingAuth = false;
        checkAuthAndConvert();
    }

    @OnClick(R2.id.menu_recommond)
    void doRecommond() {

        // When logged in, the tracking event is posted whether the goods get recommended now or
        // the already-recommended dialog is shown.
        if (UserManager.getInstance().isLogin()) {
            if (!recommended) {
                getPresenter().recommendGoods(getApplicationContext(), goodsId, "");
            } else {
                showReChoiceDone();
            }
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> extra = new HashMap<>();
            extra.put("gid", goodsId);
            Object objects = TrackUtil.TrackEvents.buildEvent("goodsDetailClick", "推荐商品", extra);
            eventBusBean.setObjects(objects);
            EventBus.getDefault().post(eventBusBean);
        } else {
            goLogin();
        }
    }

    @OnClick(R2.id.layout_collect)
    void doFav() {
        // Tracking fires only when adding to favorites, before the login check, so a logged-out
        // tap is still tracked.
        if (!isFav) {
            trackClick("收藏");
            trackEvent("加入收藏");
        }
        if (UserManager.getInstance().isLogin()) {
            // Sends "del" when the goods are currently favored and "" to add. The local state
            // flips only when the presenter calls toggleFav.
            getPresenter().toggleFavorite(getApplicationContext(), goodsId, isFav ? "del" : "");
        } else {
            goLogin();
        }
    }

    @Override
    public void toggleFav() {
        // Flips whatever state is current. It relies on each call answering exactly one
        // toggleFavorite request; a duplicate call would show the opposite of the server state.
        isFav = !isFav;
        if (isFav) {
            tv_collect.setText("已收藏");
            imgFav.setImageResource(R.mipmap.icon_detail_tab_likeed);
        } else {
            tv_collect.setText("收藏");
            imgFav.setImageResource(R.mipmap.icon_detail_tab_like);
        }
    }

    @OnClick(R2.id.tv_get_coupon)
    public void getCouponToBuyGoods() {
        if (goodsDetails == null) {
            loadStatusView.empty();
            return;
        }
        // promotionType "1" and pendingAuth true make onPrivilege open the returned short link
        // directly instead of the planning screen.
        promotionType = "1";
        pendingAuth = true;
        checkAuthAndConvert();
        EventBusBean eventBusBean = new EventBusBean(100000);
        Object objects = TrackUtil.TrackEvents.buildEventData("spread", "领券购买", goodsId, getReferer());
        eventBusBean.setObjects(objects);
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * Posted as code 100001. A JSON error is swallowed, and the event is still posted with
     * whatever fields were added before it.
     */
    private void trackEvent(String eventName) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("gid", goodsId);
            extra.put("eventname", eventName);
            JSONArray tagId = new JSONArray();
            for (Integer tag : tagIds) {
                tagId.put(tag);
            }
            extra.put("tag", tagId);
        } catch (Exception e) {
        }
        EventBusBean eventBusBean = new EventBusBean(100001);
        eventBusBean.setObjects(extra);
        EventBus.getDefault().post(eventBusBean);

    }

    @OnClick(R2.id.tv_guess_save_money)
    public void toPlaing() {
        if (goodsDetails == null) {
            loadStatusView.empty();
            return;
        }
        // The promote path: onPrivilege will open planning, and authorization failures fall back
        // to planning as well.
        promotionType = "2";
        pendingAuth = false;
        checkAuthAndConvert();
        EventBusBean eventBusBean = new EventBusBean(100000);
        Object objects = TrackUtil.TrackEvents.buildEventData("spread", "立即推广", goodsId, getReferer());
        eventBusBean.setObjects(objects);
        EventBus.getDefault().post(eventBusBean);
        trackEvent("执行推广");
    }

    @Override
    public void setLabelList(ArrayList<String> labelList) {
        // The label list arriving also ends the loading indicator.
        hideLoading();
        this.labelList = labelList;
    }

    @Override
    public void onPrivilege(PrivilegeBean data) {
        // The privilege is stored even when null, and openPlaning passes that stored value on to
        // the planning screen.
        privilege = data;
        if (data != null) {
            if (firstTrack) {
                trackBiTransform();
                firstTrack = false;
            }
            if (pendingAuth) {
                AlibcHelper.getInstance().openItem(GoodsDetailsActivity.this, data.getShortLink());
            } else {
                openPlaning();
            }
        }
    }

    @Override
    public void onSendDone() {
        hideLoading();
        showToast("已加入发送列表");
    }

    /**
     * Defaults to "1". Each conversion button overwrites it before calling checkAuthAndConvert,
     * and only high-commission requests send it.
     */
    private String promotionType = "1";

    @Override
    public void onAddedToSendList() {
        hideLoading();
        showToast("已加入发送列表");
    }

    /**
     * Sends a click event with element id bi_transform and the same "bi_detail" url that
     * getScreenUrl reports. The extra carries the gid, goods id, user id, refer path and the pid
     * in use, with a null user pid sent as "".
     */
    private void trackBiTransform(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gid",goodsDetails.getGoods_info().getId());
            jsonObject.put("goodsid",goodsDetails.getGoods_info().getGoodsid());
            jsonObject.put("userid", UserManager.getInstance().getCachedUser().getUser_id());
            jsonObject.put("referpath",referPath);
            String pid = UserManager.getInstance().getPid();
            pid = TextUtils.isEmpty(pid) ? "" : pid;
            jsonObject.put("pid", ApiClientHolder.getInstance().isHighCommission() ? ApiClientHolder.getInstance().getPid() : pid);
            SensorsDataAPI.sharedInstance().track("click",
                    PropertyBuilder.newInstance()
                            .append("element_id", "bi_transform")
                            .append("path", "")
                            .append("$url","bi_detail" )
                            .append("extra",jsonObject.toString())
                            .toJSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserInfo(UserInfoResponseEntity userInfoEntity) {
        // A null response leaves both flags and groupAndCircle unchanged.
        if (null != userInfoEntity) {
            String isCircle = userInfoEntity.getIs_circle();
            String isGroup = userInfoEntity.getIs_group();
            setGroupCircle(TextUtils.equals(isGroup, "1"), TextUtils.equals(isCircle, "1"));
            this.groupAndCircle = TextUtils.equals(isGroup, "1") && TextUtils.equals(isCircle, "1");
        }
    }

    private void hideTips() {
        layoutTips1.setVisibility(View.GONE);
    }

    @Override
    public String getReferer() {
        try {
            // A missing "referer" key yields "indexRec". A missing bundle makes the call throw,
            // and the catch then returns "".
            referer = getIntent().getBundleExtra(BundleKeys.KEY_BUNDLE).getString("referer", "indexRec");
            return referer ;
        } catch (Exception e) {
            return "";
        }
    }

    private void showTagDialog() {
        // The submit callback dismisses this dialog and then shows the already-recommended dialog.
        GoodsRecommondChoiceTagDialog tagDialog = GoodsRecommondChoiceTagDialog.newInstance(goodsId);
        tagDialog.setSubmitCallback(() -> onTagDialogDone(tagDialog));
        tagDialog.show(getSupportFragmentManager(), "GoodsRecommondChoiceTagDialog");
    }

    private void showReChoiceDone() {
        if (null == goodsDetails) {
            return;
        }
        GoodsReChoiceDoneDialog doneDialog = GoodsReChoiceDoneDialog.newInstance(goodsDetails.getGoods_info().getGoodsid());
        doneDialog.show(getSupportFragmentManager(), "GoodsReChoiceDoneDialog");
    }

    private void onTagDialogDone(GoodsRecommondChoiceTagDialog tagDialog) {
        tagDialog.dismiss();
        showReChoiceDone();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key's ACTION_UP is consumed: it tracks the exit, finishes and returns true, so
        // super never sees it. Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            try {
                JSONObject extra = new JSONObject();
                extra.put("gid", goodsId);
                TrackUtil.TrackEvents.track("goodsDetailClick", "退出商详页", extra);
            } catch (Exception e) {
            }
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    void loginRefresh() {
        // Refreshes the high-commission state and then refreshes the API client holder, whatever
        // the login result is.
        HighCommissionRepository.getInstance().refresh(true, hasLogin -> refreshLogin(hasLogin));
    }

    private static void refreshLogin(boolean hasLogin) {
        ApiClientHolder.getInstance().refresh();
    }

    private void showLoginTip() {
        LoginTipDialogFragment tipDialogFragment = LoginTipDialogFragment.newInstance();
        tipDialogFragment.setCheckClickListener((v->  onLoginConfirm(tipDialogFragment,v)));
        tipDialogFragment.setSearchClickListener(v -> onLoginCancel(tipDialogFragment,v));
        tipDialogFragment.show(getSupportFragmentManager(), "LoginTipDialogFragment");
    }

    @SensorsDataInstrumented
    private void onLoginConfirm(LoginTipDialogFragment tipDialogFragment, View v) {
        NavigationUtils.toLogin(this, null);
        tipDialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoginCancel(LoginTipDialogFragment tipDialogFragment, View v) {
        NavigationUtils.toLogin(this, null);
        tipDialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getLayoutId() {
        return com.lordatix.plat_details_lib.R.layout.details_activity_home;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so a load issued here does not repeat on the next
        // resume.
        if (needReload) {
            needReload = false;
            getPresenter().loadGoodsDetail(this, goodsId);
        }
        if (UserManager.getInstance().isLogin()) {
            // The authorization hint is requested only for logged-in users.
            TbAuthManager.INSTANCE.getAppAuthHintInfo(getSupportFragmentManager(), this, false);
        }
    }

    /**
     * Gives these views stable Sensors element ids so their automatic click events can be told
     * apart.
     */
    public void setTrackViewIds() {
        SensorsDataAPI.sharedInstance().setViewID(layoutCollect, "bi_favorite");
        SensorsDataAPI.sharedInstance().setViewID(menuCould1, "bi_sendToRobot");
        SensorsDataAPI.sharedInstance().setViewID(tvGetCoupon, "bi_couponBuy");
        SensorsDataAPI.sharedInstance().setViewID(tvGuessSaveMoney, "bi_share");
    }

    @Override
    public String getScreenUrl() {
        return "bi_detail";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gid", goodsId);
        // extra is stored as a JSON string, not a nested object, matching the shape
        // trackBiTransform sends.
        JSONObject properties = new JSONObject();
        properties.put("extra", jsonObject.toString());
        return properties;
    }

    @SensorsDataInstrumented
    private void onRetryLoad(View v) {
        if (!TextUtils.isEmpty(goodsId)) {
            getPresenter().loadGoodsDetail(GoodsDetailsActivity.this, goodsId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSendRobotClick(View v) {
        trackClick("智能发单");
        if (UserManager.getInstance().isLogin()) {
            // The config arrives asynchronously: a robot count above zero opens the send-to-group
            // dialog, and zero or no robot opens the robot page. The click is tracked right away,
            // without waiting for this callback.
            ApiClientHolder.getInstance().fetchTklConfig(tklConfigBean -> {
                TklConfigBean.Robot robot = tklConfigBean.getRobot();
                if (null != robot && robot.getAll_total() > 0) {
                    showSendToGroupDialog();
                } else {
                    NavigationUtils.openRobotPage(GoodsDetailsActivity.this);
                }
            });
        } else {
            goLogin();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        // Unlike onRetryLoad, this listener shows loading again and loads even when goodsId is
        // empty.
        loadStatusView.showLoading();
        getPresenter().loadGoodsDetail(GoodsDetailsActivity.this, goodsId);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Used from initView; after an error, onError replaces it with onErrorBackClick, which also
     * finishes.
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onErrorBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
