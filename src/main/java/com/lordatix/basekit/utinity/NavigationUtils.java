package com.lordatix.basekit.utinity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.mvp.BaseApplication;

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

    /**
     * Opens the login entry: SMS-code login or sign-up (/user/login/rigister), which links to the
     * password login.
     */
    public static void toLogin(Context context, Bundle bundle) {
        open(context, "/user/login/rigister", bundle);
    }

    /** Opens the password login (/user/login). */
    public static void openLoginByPassword(Context context, Bundle bundle) {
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

    /** Opens the home page of user uid (/user/center, which reads it from BundleKeys.EXTRA_BUNDLE). */
    public static void toUserCenter(Context context, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        ARouter.getInstance().build("/user/center").withBundle(BundleKeys.EXTRA_BUNDLE, bundle).navigation(context);
    }

    /** Opens the page of the given type (TYPE_WEB: bundle with x5_jump_url and x5_jump_title). */
    public static void toWebPage(Context context, int type, Bundle bundle) {
        navigateTo(context, type, bundle);
    }

    /** After a logout: the settings screen closes, back to the main screen below it. */
    public static void navigateAfterLogout(Context context, Bundle bundle) {
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).finish();
        }
    }

    /** Opens the privacy setting (/user/privacy). */
    public static void toPrivacySetting() {
        ARouter.getInstance().build("/user/privacy").navigation();
    }

    /** Opens the login page to sign in with another account. */
    public static void toChangeAccount() {
        ARouter.getInstance().build("/user/login/rigister").navigation();
    }

    /** Opens my feedback list (/user/feedback/list); afterSubmit: opened right after a submit. */
    public static void openFeedbackList(boolean afterSubmit) {
        ARouter.getInstance().build("/user/feedback/list").withBoolean("after_submit", afterSubmit).navigation();
    }

    /** Opens the main screen (/home/index); the bundle as its extras. */
    public static void openMainPage(Context context, Bundle bundle) {
        open(context, "/home/index", bundle);
    }

    /** Opens the high-commission plan intro, where the user joins it (/user/high/desc). */
    public static void openHighIntro() {
        ARouter.getInstance().build("/user/high/desc").navigation();
    }

    /**
     * Opens the goods detail page of goods gid; originId (the shop's goods id, "orignId" as the
     * page reads it) is converted instead of the loaded one when not empty.
     */
    public static void openGoodsPage(Context context, String gid, String originId, String rank, boolean saveMoney, String referer) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.KEY_GOODS_ID, gid);
        bundle.putString("orignId", originId);
        bundle.putString("rank", rank);
        bundle.putBoolean(BundleKeys.KEY_FLAG, saveMoney);
        bundle.putString("referer", referer);
        openWithBundle(context, "/goods/detail", bundle);
    }

    /** As openGoodsPage, from anywhere (no context at hand). */
    public static void openDtkGoodsDetail(String gid, String originId, String rank, String referer) {
        openGoodsPage(null, gid, originId, rank, false, referer);
    }

    /** Opens the goods detail page of the goods in details (its id and shop goods id). */
    public static void openGoodsDetail(Context context, boolean saveMoney, GoodsDetailsEntity details) {
        openGoodsPage(context, details.getGoods_info().getId(), details.getGoods_info().getGoodsid(), "", saveMoney, "");
    }

    /** Opens the cloud robot setting page (/cloud/bot/setting). */
    public static void openRobotPage(Context context) {
        open(context, "/cloud/bot/setting", null);
    }

    /** The dialog asking for a Taobao authorization (/user/auth/no_tb), null while it is absent. */
    public static DialogFragment createTbAuthDialog() {
        return (DialogFragment) ARouter.getInstance().build("/user/auth/no_tb").navigation();
    }

    /** Opens the media preview (/goods/detail/preview) of list at index (images and videos). */
    public static void openImagePreview(Context context, int index, java.util.ArrayList<com.lordatix.basekit.entity.LocalGoodsResourceBean> list) {
        Bundle bundle = new Bundle();
        bundle.putString("groupName", "全部");
        bundle.putInt("index_selected", index);
        bundle.putParcelableArrayList("all_list", list);
        // the preview reads its bundle under BundleKeys.BUNDLE
        ARouter.getInstance().build("/goods/detail/preview").withBundle(BundleKeys.BUNDLE, bundle).navigation(context);
    }

    /** Opens a web page: the bundle's "bundle_key_address" under the title BundleKeys.TITLE. */
    public static void toWebView(Context context, Bundle bundle) {
        Bundle web = new Bundle(bundle);
        web.putString("x5_jump_url", bundle.getString("bundle_key_address"));
        web.putString("x5_jump_title", bundle.getString(BundleKeys.TITLE));
        navigateTo(context, TYPE_WEB, web);
    }

    /** Opens the Taobao authorization list (/user/taobao/auth). */
    public static void toTbAuthList() {
        ARouter.getInstance().build("/user/taobao/auth").navigation();
    }

    /** Opens the Taobao authorization list with its key type ("0": the general authorization). */
    public static void toTbAuthListWithType(String keyType) {
        ARouter.getInstance().build("/user/taobao/auth").withString("keyType", keyType).navigation();
    }

    /** Opens the PDD authorization list (/user/pdd/auth). */
    public static void toPddAuthList() {
        ARouter.getInstance().build("/user/pdd/auth").navigation();
    }

    /** Opens the JD authorization form (/user/auth/add_jd_auth); with an entity, to edit it. */
    public static void toJdAuth(java.io.Serializable jdAuth) {
        ARouter.getInstance().build("/user/auth/add_jd_auth").withSerializable("jd_auth", jdAuth).navigation();
    }

    /** Opens the JD authorization list (/user/jd/auth). */
    public static void toJdAuthList() {
        ARouter.getInstance().build("/user/jd/auth").navigation();
    }

    /** Opens the deletion of authorization authId (/user/delete/auth); type 1 Taobao, 2 JD, 3 PDD. */
    public static void toDeleteAuth(int type, String authId) {
        ARouter.getInstance().build("/user/delete/auth").withInt("type", type).withString("authId", authId).navigation();
    }

    /**
     * Opens the detail of authorization authId (/user/auth/detail, its PIDs); type 1 Taobao, 2 JD,
     * 3 PDD; bundle's extras go along (the JD list's jdAuthEntity).
     */
    public static void toAuthDetail(int type, String authId, String name, String keyType, Bundle bundle) {
        // with(bundle) replaces the extras, so it goes first
        ARouter.getInstance().build("/user/auth/detail").with(bundle).withInt("type", type).withString("authId", authId)
                .withString("name", name).withString("keyType", keyType).navigation();
    }

    /** Opens the detail of one's feedback id (the server's feedback page, in the web page). */
    public static void toFeedbackDetail(String id, String source) {
        openServerPage("反馈详情", "h5/feedback-detail?id=" + id + "&source=" + source);
    }

    /** Opens the detail of message id of type (the server's message page, in the web page). */
    public static void toMsgDetail(String id, String type) {
        openServerPage("消息详情", "h5/msg-detail?id=" + id + "&type=" + type);
    }

    /** Opens a page of the app's server (path under its base URL) in the web page. */
    private static void openServerPage(String title, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("x5_jump_title", title);
        bundle.putString("x5_jump_url", com.lordatix.kotlinbase.api.ApiBaseUrl.INSTANCE.get("https://api.example/") + path);
        ARouter.getInstance().build("/web/page").with(bundle).navigation();
    }

    /** Opens link conversion (/tool/parse/url). */
    public static void toLinkParse() {
        ARouter.getInstance().build("/tool/parse/url").navigation(BaseApplication.Companion.getContext());
    }

    /** Opens the cloud robot list (/cloud/bot/list). */
    public static void toRobotList(Context context) {
        open(context, "/cloud/bot/list", null);
    }

    /** Opens the marketing activities list (/tool/activity/list). */
    public static void toMarketingActivities(Context context) {
        open(context, "/tool/activity/list", null);
    }

    /** Opens the tools' gift-money (淘礼金) page. */
    public static void toTaoLiJin(Context context) {
        context.startActivity(new Intent().setClassName(context, "com.lordatix.plat_tools_lib.page.ToolsCreateTljActivity"));
    }

    /** Opens the commission plan (/tool/oritention/plan); from is the entry it was opened from. */
    public static void toToolPage(String from) {
        ARouter.getInstance().build("/tool/oritention/plan").withString("from", from).navigation(BaseApplication.Companion.getContext());
    }

    /** Opens the promotion summary (/tool/extension). */
    public static void toOtherToolPage() {
        ARouter.getInstance().build("/tool/extension").navigation(BaseApplication.Companion.getContext());
    }

    /** Opens a JD link (the JD app where installed, else the browser). */
    public static void openJdLink(Context context, String url) {
        openBrowser(context, url);
    }

    /** Opens a Pinduoduo link or app scheme. */
    public static void openPddLink(Context context, String url) {
        openBrowser(context, url);
    }

    /** Opens the alliance account manager of the commission plan (/tool/oritention/plan/acc_manager). */
    public static void toAccountManager() {
        ARouter.getInstance().build("/tool/oritention/plan/acc_manager").navigation(BaseApplication.Companion.getContext());
    }

    /** Opens the template editor (/goods/detail/modify/templete) of goods gid at tab position. */
    public static void toModifyTemplate(String gid, String itemId, int position) {
        ARouter.getInstance().build("/goods/detail/modify/templete").withString("gid", gid)
                .withString("itemId", itemId).withInt("position", position).navigation();
    }

    /** Opens the order rank page (/data/order/rank) of rankType: 1 adzones, 2 shops, 3 channels, 4 goods. */
    public static void openRankPage(String rankType) {
        ARouter.getInstance().build("/data/order/rank").withString("rankType", rankType).navigation();
    }

    /** Opens the withdrawal records of the high-commission income (/data/billing/records). */
    public static void openWithdraw(Context context) {
        open(context, "/data/billing/records", null);
    }

    /** Opens the share page of a gift money (/goods/detail/tlj/share): its share template, the gift and its goods id. */
    public static void toTljShare(String template, android.os.Parcelable tlj, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("template", template);
        bundle.putParcelable("tlj", tlj);
        bundle.putString("item_id", itemId);
        ARouter.getInstance().build("/goods/detail/tlj/share").with(bundle).navigation();
    }

    /** Opens the gift-money settings (/goods/detail/tlj/setting); fromDetail: opened from a goods. */
    public static void openTljSettings(Context context, boolean fromDetail) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_detail", fromDetail);
        open(context, "/goods/detail/tlj/setting", bundle);
    }

    /** Opens the goods detail page (/goods/detail) of the goods of goodsDetails, as openGoodsDetail. */
    public static void toGoodsDetail(Context context, boolean saveMoney, GoodsDetailsEntity goodsDetails) {
        openGoodsDetail(context, goodsDetails.getGoods_info().getId(), "", saveMoney, "");
    }

    /**
     * The cloud robot's dialog that sends a goods' Moments post automatically
     * (/cloud/auto/send/circle): its type, text, pass-phrases, links, video flag, pictures and the
     * texts sent one by one.
     */
    public static DialogFragment newAutoSendCircleDialog(String type, String content, String tkl, String tklZk, String shortLink,
                                                         String kzAddress, String isVideo, java.util.ArrayList<String> pics,
                                                         java.util.ArrayList<String> texts) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("content", content);
        bundle.putString("tkl", tkl);
        bundle.putString("tkl_zk", tklZk);
        bundle.putString("short_link", shortLink);
        bundle.putString("kz_address", kzAddress);
        bundle.putString("is_video", isVideo);
        bundle.putStringArrayList("pics", pics);
        bundle.putStringArrayList("texts", texts);
        return (DialogFragment) ARouter.getInstance().build("/cloud/auto/send/circle").with(bundle).navigation();
    }

    /** Opens the robot purchase page again (/cloud/buy/bot). */
    public static void toBuyAgain(Context context) {
        open(context, "/cloud/buy/bot", null);
    }

    /** Opens the robot's auto-send-to-Moments settings (/cloud/robot/general/setting); context may be null. */
    public static void openAutoSendCircle(Context context) {
        open(context, "/cloud/robot/general/setting", null);
    }

    /** Opens the album preview (/album/preview): the web page url under the title. */
    public static void openAlbumPreview(Context context, String title, String url) {
        ARouter.getInstance().build("/album/preview").withString(BundleKeys.URL, url).withString(BundleKeys.TITLE, title).navigation(context);
    }

    /** Opens the goods detail page (/goods/detail) of the bundle's "gid"; the rest of the bundle goes along. */
    public static void openGoodsDetail(Context context, Bundle bundle) {
        Bundle detail = new Bundle(bundle);
        detail.putString(BundleKeys.KEY_GOODS_ID, bundle.getString("gid"));
        openWithBundle(context, "/goods/detail", detail);
    }

    /**
     * Opens the review page (/collect/group/publish) with the bundle under BundleKeys.BUNDLE_DATA:
     * type 1 reviews the album "albumId", 2 the collection group "collection_group_id", 4 a
     * material ("gid" and "collection_group_id").
     */
    public static void toComment(Context context, Bundle bundle, int type) {
        Bundle args = new Bundle(bundle);
        args.putInt("type", type);
        ARouter.getInstance().build("/collect/group/publish").withBundle(BundleKeys.BUNDLE_DATA, args).navigation(context);
    }

    /** Opens the material circle of user userId, owner of collection group groupId (/collect/group/user/materical). */
    public static void toUserMaterialCircle(String userId, String groupId) {
        ARouter.getInstance().build("/collect/group/user/materical")
                .withString("user_id", userId).withString("collection_group_id", groupId).navigation();
    }

    /** Opens the detail of album albumId (/album/detail). */
    public static void openAlbumDetail(Context context, String albumId) {
        Bundle bundle = new Bundle();
        bundle.putString("albumId", albumId);
        open(context, "/album/detail", bundle);
    }

    /** Opens a collection group's material of one goods (/collect/group/material); bundle: gid and the group. */
    public static void openGroupMaterial(Context context, Bundle bundle) {
        openWithBundle(context, "/collect/group/material", bundle);
    }

    /** Opens the web page of url (no title of its own). */
    public static void toWebView(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("x5_jump_url", url);
        navigateTo(context, TYPE_WEB, bundle);
    }
}
