package com.lordatix.plat_details_lib.activity;

import static com.lordatix.plat_details_lib.activity.GoodsDetailsActivityTest.logIn;
import static com.lordatix.plat_details_lib.activity.GoodsDetailsActivityTest.openFirstGoodsFromHome;
import static com.lordatix.plat_details_lib.activity.GoodsDetailsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.fragment.TljCreateFragment;
import com.lordatix.plat_details_lib.fragment.WeChatQQGroupFragment;
import com.lordatix.plat_details_lib.fragment.WechatCardFragment;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsPlaningActivityTest {

    @Before
    public void consentGiven() {
        SpHelper.put(RuntimeEnvironment.getApplication(), DialogUserPermissionFragment.PREF_FILE,
                DialogUserPermissionFragment.PREF_KEY_NAME, 1);
    }

    /** Logs user 1001 in, opens the first goods of the home feed and taps promote. */
    static Activity promote() {
        logIn("token-1001");
        Activity detail = openFirstGoodsFromHome();
        tap(detail, R.id.tv_guess_save_money);
        Activity sheet = AppStart.next();
        assertTrue(sheet instanceof GoodsPlaningActivity);
        return sheet;
    }

    @Test
    public void promoteOpensTheSheetWithItsTabs() {
        // the detail converts the goods with the user's PID, then opens the sheet
        promote();
        for (String tab : new String[]{"微信/QQ群", "朋友圈/微博", "微信卡片", "淘礼金", "营销图"}) {
            assertTrue(tab, AppStart.shows(tab));
        }
        // the Moments tab's pass-phrase is the converted one
        assertTrue(AppStart.shows("￥600000001￥"));
    }

    @Test
    public void groupTextIsCopiedAndSharedWithTheUsersCode() {
        Activity sheet = promote();
        // the user's group template with the goods and the user's pass-phrase
        AppStart.click("复制文案");
        String copied = ClipboardUtils.getText(sheet);
        assertTrue(copied, copied.contains("连衣裙 1号") && copied.contains("复制￥600000001￥"));
        // sharing to WeChat saves the selected pictures, then hands the first to the share app
        shadowOf(sheet.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStart.click("分享到微信");
        AppStart.settle();
        assertTrue(AppStart.shows("保存图片到本地相册（3/3）"));
        AppStart.click("去微信发图文");
        List<String> sent = ShareAction.sent();
        assertTrue(sent.get(sent.size() - 1).startsWith("WEIXIN null UMImage("));
    }

    /** The view of the sheet's tab page of type page. */
    static View page(Activity sheet, Class<? extends Fragment> page) {
        for (Fragment f : ((FragmentActivity) sheet).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The view within root showing exactly text, or null. */
    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    /** Taps the view with text within root (or the nearest parent that takes clicks). */
    static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\"");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.settle();
    }

    @Test
    public void weChatCardSharesTheGoodsLinkCard() {
        Activity sheet = promote();
        AppStart.click("微信卡片");
        // the card's title from the user's card template, its link the goods' promotion page
        tapText(page(sheet, WechatCardFragment.class), "微信");
        List<String> sent = ShareAction.sent();
        assertEquals("WEIXIN null UMWeb(https://kz.example/g/1, 连衣裙 1号)", sent.get(sent.size() - 1));
    }

    @Test
    public void savedGroupTemplateReachesTheGroupText() {
        Activity sheet = promote();
        tapText(page(sheet, WeChatQQGroupFragment.class), "修改模板");
        Activity editor = AppStart.next();
        assertTrue(editor instanceof ModifyTempleteActivity);
        ((TextView) editor.findViewById(R.id.tpl_wx_qq)).setText("今日推荐 {标题}，领券后{券后价}元，复制{淘口令}");
        editor.findViewById(R.id.btn_save).performClick();
        AppStart.settle();
        AppStart.back();
        // the open sheet reloads its group text, and a sheet opened later shows it too
        String text = "今日推荐 连衣裙 1号，领券后16.9元，复制￥600000001￥";
        assertNotNull(find(page(sheet, WeChatQQGroupFragment.class), text));
        assertNotNull(find(page(promote(), WeChatQQGroupFragment.class), text));
    }

    @Test
    public void giftMoneyFormChecksItsFieldsThenTheServerCreatesTheGift() {
        Activity sheet = promote();
        AppStart.click("淘礼金");
        View form = page(sheet, TljCreateFragment.class);
        // the form's own check: a name of fewer than five characters is not sent
        ((TextView) form.findViewById(R.id.edit_tlj_title)).setText("礼金");
        form.findViewById(R.id.tv_submit).performClick();
        AppStart.settle();
        assertEquals("淘礼金名称不能少于5位", ShadowToast.getTextOfLatestToast());
        // the server's check: a face value above the goods' price
        ((TextView) form.findViewById(R.id.edit_tlj_title)).setText("连衣裙限时礼金");
        ((TextView) form.findViewById(R.id.edit_tlj_jin_e)).setText("20");
        form.findViewById(R.id.tv_submit).performClick();
        AppStart.settle();
        assertEquals("淘礼金面额须大于0且不高于商品价格", ShadowToast.getTextOfLatestToast());
        // good fields: the gift is created with the default key and its share page opens
        ((TextView) form.findViewById(R.id.edit_tlj_jin_e)).setText("2");
        form.findViewById(R.id.tv_submit).performClick();
        AppStart.settle();
        assertEquals("淘礼金创建成功", ShadowToast.getTextOfLatestToast());
        List<String> requests = AppStart.server().requests();
        assertTrue(requests.stream().anyMatch(q -> q.contains("create-tlj") && q.contains("app_key=24680001") && q.contains("per_face=2")));
        assertTrue(AppStart.next() instanceof ShareTljActivity);
    }

    @Test
    public void appKeysAreListedSelectedAndDeleted() {
        // user 1002 (its authorization expired) still reaches the sheet, then the gift form's key settings
        logIn("token-1002");
        Activity detail = openFirstGoodsFromHome();
        tap(detail, R.id.tv_guess_save_money);
        Activity sheet = AppStart.next();
        AppStart.click("淘礼金");
        page(sheet, TljCreateFragment.class).findViewById(R.id.layout_app_key).performClick();
        Activity settings = AppStart.next();
        assertTrue(settings instanceof DetailsTljSetActivity);
        RecyclerView keys = settings.findViewById(R.id.recycerView);
        assertEquals(2, keys.getAdapter().getItemCount());
        // the second key becomes the default one
        keys.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppStart.settle();
        View second = keys.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_default).getVisibility());
        // the first is deleted after the confirmation
        keys.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        AppStart.settle();
        AppStart.click("确认");
        assertEquals(1, keys.getAdapter().getItemCount());
        assertNotNull(find(keys, "Appkey：24680004"));
    }
}
