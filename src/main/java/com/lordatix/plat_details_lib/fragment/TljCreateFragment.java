/*
 * Builds the form that creates a coupon for the one product passed in the fragment arguments. It
 * fills in defaults, keeps the derived amounts current while the user types, and sends the
 * collected parameters through TljCreatePresenter. The presenter answers through showAppKeys,
 * showAuthLocation, showCreateResult and onError. The first two set the app key, secret and pid
 * that submitCoupon requires, so a submit can pass only after they have run. Four time strings
 * (claim start and end, use start and end) are shared by the quick-pick popups, the date-time
 * picker and submitCoupon. Choosing an earlier time clears the later ones, so the user fills them
 * in order.
 */
package com.lordatix.plat_details_lib.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.picker.DateTimePicker;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.AppKeyEntity;
import com.lordatix.basekit.entity.AuthLocationEntity;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.PidEntity;
import com.lordatix.basekit.entity.PopEntity;
import com.lordatix.basekit.entity.TljListBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.imageloader.SuperDraweeView;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.string.StringUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.SpannableUtils;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.DecimalUtil;
import com.lordatix.basekit.utinity.MoneyUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.PriceUtils;
import com.lordatix.basekit.utinity.ServerTimeUtils;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.lib_alibc.AlibcCallback;
import com.lordatix.lib_alibc.AlibcHelper;
import com.lordatix.lib_share.ShareHelper;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.presenter.TljCreatePresenter;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.dialog.OrderTimeFilterPopup;
import com.lordatix.uikit.switchbutton.SwitchButton;
import com.flyco.tablayout.SegmentTabLayout1;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import constants.BundleKeys;
import contract.TljCreateContract;
import com.flyco.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TljCreateFragment extends BaseMvpFragment<TljCreatePresenter> implements TljCreateContract.TljCreateView, ScreenAutoTracker {
    /**
     * Values held by timeTarget. Each one names the time string the open picker edits;
     * showTimePicker reads it to set the allowed range and onTimePicked reads it to decide where
     * the result goes.
     */
    private static final int STEP_GET_START = 1;
    private static final int STEP_GET_END = 2;
    private static final int STEP_USE_START = 3;
    private static final int STEP_USE_END = 4;
    /**
     * ButterKnife fills these fields from the ids given to BindView when the view is bound.
     */
    @BindView(4806)
    TextView tvFastTime;
    /**
     * Two containers swapped by the second tab bar: tvUseTime holds the custom use window and
     * tvUseDay holds the day count.
     */
    @BindView(4206)
    View tvUseTime;
    @BindView(4203)
    View tvUseDay;
    /**
     * The day count that submitCoupon reads in days mode; it must parse to a whole number from 1
     * to 7.
     */
    @BindView(4204)
    TextView tvUseDayEdit;
    @BindView(4807)
    TextView tvFastTime1;
    @BindView(4813)
    AppCompatTextView tvGetStartTime;
    @BindView(4812)
    AppCompatTextView tvGetEndTime;
    @BindView(4991)
    AppCompatTextView tvUseStartTime;
    @BindView(4990)
    AppCompatTextView tvUseEndTime;

    @BindView(4904)
    AppCompatTextView tvPriceDesc;
    @BindView(4975)
    AppCompatTextView tvTljGetTime;
    @BindView(4981)
    AppCompatTextView tvTljTitleTips;
    /**
     * Coupon name, prefilled with the product title; submitCoupon requires at least 5 characters
     * and not all digits.
     */
    @BindView(3817)
    AppCompatEditText editTljTitle;
    @BindView(4976)
    AppCompatTextView tvTljJinETips;
    /**
     * Face value of one coupon. Its watcher refreshes the commission left, the price after the
     * coupon and the total balance needed.
     */
    @BindView(3816)
    AppCompatEditText editTljJinE;
    @BindView(4971)
    AppCompatTextView tvTljEveryoneTips;
    /**
     * Claims allowed per person, sent as num_limit; fillGoodsInfo preset it to 1.
     */
    @BindView(3814)
    AppCompatEditText editTljEveryone;
    @BindView(4974)
    AppCompatTextView tvTljFenshuTips;
    /**
     * Number of coupons to create. It is multiplied by the face value for the total, and every tab
     * change resets it to 1.
     */
    @BindView(3815)
    AppCompatEditText editTljFenshu;

    @BindView(4901)
    AppCompatTextView tvPrice;
    /**
     * Sent as use_threshold exactly as typed, even when empty.
     */
    @BindView(4977)
    AppCompatEditText editUseThreshold;
    @BindView(4058)
    SuperDraweeView imgGoods;
    @BindView(4823)
    AppCompatTextView tvGoodsTitle;
    @BindView(4950)
    LinearLayout submit;
    @BindView(4895)
    AppCompatTextView tvPid;
    @BindView(4802)
    AppCompatTextView tvEndTime;
    @BindView(4758)
    AppCompatTextView tv_auth_text;
    @BindView(4982)
    AppCompatTextView tv_to_auth;
    @BindView(4210)
    RecommonTopTipView layoutAuthTips;
    @BindView(4212)
    RecommonTopTipView layoutAuthTips5;
    @BindView(4197)
    RelativeLayout layout_tip;
    /**
     * Shown when ApiClientHolder reports high commission at start, then shown or hidden by
     * onEventReceiveMsg.
     */
    @BindView(4158)
    LinearLayout layout_high_c_cover;

    @BindView(4653)
    SwitchButton switchBtn;
    @BindView(4137)
    RelativeLayout layoutAppKey;
    @BindView(4138)
    RelativeLayout layoutAppKeyNot;
    @BindView(4752)
    AppCompatTextView tvAppkey;
    @BindView(4202)
    LinearLayout layoutTljGetTime;
    @BindView(4657)
    SegmentTabLayout1 tabLayout;
    @BindView(4658)
    SegmentTabLayout1 tabLayout2;
    @BindView(4791)
    AppCompatTextView tvCurrentDayInfo;
    @BindView(4792)
    AppCompatTextView tvCurrentDayLimit;
    /**
     * Commission per sale minus the face value, or the full commission while the face value is
     * empty.
     */
    @BindView(5001)
    AppCompatTextView tv_yongjin_onece;
    /**
     * Total balance the coupons need: number of coupons times face value.
     */
    @BindView(4844)
    AppCompatTextView tv_lijin_count;
    /**
     * Product price minus the face value; it starts equal to the formatted price.
     */
    @BindView(3778)
    TextView daoshou_text;
    @BindView(4961)
    AppCompatTextView tvTips1;
    @BindView(4866)
    AppCompatTextView tvMoney;

    /**
     * Defaults to true; readArguments may override it, and initView reads it to decide whether
     * ImmersionBar is set up.
     */
    private boolean transparent = true;
    private GoodsDetailsEntity goodsDetails;
    /**
     * Written by showAppKeys from the default key and possibly replaced later by showAuthLocation,
     * so whichever callback runs last decides the pid that is submitted.
     */
    private String pid;
    /**
     * An empty string means unset. The quick-pick popups treat a value as usable only if it
     * contains "-", and submitCoupon appends seconds to each value.
     */
    private String sendStartTime, sendEndTime, useStartTime, useEndTime;
    /**
     * Shared by onTimeFieldClick, showTimePicker and onTimePicked to route one picker session; it
     * holds one of the STEP_ constants.
     */
    private int timeTarget;
    /**
     * Rebuilt on every showTimePicker call; onTimePicked reads the selected values from it and
     * dismisses it.
     */
    private DateTimePicker timePicker;
    private OrderTimeFilterPopup fastTimePopup;
    private OrderTimeFilterPopup fastTimePopup1;
    /**
     * Copied from the default key entity in showAppKeys; submitCoupon trims them and rejects the
     * submit if either is empty.
     */
    private String appKey, appSecret;
    /**
     * Null when no entry returned is flagged default; submitCoupon refuses to continue in that
     * case.
     */
    private AppKeyEntity defaultAppKeyEntity;
    private AuthLocationEntity authLocation;
    /**
     * Set by the second tab bar: true for "N days after claim", false for a custom window. It
     * chooses use_end_time_mode on submit.
     */
    private boolean useByDays;

    /**
     * Tab index maps to a face-value rule in the first tab listener: 0 gives a fixed 1, 1 gives
     * the full price, 2 gives a share of the commission.
     */
    private String[] sendTypeLabels = {"普通礼金", "免单活动", "0佣福利"};
    private String[] useTypeLabels = {"自定义时间可用", "领取后N天可用"};

    @Override
    protected int getLayoutId() {
        return R.layout.details_fragment_tlj_create;
    }

    @Override
    protected TljCreatePresenter createPresenter() {
        return new TljCreatePresenter();
    }

    /**
     * Wires the form in the order its listeners rely on. Arguments are read first, so transparent
     * and goodsDetails are known. The text watchers are attached before any field is filled, so
     * filling triggers them. Then come the data load, default times and product info. Finally both
     * tab listeners are called for tab 0 to seed the face value, coupon count and use mode.
     */
    @Override
    protected void initView(View rootView) {
        // The isRegistered check stops a re-created view from registering twice; onDestroyView
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        readArguments();
        if (transparent) {
            ImmersionBar.with(this).keyboardEnable(true, 32).init();
        }
        editTljJinE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All three readouts depend on goodsDetails, so nothing updates when no product
                // was passed in.
                if (null != goodsDetails) {
                    String commissionRate = goodsDetails.getGoods_info().getCommission_rate();
                    String price = goodsDetails.getGoods_info().getPrice();//商品的价格
                    if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(commissionRate)) {
                        // Price and commission rate must be decimal strings for the BigDecimal
                        // constructor. MoneyUtils.calcCommission combines them and PriceUtils
                        // formats the result.
                        String commission = PriceUtils.formatPrice(MoneyUtils.calcCommission(new BigDecimal(price), new BigDecimal(commissionRate)).toString());
                        String text = editTljJinE.getText().toString();
                        // While the face value is empty, the full commission is shown.
                        if (TextUtils.isEmpty(commission) || TextUtils.isEmpty(text)) {
                            TljCreateFragment.this.tv_yongjin_onece.setText(commission);
                        } else {
                            // A leading dot is rewritten, so ".5" becomes "0.5". setText calls
                            // this watcher again with the fixed text, and that second call does
                            // the updates, so this pass returns at once. Moving the selection to
                            // the end keeps typing after the new digits.
                            if (text.startsWith(".")) {
                                text = "0" + text;
                                editTljJinE.setText(text);
                                editTljJinE.setSelection(text.length());
                                return;
                            }
                            // Commission minus face value, passed through trimTrailingZeros. A
                            // commission of 12.50 and a face value of 5 subtract to 7.50 before
                            // trimming.
                            TljCreateFragment.this.tv_yongjin_onece.setText(DecimalUtil.trimTrailingZeros(MoneyUtils.subtract(commission, text).toString()));
                        }
                        String amount = editTljFenshu.getText().toString();
                        // With 3 coupons and a face value of 5.5 the product is 16.5, inserted
                        // between the "need" prefix and the balance suffix; either field empty
                        // shows 0.
                        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(amount)) {
                            TljCreateFragment.this.tv_lijin_count.setText("共需0元淘礼金余额");// 礼金数×礼金面额
                        } else {
                            TljCreateFragment.this.tv_lijin_count.setText("共需" + DecimalUtil.trimTrailingZeros(MoneyUtils.multiply(amount, text).toString()) + "元淘礼金余额");// 礼金数×礼金面额
                        }
                    }
                    // This step needs only the price, not the commission rate. An empty face value
                    // counts as "0", so the full price shows. A price of 59.9 and a face value of
                    // 10 give 49.9.
                    if (!TextUtils.isEmpty(price)) {
                        String amount = editTljJinE.getText().toString();//面额
                        daoshou_text.setText(DecimalUtil.trimTrailingZeros(DecimalUtil.subtract(DecimalUtil.parse(price), DecimalUtil.parse(TextUtils.isEmpty(amount) ? "0" : amount)) + ""));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same total rule as in the face-value watcher. It does not depend on goodsDetails, so it
        // runs even without a product.
        editTljFenshu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amount = editTljFenshu.getText().toString();
                String text = editTljJinE.getText().toString();
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(amount)) {
                    TljCreateFragment.this.tv_lijin_count.setText("共需0元淘礼金余额");// 礼金数×礼金面额
                } else {
                    TljCreateFragment.this.tv_lijin_count.setText("共需" + DecimalUtil.trimTrailingZeros(MoneyUtils.multiply(amount, text).toString()) + "元淘礼金余额");// 礼金数×礼金面额
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts the presenter load; onResume repeats it each time the fragment becomes visible.
        getPresenter().loadData(getActivity());
        // Runs after the views are bound, because it writes the four time labels directly.
        initDefaultTimes();
        fillGoodsInfo();
        // The tip stays visible until closeTip stores the flag under the same keys.
        boolean isShowned = (boolean) SpHelper.get(getContext(), "appName", "app_tlj_tip_showned", false);
        if (isShowned) {
            layout_tip.setVisibility(View.GONE);
        } else {
            layout_tip.setVisibility(View.VISIBLE);
        }
        layout_high_c_cover.setVisibility(ApiClientHolder.getInstance().isHighCommission() ? View.VISIBLE : View.GONE);
        // Each popup is built from a fixed list whose string ids are matched in the listener set
        // just below it.
        fastTimePopup = new OrderTimeFilterPopup(initTime(), getContext());
        fastTimePopup1 = new OrderTimeFilterPopup(initUseTime(), getContext());
        // The claim window always starts at the start of today. Id "1" ends it at the end of
        // today, "2" at the end of tomorrow and "3" at the end of the day after, so an option
        // labelled N days covers N calendar days.
        fastTimePopup.setOnItemSelect(popEntity -> {
            sendStartTime = ServerTimeUtils.getCurrentDay();
            switch (popEntity.getId()) {
                case "1":
                    sendEndTime = sendStartTime;
                    break;
                case "2":
                    sendEndTime = ServerTimeUtils.getDateAfter(1, new Date());
                    break;
                case "3":
                    sendEndTime = ServerTimeUtils.getDateAfter(2, new Date());
                    break;
            }
            sendStartTime = ServerTimeUtils.toDayStart(sendStartTime);
            sendEndTime = ServerTimeUtils.toDayEnd(sendEndTime);
            tvGetStartTime.setText(sendStartTime);
            tvGetEndTime.setText(sendEndTime);
            return null;
        });
        // Needs both claim times to contain "-". The empty strings left by a cleared picker fail
        // this test, and the user is told to choose the claim time first.
        fastTimePopup1.setOnItemSelect(popEntity -> {
            if (!TextUtils.isEmpty(sendStartTime) && sendStartTime.contains("-")
                    && !TextUtils.isEmpty(sendEndTime) && sendEndTime.contains("-")) {
                try {
                    switch (popEntity.getId()) {
                        // Id "0" copies the claim window unchanged.
                        case "0":
                            useStartTime = sendStartTime;
                            useEndTime = sendEndTime;
                            break;
                        // Ids "1" to "3" move only the use end, by getDateTimeAfter with that
                        // count from the claim end; the use start is kept.
                        case "1": {
                            Date endTime = ServerTimeUtils.parseDateTime(sendEndTime);
                            useEndTime = ServerTimeUtils.getDateTimeAfter(1, endTime);
                            break;
                        }
                        case "2": {
                            Date endTime = ServerTimeUtils.parseDateTime(sendEndTime);
                            useEndTime = ServerTimeUtils.getDateTimeAfter(2, endTime);
                            break;
                        }
                        case "3": {
                            Date endTime = ServerTimeUtils.parseDateTime(sendEndTime);
                            useEndTime = ServerTimeUtils.getDateTimeAfter(3, endTime);
                            break;
                        }
                    }
                    // A use start that a later picker edit has cleared falls back to the claim
                    // start.
                    if (TextUtils.isEmpty(useStartTime) || !useStartTime.contains("-")) {
                        useStartTime = sendStartTime;
                    }
                    Date startTime = ServerTimeUtils.parseDateTime(useStartTime);
                    Date endTime = ServerTimeUtils.parseDateTime(useEndTime);
                    // Caps the use end at getDateTimeAfter(6, use start), the same bound
                    // showTimePicker applies to the use-end range. A later end is replaced by that
                    // bound.
                    String monthAfter = ServerTimeUtils.getDateTimeAfter(6, startTime);
                    if (endTime.compareTo(ServerTimeUtils.parseDateTime(monthAfter)) > 0) {
                        useEndTime = monthAfter;
                    }
                    tvUseStartTime.setText(useStartTime);
                    tvUseEndTime.setText(useEndTime);
                } catch (Exception e) {
                }
            } else {
                ToastUtils.show("请先选择领取时间");
            }
            return null;
        });
        tabLayout.setTabData(sendTypeLabels);
        OnTabSelectListener listener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 sets a face value of 1. Tab 1 sets the product price with two decimals, so
                // the coupon covers the whole price.
                String face = "";
                switch (position) {
                    case 0:
                        face = "1";
                        break;
                    case 1:
                        face = DecimalUtil.formatDecimal(goodsDetails.getGoods_info().getPrice(), 2, "");
                        break;
                    case 2:
                        // Final price times commission rate divided by 100, then times 0.9. A
                        // final price of 100 and a rate of 20 give 20, then 18, then formatDecimal
                        // with 2 places. Any exception leaves face as "", which clears the field.
                        try {
                            String amount = PriceUtils.getFinalPrice(goodsDetails.getGoods_info());
                            String step1 = new BigDecimal(amount).multiply(new BigDecimal(goodsDetails.getGoods_info().getCommission_rate())).divide(new BigDecimal("100")).toString();
                            String step2 = new BigDecimal(step1).multiply(new BigDecimal("0.9")).toString();
                            face = DecimalUtil.formatDecimal(step2, 2, "");
                        } catch (Exception e) {
                        }
                        break;
                }
                // Setting these texts triggers both watchers, so the readouts follow the new face
                // value. The coupon count goes back to 1 on every tab change.
                editTljJinE.setText(face);
                editTljFenshu.setText("1");
            }

            @Override
            public void onTabReselect(int position) {

            }
        };
        tabLayout.setOnTabSelectListener(listener);
        // Called directly so the tab-0 face value is in place from the start.
        listener.onTabSelect(0);
        tabLayout2.setTabData(useTypeLabels);
        OnTabSelectListener listener2 = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tvUseTime.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                tvUseDay.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                // submitCoupon reads this flag to choose between the day count and the custom use
                // window.
                useByDays = position == 1;
            }

            @Override
            public void onTabReselect(int position) {

            }
        };
        tabLayout2.setOnTabSelectListener(listener2);
        listener2.onTabSelect(0);
        // This view id matches the value getScreenUrl returns for analytics.
        SensorsDataAPI.sharedInstance().setViewID(submit, "bi_createGiftMoney");

        layoutAuthTips5.setAuthAndPidOnClick(v -> onAuthAndPidClick(v));
        layoutAuthTips5.setJoinHighCommissionOnClick(v -> onJoinHighCommissionClick(v));
    }

    /**
     * Either app-key row, set or unset, opens the settings page; the reload in onResume then picks
     * up any key changed there.
     */
    @OnClick({4138, 4137})
    void toSetKey() {
        NavigationUtils.openTljSettings(getActivity(), true);
        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadData(getActivity());
        refreshAuthTips();
    }

    /**
     * Does nothing when the user is logged out. With valid authorization, both banners appear if
     * no pid is set and are hidden once one is. The other states update only layoutAuthTips and
     * leave layoutAuthTips5 as it was.
     */
    private void refreshAuthTips() {
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {//已授权
                if (TextUtils.isEmpty(UserManager.getInstance().getPid())) { //未设置pid，显示未设置pid
                    layoutAuthTips.show();
                    tv_auth_text.setText("您尚未设置PID，推广将不能获得佣金");
                    tv_to_auth.setText("立即设置");
                    layoutAuthTips5.show();
                    layoutAuthTips5.showJoinHighCommission();
                    layoutAuthTips5.setToAuthText("快速加入");
                } else { //已设置pid，隐藏提示
                    layoutAuthTips.hide();
                    layoutAuthTips5.hide();
                }
            } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRED) {//授权过期
                layoutAuthTips.show();
                tv_auth_text.setText("您的淘宝授权已过期，将影响您的推广佣金，请立即更新");
                tv_to_auth.setText("立即更新");
            } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRING_SOON) {//授权即将到期
                layoutAuthTips.show();
                tv_auth_text.setText("您的淘宝授权将在24小时内到期，请及时更新");
                tv_to_auth.setText("立即更新");
            } else { //未授权
                layoutAuthTips.show();
                tv_auth_text.setText("您尚未进行淘宝授权，推广将不能获得佣金");
                tv_to_auth.setText("立即设置");
            }
        }
    }

    @OnClick(4982)
    void doAuth() {
        if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
            if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                NavigationUtils.toBind(getActivity());
                getActivity().finish();
            }
        } else {
            NavigationUtils.toAuthorize(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void openAuthPage(String authUrl) {
        AlibcHelper.getInstance().login(getActivity(), new AlibcCallback() {

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onOtherError(int code, String msg) {

            }

            @Override
            public void onSuccess() {
                if (TextUtils.isEmpty(authUrl)) {
                    ToastUtils.show("获取授权链接失败");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_key_address", authUrl);
                    bundle.putString(BundleKeys.TITLE, "淘宝授权");
                    bundle.putString("hiddenSuccessToast", "1");
                    NavigationUtils.toWebView(getActivity(), bundle);
                }
                getActivity().finish();
            }
        });
    }

    private void readArguments() {
        // Without arguments, goodsDetails stays null and transparent keeps its default;
        // fillGoodsInfo and the face-value watcher then skip their work. A missing isTransparent
        // key also reads as true.
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsDetails = arguments.getParcelable(BundleKeys.KEY_GOODS_DETAILS);
            transparent = arguments.getBoolean("isTransparent", true);
        }
    }

    private void fillGoodsInfo() {
        // The price is formatted with two decimals, and the after-coupon readout starts as a copy
        // of it. A coupon end time that fails to parse leaves tvEndTime unchanged; an empty one
        // shows "-".
        if (goodsDetails != null && goodsDetails.getGoods_info() != null) {
            ImageLoader.loadImage(goodsDetails.getGoods_info().getMain_pic(), imgGoods);
            tvGoodsTitle.setText(goodsDetails.getGoods_info().getD_title());
            String price = goodsDetails.getGoods_info().getPrice();
            tvPrice.setText(DecimalUtil.formatDecimal(price, 2, ""));
            daoshou_text.setText(tvPrice.getText().toString());
            if (!TextUtils.isEmpty(goodsDetails.getGoods_info().getCoupon_end_time())) {
                try {
                    tvEndTime.setText(FormatUtils.format("有效期至：%s", ServerTimeUtils.formatDate(ServerTimeUtils.parseFullDateTime(goodsDetails.getGoods_info().getCoupon_end_time()))));
                } catch (ParseException e) {
                }
            } else {
                tvEndTime.setText(FormatUtils.format("有效期至：%s", "-"));
            }
            String commissionRate = goodsDetails.getGoods_info().getCommission_rate();
            String price1 = goodsDetails.getGoods_info().getPrice();//商品的价格
            if (!TextUtils.isEmpty(price1) && !TextUtils.isEmpty(commissionRate)) {
                // The preview commission and the commission-left readout both start at the full
                // commission for one sale.
                tvPreYongjin.setText(FormatUtils.format("%s元", PriceUtils.formatPrice(MoneyUtils.calcCommission(new BigDecimal(price1), new BigDecimal(commissionRate)).toString())));
                tv_yongjin_onece.setText(PriceUtils.formatPrice(MoneyUtils.calcCommission(new BigDecimal(price1), new BigDecimal(commissionRate)).toString()));
            }
            // Prefills the name with the product title and the per-person limit with 1, and clears
            // the threshold.
            editTljTitle.setText(goodsDetails.getGoods_info().getD_title());
            editTljEveryone.setText("1");
            editUseThreshold.setText("");
        }
    }

    /**
     * Bound like the fields above; it shows the commission preview written by fillGoodsInfo.
     */
    @BindView(4900)
    AppCompatTextView tvPreYongjin;

    @Override
    public void showAppKeys(List<AppKeyEntity> result) {
        defaultAppKeyEntity = null;
        List<AppKeyEntity> appKeys = new ArrayList<>();
        if (null != result && !result.isEmpty()) {
            appKeys = result;
        }
        for (AppKeyEntity entity : appKeys) {
            if (entity.getIs_default().equals("1")) {
                defaultAppKeyEntity = entity;
                break;
            }
        }
        if (defaultAppKeyEntity != null) {
            layoutAppKeyNot.setVisibility(View.GONE);
            layoutAppKey.setVisibility(View.VISIBLE);
        } else {
            layoutAppKeyNot.setVisibility(View.VISIBLE);
            layoutAppKey.setVisibility(View.GONE);
            return;
        }
        appKey = defaultAppKeyEntity.getApp_key();
        appSecret = defaultAppKeyEntity.getApp_secret();
        pid = defaultAppKeyEntity.getPid();
        tvPid.setText(FormatUtils.format("Pid：%s", pid));
        tvAppkey.setText(FormatUtils.format("Appkey：%s", defaultAppKeyEntity.getApp_key()));
        // When share_type is "1", the daily limit, the remaining spend and the face-value limit
        // are shown. These are the same limits submitCoupon enforces. Both bracketed fragments of
        // the remaining-spend part are colored grey.
        if (TextUtils.equals("1", defaultAppKeyEntity.getShare_type())) {
            tvCurrentDayInfo.setVisibility(View.VISIBLE);
            tvCurrentDayLimit.setVisibility(View.VISIBLE);
            String text = "单日上限：" + DecimalUtil.formatDecimal(defaultAppKeyEntity.getDay_limit(), 2, "") + "元   （剩余" + DecimalUtil.formatDecimal(defaultAppKeyEntity.getAble_spend(), 2, "") + "元）";
            SpannableString spannableString = new SpannableString(text);
            SpannableUtils.setTextColor(spannableString, "（剩余", "#B0B3B8");
            SpannableUtils.setTextColor(spannableString, "元）", "#B0B3B8");
            tvCurrentDayInfo.setText(spannableString);
            tvCurrentDayLimit.setText("面额上限：" + DecimalUtil.formatDecimal(defaultAppKeyEntity.getAmount_limit(), 2, "") + "元");
        } else {
            tvCurrentDayInfo.setVisibility(View.GONE);
            tvCurrentDayLimit.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAuthLocation(AuthLocationEntity result) {
        this.authLocation = result;
        if (result != null) {
            // Shows the app-key row again when a default key is already known, since this callback
            // may arrive after showAppKeys.
            if (defaultAppKeyEntity != null) {
                layoutAppKeyNot.setVisibility(View.GONE);
                layoutAppKey.setVisibility(View.VISIBLE);
            }
            for (PidEntity entity : result.getPid_data()) {
                if (TextUtils.equals("13", entity.getLoc())) {
                    pid = entity.getPid();
                    break;
                }
            }
            tvPid.setText(FormatUtils.format("Pid：%s", pid));
        }
    }

    @Override
    public void showCreateResult(TljListBean.DataBean result) {
        LoadingHelper.dismiss();
        if (result != null) {
            showToast("淘礼金创建成功");
            editTljTitle.setText("");
            editTljEveryone.setText("");
            editUseThreshold.setText("");
            editTljFenshu.setText("");
            editTljJinE.setText("");
            initDefaultTimes();
            openTemplatePage(result, result.getTpl());
            EventBus.getDefault().post(new EventBusBean(70004));
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The four time fields and the submit button share one handler, which tells them apart by view
     * id.
     */
    @OnClick({4813, 4812, 4991, 4990, 4950})
    void click(View view) {
        onTimeFieldClick(view);
    }

    @OnClick(4806)
    void clickFastTime() {
        // Offsets are given in dp and converted to px. The negative values move the popup up and
        // left of its anchor.
        int marginTop = DensityUtil.dp2px(getContext(), 150);
        int marginLeft = DensityUtil.dp2px(getContext(), 25);
        fastTimePopup.showAsDropDown(tvFastTime, -marginLeft, -marginTop);
    }

    @OnClick(4807)
    void clickFastTime1() {
        int marginTop = DensityUtil.dp2px(getContext(), 180);
        int marginLeft = DensityUtil.dp2px(getContext(), 25);
        fastTimePopup1.showAsDropDown(tvFastTime1, -marginLeft, -marginTop);
    }

    /**
     * Hides the tip and stores the flag that initView checks, so the tip stays hidden on later
     * visits.
     */
    @OnClick(4042)
    void closeTip() {
        layout_tip.setVisibility(View.GONE);
        SpHelper.put(getContext(), "appName", "app_tlj_tip_showned", true);
    }

    /**
     * Enforces the fill order: both claim times must be set before the use start can be picked,
     * and the use start before the use end. The use-start branch sets timeTarget before its
     * checks; the use-end branch sets it only after they pass.
     */
    private void onTimeFieldClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_get_start_time) {
            timeTarget = STEP_GET_START;
            showTimePicker(getActivity(), sendStartTime, true);
        } else if (i == R.id.tv_get_end_time) {
            timeTarget = STEP_GET_END;
            showTimePicker(getActivity(), sendEndTime, false);
        } else if (i == R.id.tv_use_start_time) {
            timeTarget = STEP_USE_START;
            if (TextUtils.isEmpty(sendStartTime)) {
                showToast("请先选择领取开始时间");
            } else if (TextUtils.isEmpty(sendEndTime)) {
                showToast("请先选择领取结束时间");
            } else {
                showTimePicker(getActivity(), useStartTime, true);
            }
        } else if (i == R.id.tv_use_end_time) {
            if (TextUtils.isEmpty(sendStartTime)) {
                showToast("请先选择领取开始时间");
            } else if (TextUtils.isEmpty(sendEndTime)) {
                showToast("请先选择领取结束时间");
            } else {
                if (TextUtils.isEmpty(useStartTime)) {
                    showToast("请先选择使用开始时间");
                } else {
                    timeTarget = STEP_USE_END;
                    showTimePicker(getActivity(), useEndTime, false);
                }
            }
        } else if (i == R.id.tv_submit) {
            submitCoupon();
        }
    }

    /**
     * Creates a new picker on each call. The allowed date range depends on timeTarget, and the
     * preselected value is the current value if it parses, otherwise the start of the range.
     */
    private void showTimePicker(Activity activity, String dateStr, boolean start) {
        try {
            int oldyear = 0;
            int oldmonth = 0;
            int oldday = 0;
            int oldhour = 0;
            int oldminute = 0;
            if (!TextUtils.isEmpty(dateStr)) {
                try {
                    // A value of exactly ten characters first goes through toDayStart or toDayEnd,
                    // depending on start, before it is parsed. A parse failure leaves the old
                    // fields at 0, which then selects the range start.
                    dateStr = dateStr.length() == 10 ? start ? ServerTimeUtils.toDayStart(dateStr) : ServerTimeUtils.toDayEnd(dateStr) : dateStr;
                    Date date = ServerTimeUtils.parseDateTime(dateStr);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    oldyear = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so 1 is added to give the 1 to 12 month the
                    // picker expects; the same conversion appears in each branch below.
                    oldmonth = calendar.get(Calendar.MONTH) + 1;
                    oldday = calendar.get(Calendar.DAY_OF_MONTH);
                    oldhour = calendar.get(Calendar.HOUR_OF_DAY);
                    oldminute = calendar.get(Calendar.MINUTE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            timePicker = new DateTimePicker(activity, 3);
            timePicker.setCanLoop(false);
            timePicker.setWheelModeEnable(true);
            timePicker.setCanLinkage(false);
            timePicker.setTopPadding(15);
            timePicker.setPressedTextColor(getResources().getColor(R.color.t_10));
            timePicker.setSubmitTextColor(getResources().getColor(R.color.t_10));
            timePicker.setSelectedTextColor(getResources().getColor(R.color.t_10));
            timePicker.setUnSelectedTextColor(getResources().getColor(R.color.t_12));
            timePicker.setBackgroundColor(getResources().getColor(R.color.b_17));
            // Current server date and time. They are the claim-start lower bound and the fallback
            // selection whenever a branch below does not replace them.
            int startyear = ServerTimeUtils.getYear();
            int startmonth = ServerTimeUtils.getMonth();
            int startday = ServerTimeUtils.getDay();
            int starthour = Integer.parseInt(ServerTimeUtils.getHour());
            int startminute = Integer.parseInt(ServerTimeUtils.getMinute());
            int maxmonth = 12;
            int maxday = 31;
            // Claim start may be any day from today through 31 December of next year, at any time
            // of day.
            if (timeTarget == STEP_GET_START) {
                timePicker.setDateRangeStart(startyear, startmonth, startday);
                timePicker.setDateRangeEnd(startyear + 1, maxmonth, maxday);
                timePicker.setTimeRangeStart(0, 0);
                timePicker.setTimeRangeEnd(23, 59);
            } else if (timeTarget == STEP_GET_END) {
                if (!TextUtils.isEmpty(sendStartTime) && sendStartTime.contains("-")) {
                    Date startTime = ServerTimeUtils.parseDateTime(sendStartTime);
                    Calendar sCalendar = Calendar.getInstance();
                    sCalendar.setTime(startTime);
                    startyear = sCalendar.get(Calendar.YEAR);
                    startmonth = sCalendar.get(Calendar.MONTH) + 1;
                    startday = sCalendar.get(Calendar.DAY_OF_MONTH);
                    starthour = sCalendar.get(Calendar.HOUR_OF_DAY);
                    startminute = sCalendar.get(Calendar.MINUTE);
                    timePicker.setDateRangeStart(startyear, startmonth, startday);
                    timePicker.setTimeRangeStart(0, 0);

                    Date nowEndTime = ServerTimeUtils.parseDateTime(ServerTimeUtils.getDateTimeAfter(6, startTime));
                    Calendar nCalendar = Calendar.getInstance();
                    nCalendar.setTime(nowEndTime);
                    int endyear = nCalendar.get(Calendar.YEAR);
                    int endmonth = nCalendar.get(Calendar.MONTH) + 1;
                    int endday = nCalendar.get(Calendar.DAY_OF_MONTH);
                    int endhour = nCalendar.get(Calendar.HOUR_OF_DAY);
                    int endminute = nCalendar.get(Calendar.MINUTE);

                    maxmonth = endmonth;
                    maxday = endday;

                    timePicker.setDateRangeEnd(endyear, maxmonth, maxday);
                    timePicker.setTimeRangeEnd(23, 59);
                }
            } else if (timeTarget == STEP_USE_START) {
                if (!TextUtils.isEmpty(sendStartTime) && sendStartTime.contains("-")) {
                    Date startTime = ServerTimeUtils.parseDateTime(sendStartTime);
                    Calendar sCalendar = Calendar.getInstance();
                    sCalendar.setTime(startTime);
                    startyear = sCalendar.get(Calendar.YEAR);
                    startmonth = sCalendar.get(Calendar.MONTH) + 1;
                    startday = sCalendar.get(Calendar.DAY_OF_MONTH);
                    starthour = sCalendar.get(Calendar.HOUR_OF_DAY);
                    startminute = sCalendar.get(Calendar.MINUTE);
                    timePicker.setDateRangeStart(startyear, startmonth, startday);
                    timePicker.setTimeRangeStart(0, 0);

                    Date nowEndTime = ServerTimeUtils.parseDateTime(ServerTimeUtils.getDateTimeAfter(6, ServerTimeUtils.parseDateTime(sendEndTime)));
                    Calendar nCalendar = Calendar.getInstance();
                    nCalendar.setTime(nowEndTime);
                    int endyear = nCalendar.get(Calendar.YEAR);
                    int endmonth = nCalendar.get(Calendar.MONTH) + 1;
                    int endday = nCalendar.get(Calendar.DAY_OF_MONTH);
                    int endhour = nCalendar.get(Calendar.HOUR_OF_DAY);
                    int endminute = nCalendar.get(Calendar.MINUTE);

                    maxmonth = endmonth;
                    maxday = endday;

                    timePicker.setDateRangeEnd(endyear, maxmonth, maxday);
                    timePicker.setTimeRangeEnd(23, 59);
                }
            } else if (timeTarget == STEP_USE_END) {
                // Use end starts at the later of use start and claim end. If the use start comes
                // before the claim end, the range begins at the claim-end date, so the use window
                // cannot close before claiming closes. The upper bound is getDateTimeAfter(6, use
                // start).
                if (!TextUtils.isEmpty(useStartTime) && useStartTime.contains("-")) {
                    boolean endAfterSendEnd = ServerTimeUtils.parseDateTime(useStartTime).compareTo(ServerTimeUtils.parseDateTime(sendEndTime)) > 0;
                    Date startTime = ServerTimeUtils.parseDateTime(endAfterSendEnd ? useStartTime : sendEndTime);
                    Calendar sCalendar = Calendar.getInstance();
                    sCalendar.setTime(startTime);
                    startyear = sCalendar.get(Calendar.YEAR);
                    startmonth = sCalendar.get(Calendar.MONTH) + 1;
                    startday = sCalendar.get(Calendar.DAY_OF_MONTH);
                    starthour = sCalendar.get(Calendar.HOUR_OF_DAY);
                    startminute = sCalendar.get(Calendar.MINUTE);
                    timePicker.setDateRangeStart(startyear, startmonth, startday);
                    timePicker.setTimeRangeStart(0, 0);

                    Date nowEndTime = ServerTimeUtils.parseDateTime(ServerTimeUtils.getDateTimeAfter(6, ServerTimeUtils.parseDateTime(useStartTime)));
                    Calendar nCalendar = Calendar.getInstance();
                    nCalendar.setTime(nowEndTime);
                    int endyear = nCalendar.get(Calendar.YEAR);
                    int endmonth = nCalendar.get(Calendar.MONTH) + 1;
                    int endday = nCalendar.get(Calendar.DAY_OF_MONTH);
                    int endhour = nCalendar.get(Calendar.HOUR_OF_DAY);
                    int endminute = nCalendar.get(Calendar.MINUTE);

                    maxmonth = endmonth;
                    maxday = endday;

                    timePicker.setDateRangeEnd(endyear, maxmonth, maxday);
                    timePicker.setTimeRangeEnd(23, 59);
                }
            }
            // A parsed previous value wins; otherwise the range start is selected. For claim end
            // this is the claim start, and for claim start it is the current time.
            if (oldyear != 0 && oldmonth != 0 && oldday != 0) {
                timePicker.setSelectedItem(oldyear, oldmonth, oldday, oldhour, oldminute);
            } else {
                timePicker.setSelectedItem(startyear, startmonth, startday, starthour, startminute);
            }
            timePicker.setWeightEnable(true);
            // Routes the confirmed pick to onTimePicked, which still has the timeTarget set for
            // this session.
            timePicker.setOnDateTimePickListener((DateTimePicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) -> onTimePicked(year, month, day, hour, minute));
            //显示
            timePicker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDefaultTimes() {
        // Default claim window: start of today to the end of the day returned by getDateAfter(1,
        // now), the same span as option "2" of the quick popup. The use window copies it.
        sendStartTime = ServerTimeUtils.toDayStart(ServerTimeUtils.getCurrentDay());
        tvGetStartTime.setText(sendStartTime);
        sendEndTime = ServerTimeUtils.getDateAfter(1, ServerTimeUtils.now());
        sendEndTime = ServerTimeUtils.toDayEnd(sendEndTime);
        tvGetEndTime.setText(sendEndTime);
        useStartTime = sendStartTime;
        tvUseStartTime.setText(useStartTime);
        useEndTime = sendEndTime;
        tvUseEndTime.setText(useEndTime);
    }

    /**
     * Leaves isTransparent unset, so readArguments falls back to true.
     */
    public static TljCreateFragment newInstance(GoodsDetailsEntity entity) {
        Bundle args = new Bundle();
        args.putParcelable(BundleKeys.KEY_GOODS_DETAILS, entity);
        TljCreateFragment fragment = new TljCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static TljCreateFragment newInstanceTransparent(GoodsDetailsEntity entity, Boolean isTransparent) {
        Bundle args = new Bundle();
        args.putParcelable(BundleKeys.KEY_GOODS_DETAILS, entity);
        args.putBoolean("isTransparent", isTransparent);
        TljCreateFragment fragment = new TljCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only dismisses the loading dialog; no message is shown for the failure.
     */
    @Override
    public void onError(Throwable e) {
        LoadingHelper.dismiss();
    }

    /**
     * Runs on the main thread, so it may change views directly. Code 80000 shows the cover, 80001
     * hides it, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean bean) {
        if (bean == null) {
            return;
        }
        switch (bean.getCode()) {
            case 80000:
                layout_high_c_cover.setVisibility(View.VISIBLE);
                break;
            case 80001:
                layout_high_c_cover.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Validates the fields in a fixed order, stopping at the first failure with a toast: name,
     * face value, coupon count, per-person limit, default key, key limits, times, pid and key
     * pair. Only then does it build the parameters, show loading and call the presenter.
     */
    private void submitCoupon() {
        HashMap<String, String> params = new HashMap<>();
        String title = editTljTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("淘礼金名称不能为空");
            return;
        }
        // A four-character name is rejected here even when it contains letters.
        if (title.length() < 5) {
            showToast("淘礼金名称不能少于5位");
            return;
        }
        if (StringUtils.isNumeric(title)) {
            showToast("淘礼金名称不能全是数字");
            return;
        }
        String face = editTljJinE.getText().toString();
        if (TextUtils.isEmpty(face)) {
            showToast("单个淘礼金金额不能为空");
            return;
        }
        String amount = editTljFenshu.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showToast("淘礼金份数不能为空");
            return;
        }
        String everyone = editTljEveryone.getText().toString();
        if (TextUtils.isEmpty(everyone)) {
            showToast("每人领取次数不能为空");
            return;
        }
        if (defaultAppKeyEntity == null) {
            ToastUtils.show("请先设置Appkey");
            return;
        }
        /* share_type 为1时，校验面额上限和可用额度 */
        if (TextUtils.equals("1", defaultAppKeyEntity.getShare_type())) {
            if (new BigDecimal(face).compareTo(new BigDecimal(defaultAppKeyEntity.getAmount_limit())) == 1) {
                ToastUtils.show("淘礼金面额超上限，请调整");
                return;
            }
            // Total cost is face value times coupon count. A face value of 30 with 4 coupons costs
            // 120, which is rejected when able_spend is 100.
            if (new BigDecimal(face).multiply(new BigDecimal(amount)).compareTo(new BigDecimal(defaultAppKeyEntity.getAble_spend())) == 1) {
                ToastUtils.show("本次创建花费超过上限，请调整");
                return;
            }
        }
        // A ParseException from any time string is printed and skipped, and the method continues
        // to the pid and key checks.
        try {
            if (TextUtils.isEmpty(sendEndTime) || TextUtils.isEmpty(sendStartTime)) {
                if (TextUtils.isEmpty(sendStartTime)) {
                    showToast("领取开始时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(sendEndTime)) {
                    showToast("领取结束时间不能为空");
                    return;
                }
            } else {
                // Rejects a claim end earlier than the claim start; equal times pass.
                Date begin = ServerTimeUtils.parseDateTime(sendEndTime);
                Date end = ServerTimeUtils.parseDateTime(sendStartTime);
                if (begin.getTime() < end.getTime()) {
                    showToast("领取结束时间必须大于领取开始时间");
                    return;
                }
            }
            params.put("use_end_time_mode", useByDays ? "1" : "2"); //1 按“领取后N天” 2 按自定义时间
            // In days mode the custom use times are not sent, and only the day count goes out.
            if (useByDays) {
                String useEndTimeDay = tvUseDayEdit.getText().toString();
                int useEndTimed;
                // Text that is not a number becomes 0 and fails the range test. "8" is also
                // rejected, while "3" is sent unchanged as use_end_time_int.
                try {
                    useEndTimed = Integer.parseInt(useEndTimeDay);
                } catch (NumberFormatException e) {
                    useEndTimed = 0;
                }
                if (useEndTimed < 1 || useEndTimed > 7) {
                    showToast("使用时间必须为1到7之间");
                    return;
                }
                params.put("use_end_time_int", useEndTimeDay);
            } else {
                if (TextUtils.isEmpty(useEndTime) || TextUtils.isEmpty(useStartTime)) {
                    if (TextUtils.isEmpty(useStartTime)) {
                        showToast("使用开始时间不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(useEndTime)) {
                        showToast("使用结束时间不能为空");
                        return;
                    }
                } else {
                    Date begin = ServerTimeUtils.parseDateTime(useEndTime);
                    Date end = ServerTimeUtils.parseDateTime(useStartTime);
                    if (begin.getTime() < end.getTime()) {
                        showToast("使用结束时间必须大于使用开始时间");
                        return;
                    }
                }
                // Seconds are appended to the stored minute values: a picked start of 09:30 is
                // sent as 09:30:00 and an end of 23:59 as 23:59:59, so the end covers its whole
                // minute.
                params.put("use_start_time", useStartTime + ":00");
                params.put("use_end_time", useEndTime + ":59");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // pid may come from the default key or from the location lookup; either way it must be
        // non-empty.
        if (TextUtils.isEmpty(pid)) {
            showToast("PID不能为空");
            return;
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            showToast("app_key和app_secret不能为空");
            return;
        }
        params.put("use_threshold", editUseThreshold.getText().toString());
        params.put("name", title);
        // An id that is empty or "0" sends goodsid instead of gid.
        if (!TextUtils.isEmpty(goodsDetails.getGoods_info().getId()) && !TextUtils.equals("0", goodsDetails.getGoods_info().getId()))
            params.put("gid", goodsDetails.getGoods_info().getId());
        else
            params.put("goodsid", goodsDetails.getGoods_info().getGoodsid());
        params.put("per_face", face);
        params.put("num_limit", everyone);
        params.put("total_num", amount);
        params.put("send_start_time", sendStartTime + ":00");
        params.put("send_end_time", sendEndTime + ":59");
        // Both values are trimmed here; the emptiness check above ran on the untrimmed strings.
        params.put("app_secret", appSecret.trim());
        params.put("app_key", appKey.trim());
        // 选择默认的key后，把该key的id传过去
        params.put("tbk_key_id", defaultAppKeyEntity.getId());
        // Sent as a constant with every request.
        params.put("is_kz", "1");
        // campaign_type is added only when the switch is on; otherwise the key is left out.
        if (switchBtn.isChecked()) {
            params.put("campaign_type", "DX");
        }
        params.put("pid", pid);

        // The loading dialog stays up until showCreateResult or onError dismisses it.
        LoadingHelper.show(getActivity(), "");
        getPresenter().createTlj(getActivity(), params);
    }

    /**
     * The ids "1" to "3" are the cases matched by the claim popup listener in initView.
     */
    private List<PopEntity> initTime() {
        PopEntity dictBean = new PopEntity("1", "1天");
        PopEntity dictBean1 = new PopEntity("2", "2天（默认）");
        PopEntity dictBean2 = new PopEntity("3", "3天");

        List<PopEntity> list = new ArrayList<>();
        list.add(dictBean);
        list.add(dictBean1);
        list.add(dictBean2);
        return list;
    }

    /**
     * The ids "0" to "3" are the cases matched by the use popup listener in initView.
     */
    private List<PopEntity> initUseTime() {
        PopEntity dictBean = new PopEntity("0", "与领取时间相同（默认）");
        PopEntity dictBean1 = new PopEntity("1", "领取结束时间后1天");
        PopEntity dictBean2 = new PopEntity("2", "领取结束时间后2天");
        PopEntity dictBean3 = new PopEntity("3", "领取结束时间后3天");

        List<PopEntity> list = new ArrayList<>();
        list.add(dictBean);
        list.add(dictBean1);
        list.add(dictBean2);
        list.add(dictBean3);
        return list;
    }

    /**
     * Passes the template, the created result and its item id to the share page.
     */
    private void openTemplatePage(TljListBean.DataBean detailsEntity, String tpl) {
        NavigationUtils.toTljShare(tpl, detailsEntity, detailsEntity.getItem_id());
    }

    private void shareOrCopy(int shareStyle, String content) {
        // Style 4 copies the content to the clipboard; every other style goes to ShareHelper, and
        // a share error is shown as a toast.
        if (shareStyle == 4) {
            ClipboardUtils.copyText(getActivity(), content);
        } else {
            ShareHelper.getInstance().share(getActivity(), shareStyle, content, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Toast.makeText(getActivity(), throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            });
        }
    }

    private void onTimePicked(String year, String month, String day, String hour, String minute) {
        // Builds the string from the picker's selected getters rather than from the listener
        // arguments. A new claim start clears the claim end and both use times, a new claim end
        // clears both use times, and a new use start clears the use end. Each later field is
        // therefore picked within bounds taken from the earlier ones.
        String dateStr = String.format(Locale.CHINESE, "%s-%s-%s %s:%s", timePicker.getSelectedYear(), timePicker.getSelectedMonth(), timePicker.getSelectedDay(), timePicker.getSelectedHour(), timePicker.getSelectedMinute());
        if (timeTarget == STEP_GET_START) {
            sendStartTime = dateStr;
            tvGetStartTime.setText(sendStartTime);

            sendEndTime = "";
            tvGetEndTime.setText("结束时间");
            useStartTime = "";
            tvUseStartTime.setText("开始时间");
            useEndTime = "";
            tvUseEndTime.setText("结束时间");
        } else if (timeTarget == STEP_GET_END) {
            sendEndTime = dateStr;
            tvGetEndTime.setText(sendEndTime);

            useStartTime = "";
            tvUseStartTime.setText("开始时间");
            useEndTime = "";
            tvUseEndTime.setText("结束时间");
        } else if (timeTarget == STEP_USE_START) {
            useStartTime = dateStr;
            tvUseStartTime.setText(useStartTime);

            useEndTime = "";
            tvUseEndTime.setText("结束时间");
        } else if (timeTarget == STEP_USE_END) {
            useEndTime = dateStr;
            tvUseEndTime.setText(useEndTime);
        }
        // Closes the picker after the pick has been stored.
        timePicker.dismiss();
    }

    @Override
    public String getScreenUrl() {
        return "bi_createGiftMoney";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Returns null, so no extra properties are supplied for this screen.
        return null;
    }

    @SensorsDataInstrumented
    private void onAuthAndPidClick(View view) {
        if (UserManager.getInstance().isLogin()) {
            AuthGuide.start();
        } else {
            NavigationUtils.toLogin(getActivity(), null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onJoinHighCommissionClick(View view) {
        NavigationUtils.openHighIntro();
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
