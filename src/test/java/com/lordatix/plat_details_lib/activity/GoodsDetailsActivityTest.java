/*
 * Drives the goods detail screen, reached from the home feed or from
 * GoodsDetailsActivity.createIntent, and checks what each action asks of the server and shows. The
 * actions covered are the detail itself and a missing goods, favourites, coupon buying through the
 * trade SDK under several auth states, a plan member's PID, the clipboard parse, recommendations,
 * the material browser, smart send, the sub-category rank, collection groups and the wrong-goods
 * report. Before each test the request log's size is stored in before and consent is saved, and
 * after each test the static tab position is reset. count and requested look only at requests made
 * since before, so one test's requests never count in another's.
 */
package com.lordatix.plat_details_lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_cloud_lib.page.BotSetActivity;
import com.lordatix.plat_collector_lib.page.CollectGroupActivity;
import com.lordatix.plat_details_lib.activity.promotion_map.PromotionMapProductionActivity;
import com.lordatix.plat_details_lib.bean.PlaningSelectedBean;
import com.lordatix.plat_home_lib.index.activity.IndexActivity;
import com.lordatix.plat_home_lib.index.fragment.IndexHomeNewFrag;
import com.lordatix.plat_home_lib.index.fragment.IndexRecommendFragment;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.qiniu.android.storage.UploadManager;
import com.sybezo.union.standin.AppStart;
import com.wildma.pictureselector.PictureBean;

import constants.BundleKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    /**
     * Application context shared by the preferences, the clipboard, the shadows and the intents
     * below.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The server's requests before this test (its log is kept for the whole run). */
    private int before;

    @Before
    public void consentGiven() {
        // count and requested skip the requests of earlier tests by starting from this index.
        before = AppStart.server().requests().size();
        // Writes 1 under the permission dialog's PREF_FILE and PREF_KEY_NAME before each test.
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
    }

    /** The gift menu opens the sheet on its gift tab, which the process keeps: the next test starts from the first. */
    @After
    public void firstTab() {
        PlaningSelectedBean.position = 0;
    }

    /** Starts the program, opens the main screen and taps the first goods of the home feed. */
    static Activity openFirstGoodsFromHome() {
        // Each call launches from the start, so tests that log in again call it once more and get
        // a fresh detail screen.
        AppStart.launch();
        IndexActivity main = (IndexActivity) AppStart.next();
        // The feed is two levels deep: IndexHomeNewFrag among the main screen's fragments, then
        // IndexRecommendFragment among that fragment's child fragments.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof IndexHomeNewFrag) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    if (page instanceof IndexRecommendFragment) {
                        RecyclerView feed = page.requireView().findViewById(com.lordatix.plat_home_lib.R.id.rc_recyclerView);
                        // the first page may still be on its way from the server
                        for (int wait = 0; wait < 20 && feed.findViewHolderForAdapterPosition(0) == null; wait++) {
                            AppStart.settle();
                        }
                        // If 20 settle rounds pass without a first row,
                        // findViewHolderForAdapterPosition returns null and this click throws
                        // NullPointerException.
                        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
                        return AppStart.next();
                    }
                }
            }
        }
        // Reached only when the two loops find neither fragment.
        throw new AssertionError("no home feed");
    }

    /**
     * Clicks the view of id on screen and settles, so the requests and dialogs it starts can be
     * checked right after.
     */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppStart.settle();
    }

    static void logIn(String token) {
        UserBean user = new UserBean();
        user.setToken(token);
        // The user id is the token without its "token-" prefix, e.g. "token-1001" becomes "1001".
        user.setUser_id(token.replace("token-", ""));
        UserManager.getInstance().saveUserInfo(user);
    }

    /**
     * Counts the requests since before whose text contains path anywhere; for example
     * count("handel-fav") after an add and a delete gives 2.
     */
    private long count(String path) {
        List<String> requests = AppStart.server().requests();
        return requests.subList(before, requests.size()).stream().filter(r -> r.contains(path)).count();
    }

    /** Whether the app asked path with a request carrying part (e.g. "id=1"). */
    private boolean requested(String path, String part) {
        List<String> requests = AppStart.server().requests();
        // An empty part matches any request to path, since every string contains "".
        return requests.subList(before, requests.size()).stream().anyMatch(r -> r.contains(path) && r.contains(part));
    }

    @Test
    public void tappedGoodsShowsItsDetailAndAnUnknownGoodsIsLost() {
        Activity detail = openFirstGoodsFromHome();
        assertTrue(detail instanceof GoodsDetailsActivity);
        // The first feed item is the goods with id=1; its view log carries goodsid=600000001.
        assertTrue(requested("goods-info", "id=1"));
        assertTrue(AppStart.shows("连衣裙 1号"));
        assertTrue(AppStart.shows("¥16.9"));
        assertTrue(AppStart.shows("10元券"));
        assertTrue(AppStart.shows("女装旗舰店"));
        // estimated earning: 16.9 × 11%
        assertTrue(AppStart.shows("立即推广 ¥1.86"));
        assertTrue(requested("goods-view-log", "goodsid=600000001"));

        // Goods id 999 is opened straight from an intent rather than the feed, to reach the
        // lost-goods text.
        Robolectric.buildActivity(GoodsDetailsActivity.class, GoodsDetailsActivity.createIntent(app, "999")).setup();
        AppStart.settle();
        assertTrue(AppStart.shows("商品走丢了~"));
    }

    @Test
    public void goodsRouteTableOpensTheDetailAndItsPromotionSheet() {
        logIn("token-1001");
        Activity detail = openFirstGoodsFromHome();
        assertTrue(detail instanceof GoodsDetailsActivity);
        assertTrue(AppStart.shows("连衣裙 1号"));
        // promote: the privilege conversion, then the promotion sheet
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_guess_save_money);
        assertTrue(AppStart.next() instanceof GoodsPlaningActivity);
    }

    @Test
    public void favouriteTogglesOnTheServerOnceLoggedIn() {
        Activity detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.layout_collect);
        // While logged out, the tap sends no handel-fav request and the label stays 收藏.
        assertEquals(0, count("handel-fav"));
        assertTrue(AppStart.shows("收藏"));

        logIn("token-1001");
        detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.layout_collect);
        assertEquals(1, count("handel-fav"));
        // The first tap after login adds: its request carries no type=del and the label turns to
        // 已收藏. The second tap sends type=del and restores 收藏, making two requests in all.
        assertFalse(requested("handel-fav", "type=del"));
        assertTrue(AppStart.shows("已收藏"));
        tap(detail, com.lordatix.plat_details_lib.R.id.layout_collect);
        assertTrue(requested("handel-fav", "type=del"));
        assertTrue(AppStart.shows("收藏"));
        assertEquals(2, count("handel-fav"));
    }

    @Test
    public void couponBuyHandsTheUsersPrivilegeLinkToTheTradeSdk() {
        // logged out: the login screen is asked for, nothing is converted
        Activity detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_get_coupon);
        assertEquals(0, count("get-privilege"));

        // no Taobao authorization: the code's prompt, nothing is converted
        logIn("token-1004");
        detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_get_coupon);
        assertEquals("您需要进行淘宝授权才能获得佣金", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("get-privilege"));

        // an expired authorization (as the main screen's auth check records it): its prompt
        logIn("token-1002");
        detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_get_coupon);
        assertEquals("您的淘宝授权已过期，请及时更新", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("get-privilege"));

        // authorized, converted with the user's PID (the main screen's auth check records both)
        logIn("token-1001");
        detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_get_coupon);
        assertEquals(1, count("get-privilege"));
        // The last URL handed to AlibcTrade combines the PID mm_1001_2001_3001 with goods id
        // 600000001.
        List<String> opened = AlibcTrade.openedUrls();
        assertEquals("https://s.click.taobao.example/mm_1001_2001_3001/600000001", opened.get(opened.size() - 1));

        // a PID that is not the user's is refused by the server: its message, no link opened
        logIn("token-1002");
        // The detail screen from the token-1001 step is reused; only the saved user, its selected
        // PID and the auth state change, so the server sees token-1002 together with user 1001's
        // PID.
        UserBean user = UserManager.getInstance().getUserInfo();
        user.setSelectedPid("mm_1001_2001_3001");
        UserManager.getInstance().saveUserInfo(user);
        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID);
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_get_coupon);
        // The request is still made (count 2 since before), and the server's refusal appears as
        // the toast while the number of opened URLs stays the same.
        assertEquals(2, count("get-privilege"));
        assertEquals("您需要进行淘宝授权才能获得佣金", ShadowToast.getTextOfLatestToast());
        assertEquals(opened.size(), AlibcTrade.openedUrls().size());
    }

    @Test
    public void aPlanMemberPromotesAndBuysWithThePlansPid() {
        // 13800000005 is in the high-commission plan (the main screen reads it at the start)
        logIn("token-1005");
        Activity detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_guess_save_money);
        // For the plan member the promote tap converts once (count 1), and then the sheet opens
        // with the no-gift notice.
        assertEquals(1, count("get-privilege"));
        Activity sheet = AppStart.next();
        assertTrue(sheet instanceof GoodsPlaningActivity);
        assertTrue(AppStart.shows("高佣模式下不支持创建淘礼金"));

        tap(detail, com.lordatix.plat_details_lib.R.id.tv_get_coupon);
        assertEquals(2, count("get-privilege"));
        List<String> opened = AlibcTrade.openedUrls();
        // The link carries the plan PID mm_9005_2005_3005.
        assertEquals("https://s.click.taobao.example/mm_9005_2005_3005/600000001", opened.get(opened.size() - 1));

        // then the gift menu: the promotion sheet, not the item link again
        tap(detail, com.lordatix.plat_details_lib.R.id.menu_tlj);
        assertEquals(opened.size(), AlibcTrade.openedUrls().size());
        assertTrue(AppStart.next() instanceof GoodsPlaningActivity);
    }

    @Test
    public void copiedGoodsOnTheDetailScreenShowsTheGoodsAndTheBuyTip() {
        logIn("token-1001");
        AppStart.launch();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds a link with id=600000002 before the detail screen for goods 1 is
        // built, and the parse request must carry that id.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "好物 https://item.taobao.com/item.htm?id=600000002"));
        FragmentActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, GoodsDetailsActivity.createIntent(app, "1")).setup().get();
        // Advances the main looper clock by 250 ms and then settles before the checks; both
        // dialogs are then looked up by tag in the detail's support FragmentManager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        AppStart.settle();
        assertTrue(requested("get-parse-content", "600000002"));
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("SearchGoodDialog") != null);
        assertTrue(AppStart.shows("零食大礼包 2号"));
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("openBuyGoodsTip") != null);
    }

    @Test
    public void recommendPicksReasonsShowsTheRecordsAndTheRecommendersAndCancels() {
        logIn("token-1001");
        Activity detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.menu_recommond);
        // Opening the recommend menu asks add-users-recommend for goods id=1 and shows the tags
        // dialog, where 颜值高 is chosen.
        assertTrue(requested("add-users-recommend", "id=1"));
        AppStart.click("颜值高");
        DialogFragment tags = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("GoodsRecommondChoiceTagDialog");
        ((EditText) tags.getDialog().findViewById(com.lordatix.plat_details_lib.R.id.ed_comments)).setText("面料很舒服");
        AppStart.click("确定");
        assertTrue(requested("submit-recommend", "tags=颜值高"));
        // the records: the user's own recommendation with its reason
        assertTrue(requested("goods-recommend-list", "goodsid=600000001"));
        assertTrue(AppStart.shows("颜值高"));
        assertTrue(AppStart.shows("取消推荐"));
        assertTrue(AppStart.shows("已推荐"));

        // the goods opened again counts its recommender; the list shows who and what they said
        Activity again = Robolectric.buildActivity(GoodsDetailsActivity.class, GoodsDetailsActivity.createIntent(app, "1")).setup().get();
        AppStart.settle();
        assertTrue(AppStart.shows("1位淘客推荐了该商品 >"));
        tap(again, com.lordatix.plat_details_lib.R.id.layout_selector);
        assertTrue(requested("goods-selector-comments", "goodsid=600000001"));
        assertTrue(AppStart.shows("共有 1 位淘客推荐了该商品，以下为选品官点评"));
        assertTrue(AppStart.shows("小鹿推客"));
        assertTrue(AppStart.shows("面料很舒服"));

        AppStart.click("取消推荐");
        // Cancelling sends cancel-users-recommend with id=1001 and returns the label to 推荐.
        assertTrue(requested("cancel-users-recommend", "id=1001"));
        assertEquals("已取消，期待下次推荐", ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.shows("推荐"));
    }

    @Test
    public void backClosesTheRecommendTagsDialog() {
        logIn("token-1001");
        Activity detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.menu_recommond);
        assertTrue(AppStart.shows("颜值高"));
        DialogFragment tags = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("GoodsRecommondChoiceTagDialog");
        // Only an ACTION_UP back key is sent to the dialog, and after settling 颜值高 must be gone
        // from the screen.
        tags.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.settle();
        assertFalse(AppStart.shows("颜值高"));
    }

    /** The detail body's material library page (the kind last tapped). */
    private static RecyclerView materialList(Activity detail) {
        // Looked up anew on each call (the body fragment in R.id.content, then the page in its
        // layout_material slot), so every assert reads whichever page is there at that moment.
        Fragment body = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentById(com.lordatix.plat_details_lib.R.id.content);
        Fragment page = body.getChildFragmentManager().findFragmentById(com.lordatix.plat_details_lib.R.id.layout_material);
        return page.requireView().findViewById(com.lordatix.plat_details_lib.R.id.recyclerview);
    }

    @Test
    public void materialPicturesOpenTheBrowserThatSavesAndSharesThemWithThePromotionText() {
        logIn("token-1001");
        // A PID and a VALID auth state are set so that the share below can convert through
        // get-privilege.
        UserBean user = UserManager.getInstance().getUserInfo();
        user.setSelectedPid("mm_1001_2001_3001");
        UserManager.getInstance().saveUserInfo(user);
        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID);
        Activity detail = openFirstGoodsFromHome();
        // the library's pictures: a page of 20, then the other 5 through "more"
        tap(detail, com.lordatix.plat_details_lib.R.id.tv_material_pic);
        assertTrue(requested("goods-materials", "type=picture"));
        assertEquals(20, materialList(detail).getAdapter().getItemCount());
        AppStart.click("更多");
        assertTrue(requested("goods-materials", "page=2"));
        assertEquals(25, materialList(detail).getAdapter().getItemCount());

        // Position 1 is the second picture, so the browser's counter reads 2/25.
        materialList(detail).findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.lordatix.plat_details_lib.R.id.img_material).performClick();
        Activity browser = AppStart.next();
        assertTrue(browser instanceof com.lordatix.videoplayerkit.ImageBroser2Activity);
        assertTrue(AppStart.shows("2/25"));
        tap(browser, com.lordatix.plat_details_lib.R.id.img_selelct);
        assertTrue(AppStart.shows("1"));

        // saved to the gallery, then sent to a friend with the promotion text copied
        shadowOf((Application) app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(browser, com.lordatix.plat_details_lib.R.id.layout_download);
        // Settles for up to 50 rounds until the latest toast is 已保存到相册; if it never arrives, the
        // assert after the loop fails.
        for (int wait = 0; wait < 50 && !"已保存到相册".equals(ShadowToast.getTextOfLatestToast()); wait++) {
            AppStart.settle();
        }
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        tap(browser, com.lordatix.plat_details_lib.R.id.rl_share_friend);
        // The expected clipboard text joins the goods title, the price 16.9 and the goods id
        // 600000001.
        String text = "连衣裙 1号 券后16.9元，复制￥600000001￥打开手机淘宝";
        // As with the toast loop, waits up to 50 settle rounds for the clipboard to match.
        for (int wait = 0; wait < 50 && !text.equals(com.lordatix.basekit.utinity.ClipboardUtils.getText(app)); wait++) {
            AppStart.settle();
        }
        assertTrue(requested("get-privilege", ""));
        assertEquals(text, com.lordatix.basekit.utinity.ClipboardUtils.getText(app));
    }

    @Test
    public void smartSendWithoutARobotAsksForTheRobotPage() {
        logIn("token-1001");
        Activity detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.menu_could1);
        // With no robot set up, the tap asks tkl-config, and the next started activity, read from
        // the application's shadow, is BotSetActivity; the detail screen stays open.
        assertTrue(requested("tkl-config", ""));
        assertEquals(BotSetActivity.class.getName(), shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void subCategoryRankListsItsBestSellersAndOpensOne() {
        Activity detail = openFirstGoodsFromHome();
        // The badge shows the goods' place, 第9名, in its sub-category list before layout_to_rank is
        // tapped.
        assertTrue(AppStart.shows("女装热销榜 第9名 >"));
        tap(detail, com.lordatix.plat_details_lib.R.id.layout_to_rank);
        Activity rank = AppStart.next();
        assertTrue(rank instanceof GoodsDetailsRankActivity);
        assertTrue(requested("subdivision-rank", "subdivision_id=1"));
        assertTrue(AppStart.shows("女装 · 热销榜"));
        RecyclerView list = rank.findViewById(com.lordatix.plat_details_lib.R.id.rc_recyclerView);
        // The rank page holds ten goods, and its second row opens another detail screen.
        assertEquals(10, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppStart.next() instanceof GoodsDetailsActivity);
    }

    @Test
    public void collectionGroupsHoldingTheGoodsOpenTheirGroupPage() {
        Activity detail = openFirstGoodsFromHome();
        assertTrue(AppStart.shows("1个采集群收录了该商品 >"));
        tap(detail, com.lordatix.plat_details_lib.R.id.layout_collect_groups);
        assertTrue(requested("goods-collect-groups", "goodsid=600000001"));
        AppStart.click("女装素材群1");
        // The group tap starts CollectGroupActivity, which is read from the application's shadow
        // rather than from AppStart.next().
        Intent opened = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(CollectGroupActivity.class.getName(), opened.getComponent().getClassName());
        // The group travels in the bundle under BundleKeys.KEY_BUNDLE: the goods id as gid, 101 as
        // collection_group_id and the group object under BundleKeys.GROUP.
        Bundle group = opened.getBundleExtra(BundleKeys.KEY_BUNDLE);
        assertEquals("600000001", group.getString("gid"));
        assertEquals("101", group.getString("collection_group_id"));
        assertTrue(group.getParcelable(BundleKeys.GROUP) instanceof FocusListBean.CollectGroup);
    }

    @Test
    public void wrongGoodsReportUploadsItsPictureToTheImageCloudAndSendsTheLink() throws Exception {
        Activity detail = openFirstGoodsFromHome();
        tap(detail, com.lordatix.plat_details_lib.R.id.btn_feed);
        AppStart.click("佣金异常");
        // no description: the code asks for one and sends nothing
        AppStart.click("提交");
        assertEquals("请简要描述商品存在的问题", ShadowToast.getTextOfLatestToast());

        // The report dialog is found by the tag GoodsFeedbackDialog in the child FragmentManager
        // of the detail's first top-level fragment.
        DialogFragment report = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().findFragmentByTag("GoodsFeedbackDialog");
        ((EditText) report.getDialog().findViewById(com.lordatix.uikit.R.id.edt_desc)).setText("佣金比页面低");
        // + starts the picture picker for a result, which the test answers with a PictureBean for
        // a temp file under the picture_result extra.
        AppStart.click("+");
        File picture = File.createTempFile("proof", ".jpg");
        PictureBean chosen = new PictureBean();
        chosen.setUri(Uri.fromFile(picture));
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("picture_result", chosen));
        AppStart.settle();
        assertTrue(AppStart.shows("上传纠错证明有助于我们尽快核实处理，还可上传 3/4张"));

        AppStart.click("提交");
        // Submitting first asks get-pu-img-token for the sampleapp directory. The file's path must
        // then be among the values of UploadManager.stored(), and the feedback request must carry
        // a pics value under the image host's sampleapp path plus leixing=佣金异常.
        assertTrue(requested("get-pu-img-token", "dir_name=sampleapp"));
        assertTrue(UploadManager.stored().containsValue(picture.getPath()));
        assertTrue(requested("goods-feedback", "pics=https://img.example/sampleapp/"));
        assertTrue(requested("goods-feedback", "leixing=佣金异常"));
        assertEquals("感谢反馈，我们会尽快核实处理", ShadowToast.getTextOfLatestToast());
    }
}
