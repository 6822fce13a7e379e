/*
 * Drives the first-order gift hub end to end in Robolectric: its page switch, guide and preview
 * links, token words, share, goods chooser, collection screen and single page. Every test logs in
 * its own user through openGiftHub, which attaches the hub from the router-registered
 * IFirstOrderService to the main screen. The tests then act only through tap. tap searches every
 * window's shown views by text and clicks the nearest ancestor that has a click listener. Results
 * are read from started intents, toasts, ShareAction.sent() and the request log of
 * AppStart.server(), where last picks the newest request for a path.
 */
package com.lordatix.plat_firstorder_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_firstorder_lib.ui.ac.choosegoods.ChooseGoodsActivity;
import com.lordatix.plat_firstorder_lib.ui.ac.firstorderzip.FirstGoodsZipActivity;
import com.lordatix.plat_web_lib.WebPageActivity;
import com.lordatix.routerkit.component.IFirstOrderService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstOrderGiftTest {

    /**
     * Token words in the order the hub shows them: the first appears on opening, the second after
     * one tap on 换口令(1/2).
     */
    private static final String[] WORDS = {
            "【首单礼金】新人下单立减，复制口令打开手机淘宝领取",
            "【新人专享】首单礼金已到账，复制这段口令去手机淘宝下单"};

    @Test
    public void giftHubSwitchesPagesAndOpensTheGuideAndTheOfficialPreview() {
        Fragment hub = openGiftHub("1003");
        // Looked up once and re-read after each tap, so the assertions need the hub to toggle this
        // same view rather than replace it.
        View single = hub.requireView().findViewById(R.id.single_page_layout);

        tap("单品口令");
        assertEquals(View.GONE, single.getVisibility());
        tap("单页");
        assertEquals(View.VISIBLE, single.getVisibility());

        tap("玩法攻略");
        // getNextStartedActivity removes the intent it returns, so the preview check below reads
        // the following intent, not this guide again.
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("http://www.guide.example/info/?id=43&wap=1", guide.getStringExtra("x5_jump_url"));

        // preview (10003): the official page the server names, in the web page
        tap("预览");
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("单页预览", preview.getStringExtra("x5_jump_title"));
        assertEquals(AppStart.server().baseUrl() + "pic/first-cash/official.png", preview.getStringExtra("x5_jump_url"));

        // create (10004) with an empty collection: the server's refusal
        tap("生成单页");
        // User 1003 never adds goods, so the collection count in the refusal is 0.
        assertEquals("请先选择商品加入合集(0)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenWordsSwitchShareAndChosenGoodsGoIntoTheCollection() {
        Fragment hub = openGiftHub("1002");
        tap("单品口令");
        TextView words = hub.requireView().findViewById(R.id.words_text);
        assertEquals(WORDS[0], words.getText().toString());
        tap("换口令(1/2)");
        assertEquals(WORDS[1], words.getText().toString());

        // The share icon has no text for tap to match, so it is clicked directly and then settled
        // by hand, which tap otherwise does.
        hub.requireView().findViewById(R.id.share_img).performClick();
        AppStart.settle();
        tap("微信");
        List<String> sent = ShareAction.sent();
        // Only the newest share record is checked; it holds the channel, the second token word and
        // a trailing null.
        assertEquals("WEIXIN " + WORDS[1] + " null", sent.get(sent.size() - 1));

        tap("选择商品");
        Activity choose = AppStart.next();
        assertTrue(choose instanceof ChooseGoodsActivity);
        assertTrue(AppStart.shows("保湿面霜 3号"));
        tap("加入合集");
        // last returns the newest matching request, here the add for goods 3.
        assertEquals("GET dtk_go_app_api/v1/first-cash-add-group?{gid=3}", last("first-cash-add-group"));
        assertTrue(AppStart.shows("查看合集(1)"));
        assertTrue(AppStart.shows("已加入"));
    }

    @Test
    public void collectionDeletesOneAndMakesOneCodePerRemainingGoods() {
        openGiftHub("1001");
        tap("单品口令");
        tap("选择商品");
        AppStart.next();
        tap("加入合集");
        // The first add turns its button into 已加入, so this second tap reaches the next goods; the
        // collection then holds goods 3 and 6.
        tap("加入合集");
        tap("查看合集(2)");
        FirstGoodsZipActivity zip = (FirstGoodsZipActivity) AppStart.next();
        assertTrue(AppStart.describe(zip).contains("[首单礼金合集, 清空, 保湿面霜 3号, 券后¥30.9, 删除, 婴儿湿巾 6号, 券后¥51.9, 删除, 生成推广文案]"));

        // find is depth-first, so the first 删除 is goods 3's row, which the gid=3 request confirms.
        tap("删除");
        assertEquals("GET dtk_go_app_api/v1/first-cash-del-group?{gid=3}", last("first-cash-del-group"));
        assertTrue(AppStart.describe(zip).contains("[首单礼金合集, 清空, 婴儿湿巾 6号, 券后¥51.9, 删除, 生成推广文案]"));

        tap("生成推广文案");
        DialogFragment dialog = (DialogFragment) zip.getSupportFragmentManager().findFragmentByTag("GoodsZipShareDialogFragment");
        String text = ((TextView) dialog.requireView().findViewById(com.lordatix.uikit.R.id.edit_share)).getText().toString();
        // Only goods 6 remains, so the text holds just its estimate and its code.
        assertEquals("【首单礼金】新人首单立减，数量有限，先到先得！\n【预估51.9元】婴儿湿巾 6号\n口令：￥600000006￥\n", text);

        tap("QQ");
        List<String> sent = ShareAction.sent();
        assertEquals("QQ " + text + " null", sent.get(sent.size() - 1));

        // turned, as a rotation does, with the share dialog open: its channels still share
        ActivityController<FirstGoodsZipActivity> turned = Robolectric.buildActivity(FirstGoodsZipActivity.class).setup();
        AppStart.settle();
        tap("生成推广文案");
        // Recreating with the share dialog open checks that the dialog's copy action still works
        // afterwards and produces the toast.
        turned.recreate();
        AppStart.settle();
        tap("复制文案");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void singlePageOfTheCollectionIsSharedOrSavedAndClearingEmptiesTheCollection() {
        openGiftHub("1004");
        tap("单品口令");
        tap("选择商品");
        Activity choose = AppStart.next();
        tap("加入合集");
        tap("加入合集");

        // the single page (10004) of the two goods: shared to Weibo (10002, 3), saved through the browser (-1)
        AppStart.back();
        tap("单页");
        tap("生成单页");
        // The expected image name is user 1004 followed by the collected gids 3 and 6.
        String page = AppStart.server().baseUrl() + "pic/first-cash/1004-3_6.png";
        tap("微博");
        List<String> sent = ShareAction.sent();
        assertEquals("SINA " + page + " null", sent.get(sent.size() - 1));
        tap("保存图片");
        Intent save = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, save.getAction());
        assertEquals(page, save.getDataString());

        // cleared from the collection (an empty gid): the chooser offers the goods again (10001)
        tap("单品口令");
        tap("选择商品");
        // Reassigned so that the assertions at the end read the newly opened chooser, which sits
        // under the collection screen.
        choose = AppStart.next();
        tap("查看合集(2)");
        FirstGoodsZipActivity zip = (FirstGoodsZipActivity) AppStart.next();
        tap("清空");
        tap("确定");
        // Clearing sends an empty gid instead of one request per goods.
        assertEquals("GET dtk_go_app_api/v1/first-cash-del-group?{gid=}", last("first-cash-del-group"));
        assertTrue(AppStart.describe(zip).contains("您还没有选择商品哦～"));
        assertTrue(!AppStart.describe(zip).contains("保湿面霜"));
        assertTrue(AppStart.describe(choose).contains("查看合集(0)"));
        assertTrue(!AppStart.describe(choose).contains("已加入"));
    }

    /**
     * From the start, logged in as user id (each test its own user: the server keeps each user's
     * collection), user 1001 with its PID: the service's gift hub on the main screen.
     */
    private static Fragment openGiftHub(String id) {
        UserBean user = new UserBean();
        user.setToken("token-" + id);
        user.setUser_id(id);
        user.setSelectedPid("mm_1001_2001_3001");
        UserManager.getInstance().saveUserInfo(user);
        // Records consent before launch, as the other screen tests do.
        SpHelper.put(RuntimeEnvironment.getApplication(), DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        FragmentActivity main = (FragmentActivity) AppStart.next();
        IFirstOrderService service = (IFirstOrderService) RouterRegister.getInstance().getService(IFirstOrderService.class.getSimpleName());
        Fragment hub = service.getFirstOrderFragment();
        // commitNow attaches the hub synchronously, so callers can use requireView right after
        // return.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();
        AppStart.settle();
        return hub;
    }

    /**
     * Taps the shown view with text (or the row or button holding it), half a second after the
     * last tap: the pages drop taps within half a second.
     */
    @SuppressWarnings("unchecked")
    private static void tap(String text) {
        try {
            // 510 ms stays 10 ms past the half-second window in which repeated taps are dropped.
            Thread.sleep(510);
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getDeclaredMethod("getInstance").invoke(null);
            // mViews holds the root view of every window, including dialogs; it is copied so
            // reversing it leaves the framework's list untouched.
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new java.util.ArrayList<>((List<View>) views.get(instance));
            // Newest window first, so text on a dialog or a newer screen wins over the same text
            // underneath.
            java.util.Collections.reverse(roots);
            for (View root : roots) {
                View view = find(root, text);
                // Climbs from the matched text to the nearest clickable ancestor; when there is
                // none, the loop ends with null and the next root is searched.
                while (view != null && !view.hasOnClickListeners()) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view != null) {
                    view.performClick();
                    AppStart.settle();
                    return;
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            // Reflection and sleep failures become unchecked, so the test fails with their cause.
            throw new IllegalStateException(e);
        }
        // Reached only when no root holds a shown view with this exact text.
        throw new AssertionError("no shown view with text " + text);
    }

    private static View find(View view, String text) {
        // Hidden views prune their whole subtree, so text on pages that are not shown is never
        // matched.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares against any CharSequence, including styled text, but requires the
        // whole text to match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String last(String path) {
        String found = null;
        // Keeps overwriting, so the newest match wins; the result is null when no request contains
        // the path.
        for (String request : AppStart.server().requests()) {
            if (request.contains(path)) {
                found = request;
            }
        }
        return found;
    }
}
