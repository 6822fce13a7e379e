package com.lordatix.basekit.utinity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.entity.GoodsDetailsEntity;

import constants.BundleKeys;

/**
 * 页面跳转：各模块的页面按路由路径打开，调用方不依赖目标模块
 */
public class NavigationUtils {

    /** navigateTo 的类型：网页，bundle 带 x5_jump_url 与 x5_jump_title */
    public static final int TYPE_WEB = 1;

    private NavigationUtils() {
    }

    /**
     * Opens the page of the given type with the bundle as its extras.
     */
    public static void navigateTo(Context context, int type, Bundle bundle) {
        if (type == TYPE_WEB) {
            open(context, "/web/page", bundle);
        }
    }

    /**
     * Opens the login page; the bundle tells it why (e.g. BundleKeys.NEED_LOGIN).
     */
    public static void navigateTo(Context context, Bundle bundle) {
        toLogin(context, bundle);
    }

    /**
     * Opens the link in the system browser (a download link, an apk, starts the download there).
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the goods detail page (/goods/detail) of goods gid. rank is the goods' rank label,
     * referer the page it was opened from.
     */
    public static void openGoodsDetail(Context context, String gid, String rank, String referer) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.KEY_GOODS_ID, gid);
        bundle.putString("rank", rank);
        bundle.putString("referer", referer);
        openWithBundle(context, "/goods/detail", bundle);
    }

    /** As above; saveMoney opens the page straight at the money-saving link. */
    public static void openGoodsDetail(Context context, String gid, String rank, boolean saveMoney, String referer) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.KEY_GOODS_ID, gid);
        bundle.putString("rank", rank);
        bundle.putBoolean(BundleKeys.KEY_FLAG, saveMoney);
        bundle.putString("referer", referer);
        openWithBundle(context, "/goods/detail", bundle);
    }

    /** Opens the goods search page (/search/goods), searching keyword when it is not empty. */
    public static void openSearch(Context context, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        openWithBundle(context, "/search/goods", bundle);
    }

    /** Opens a collection group (/collect/group); bundle holds the group. */
    public static void toCollectGroupDetail(Context context, Bundle bundle) {
        openWithBundle(context, "/collect/group", bundle);
    }

    /** Opens the shop authorization page (/user/auth/manager). */
    public static void openAuthPage(Context context) {
        open(context, "/user/auth/manager", null);
    }

    /** Opens the preferred-categories setting (/user/preference). */
    public static void openPreferSetting() {
        ARouter.getInstance().build("/user/preference").navigation();
    }

    /** Opens the feedback page (/user/feedback). */
    public static void openFeedbackPage(Context context) {
        open(context, "/user/feedback", null);
    }

    /** The buy-goods tip of the home module (/home/bug_goods/tip), a dialog fragment. */
    public static DialogFragment newBuyGoodsTipDialog() {
        return (DialogFragment) ARouter.getInstance().build("/home/bug_goods/tip").navigation();
    }

    public static void toLogin(Context context, Bundle bundle) {
        open(context, "/user/login", bundle);
    }

    /** Opens path with bundle nested under BundleKeys.KEY_BUNDLE, where the pages read it. */
    private static void openWithBundle(Context context, String path, Bundle bundle) {
        ARouter.getInstance().build(path).withBundle(BundleKeys.KEY_BUNDLE, bundle).navigation(context);
    }

    private static void open(Context context, String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(context);
    }

    /** Opens the shop (Taobao) authorization page. */
    public static void toAuthorize(Context context) {
        open(context, "/user/taobao/auth", null);
    }

    /** Opens the PID settings, where the user binds a promotion position. */
    public static void toBind(Context context) {
        open(context, "/user/pid/manager", null);
    }

    /**
     * Opens the promotion page of a goods (/goods/detail/promotion/make) with its details and the
     * "toTlj" flag (start at the gift money) as the goods pages read it.
     */
    public static void toGoodsShare(Context context, boolean toTlj, GoodsDetailsEntity goodsDetails) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BundleKeys.KEY_GOODS_DETAILS, goodsDetails);
        bundle.putBoolean("toTlj", toTlj);
        openWithBundle(context, "/goods/detail/promotion/make", bundle);
    }

    /**
     * Opens the goods detail page (/goods/detail) of goods gid found by searching keyword (as
     * openGoodsDetail, the keyword under "keyword").
     */
    public static void openGoodsDetailWithKeyword(Context context, String gid, String keyword, String rank, boolean saveMoney, String referer) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.KEY_GOODS_ID, gid);
        bundle.putString("keyword", keyword);
        bundle.putString("rank", rank);
        bundle.putBoolean(BundleKeys.KEY_FLAG, saveMoney);
        bundle.putString("referer", referer);
        openWithBundle(context, "/goods/detail", bundle);
    }

    /** Opens the message centre (/user/msg/center). */
    public static void toMessageCenter(Context context) {
        open(context, "/user/msg/center", null);
    }

    /** Opens the home page of user uid (/user/center). */
    public static void toUserCenter(Context context, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        openWithBundle(context, "/user/center", bundle);
    }
}
