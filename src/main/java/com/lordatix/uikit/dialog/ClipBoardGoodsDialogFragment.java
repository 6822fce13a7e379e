/*
 * A dialog for goods recognised in copied text. Both factories build the same arguments bundle, a
 * ParseInfoEntity parcel and an optional UserConfig. onCreateView reads them back, fills in the
 * goods fields and chooses between the status block, the estimated earnings and the login entry.
 * Click listeners are plain fields, and any button left without one just dismisses the dialog.
 */
package com.lordatix.uikit.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lordatix.basekit.dialog.AnzoUiBaseDialogFragment;
import com.lordatix.basekit.entity.ParseClipboardEntity;
import com.lordatix.basekit.entity.ParseInfoEntity;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.basekit.utinity.DecimalUtil;
import com.lordatix.netkit.config.UserConfig;
import com.lordatix.netkit.config.UserConfigManager;
import com.lordatix.uikit.R;

import java.util.Locale;

/**
 * 剪切板识别到的商品：图、标题、价格、券，预估收益（有用户配置时）或登录入口；识别结果带状态时
 * 显示状态说明、去处理和重新识别；查看详情、领券购买、分享
 */
public class ClipBoardGoodsDialogFragment extends AnzoUiBaseDialogFragment {

    /**
     * The listeners are kept only in fields, not in the arguments. A fragment that the system
     * re-creates therefore has none of them: every bound button only dismisses, and buy and the
     * short link stay hidden.
     */
    private View.OnClickListener detailClickListener;
    private View.OnClickListener detailActionClickListener;
    private View.OnClickListener retryClickListener;
    private View.OnClickListener loginClickListener;
    private View.OnClickListener statusClickListener;
    private View.OnClickListener shareClickListener;
    private View.OnClickListener buyClickListener;
    private View.OnClickListener shortUrlClickListener;

    /**
     * config is the user's config, null when none was loaded (then the login entry shows instead
     * of the estimated earnings). clipboard, the copied text the goods was recognised in, is not
     * shown; the caller's retry parses it again.
     */
    public static ClipBoardGoodsDialogFragment newInstance(ParseInfoEntity parseInfo, UserConfig config, String clipboard) {
        ClipBoardGoodsDialogFragment fragment = new ClipBoardGoodsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parseInfo", parseInfo);
        // The config travels as a Serializable. A null config is stored as null and read back as
        // null, which selects the login entry.
        args.putSerializable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The Taobao goods of a parse of the copied text (its first goods shows). userId is the
     * logged-in user's id, empty when nobody is logged in (then the login entry shows).
     */
    public static ClipBoardGoodsDialogFragment newInstance(ParseClipboardEntity.TaoBaoDataBean tb, String userId, String clipboard) {
        // Copies only the title, picture, price, rate and coupon end time into a new ParseBean.
        // The coupon amount and status code are not copied.
        ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean.TaoBaoGoodsInfoBean info = tb.firstGoods().getGoods_info();
        ParseInfoEntity.ParseBean goods = new ParseInfoEntity.ParseBean();
        goods.setD_title(info.getTitle());
        goods.setMain_pic(info.getMain_pic());
        goods.setPrice(info.getPrice());
        goods.setRate(info.getRate());
        goods.setCoupon_end_time(info.getCoupon_end_time());
        ParseInfoEntity parseInfo = new ParseInfoEntity();
        parseInfo.setData(goods);
        // A null or empty userId passes a null config, so the dialog shows the login entry instead
        // of the earnings. Otherwise it uses UserConfigManager's config.
        return newInstance(parseInfo, TextUtils.isEmpty(userId) ? null : UserConfigManager.getInstance().getConfig(), clipboard);
    }

    public void setBuyClickListener(View.OnClickListener listener) {
        buyClickListener = listener;
    }

    public void setShortUrlClickListener(View.OnClickListener listener) {
        shortUrlClickListener = listener;
    }

    // The listeners are read in onCreateView, so they are set before the dialog shows.

    public void setOnDetailClickListener(View.OnClickListener listener) {
        detailClickListener = listener;
    }

    public void setOnDetailActionClickListener(View.OnClickListener listener) {
        detailActionClickListener = listener;
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryClickListener = listener;
    }

    public void setOnLoginClickListener(View.OnClickListener listener) {
        loginClickListener = listener;
    }

    public void setOnStatusClickListener(View.OnClickListener listener) {
        statusClickListener = listener;
    }

    public void setOnShareClickListener(View.OnClickListener listener) {
        shareClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title bar, and DialogFullScreen sets the window's
        // theme. onStart then sets the width, dim and gravity.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_layout_clipboard_goods, container);
        Bundle args = requireArguments();
        ParseInfoEntity parseInfo = args.getParcelable("parseInfo");
        UserConfig config = (UserConfig) args.getSerializable("config");
        // A missing parcel or missing data falls back to an empty ParseBean, so the views below
        // are filled from its unset values instead of throwing.
        ParseInfoEntity.ParseBean goods = parseInfo == null || parseInfo.getData() == null
                ? new ParseInfoEntity.ParseBean() : parseInfo.getData();

        Glide.with(this).load(ImageLoaderHelper.getImageUrl(goods.getMain_pic()))
                .into((ImageView) root.findViewById(R.id.img_goods));
        ((TextView) root.findViewById(R.id.tv_title)).setText(goods.getD_title());
        ((TextView) root.findViewById(R.id.tv_price)).setText("¥" + goods.getPrice());
        // Passing null to showText hides the view. For example, an amount of 5 reads 5元券, and an
        // empty amount hides tv_coupon.
        showText(root, R.id.tv_coupon, TextUtils.isEmpty(goods.getCoupon_amount()) ? null : goods.getCoupon_amount() + "元券");
        showText(root, R.id.tv_end_time, TextUtils.isEmpty(goods.getCoupon_end_time()) ? null : "券有效期至 " + goods.getCoupon_end_time());

        // A status (not authorized, not logged in, ...) means the link was not converted: its
        // message, a way to deal with it and a retry show instead of the earnings.
        boolean converted = TextUtils.isEmpty(goods.getStatus_code());
        // An empty status code hides layout_status. A non-empty code shows it, with getErrorMsg as
        // its text.
        root.findViewById(R.id.layout_status).setVisibility(converted ? View.GONE : View.VISIBLE);
        ((TextView) root.findViewById(R.id.tv_status)).setText(goods.getErrorMsg());
        // Earnings appear only for a converted link when a config is present, and the login entry
        // only for a converted link without one. A status code hides both.
        showText(root, R.id.tv_earn, converted && config != null ? "预估收益 ¥" + estimatedEarnings(goods, config) : null);
        root.findViewById(R.id.tv_login).setVisibility(converted && config == null ? View.VISIBLE : View.GONE);

        bind(root, R.id.tv_detail, detailClickListener);
        bind(root, R.id.tv_detail_action, detailActionClickListener);
        bind(root, R.id.tv_share, shareClickListener);
        bind(root, R.id.tv_login, loginClickListener);
        bind(root, R.id.tv_status_action, statusClickListener);
        bind(root, R.id.tv_retry, retryClickListener);
        // Buying and opening the short link show only where the caller handles them.
        root.findViewById(R.id.tv_buy).setVisibility(buyClickListener == null ? View.GONE : View.VISIBLE);
        // Visibility and the click handler come from the same field. A null listener hides the
        // button, so the dismiss fallback in bind never appears for it.
        bind(root, R.id.tv_buy, buyClickListener);
        root.findViewById(R.id.tv_short_url).setVisibility(shortUrlClickListener == null ? View.GONE : View.VISIBLE);
        bind(root, R.id.tv_short_url, shortUrlClickListener);
        return root;
    }

    /** Price × commission rate × the user's share of it, e.g. 50 × 20% × 90% = 9.00. */
    private static String estimatedEarnings(ParseInfoEntity.ParseBean goods, UserConfig config) {
        // The rate and the commission ratio are both percentages, so each is divided by 100. The
        // arithmetic runs left to right in double.
        double earnings = DecimalUtil.parseNumber(goods.getPrice()) * DecimalUtil.parseNumber(goods.getRate()) / 100
                * config.getCommission_ratio() / 100;
        // Locale.ROOT keeps a dot as the decimal separator on any device locale, so 9 prints as
        // 9.00.
        return String.format(Locale.ROOT, "%.2f", earnings);
    }

    private static void showText(View root, int id, String text) {
        TextView view = root.findViewById(id);
        view.setText(text);
        // A null text clears and hides the view. An empty string would leave it visible, so
        // callers pass null to hide it.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /** A button without a listener only closes the dialog. */
    private void bind(View root, int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener != null ? listener : v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // params is the window's attributes object. The dim and gravity take effect when
        // setAttributes writes it back at the end, after setLayout sets full width and wrapped
        // height.
        params.dimAmount = 0.7f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching outside the dialog cancels it.
        getDialog().setCanceledOnTouchOutside(true);
    }
}
