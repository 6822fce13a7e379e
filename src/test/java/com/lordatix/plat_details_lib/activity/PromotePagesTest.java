package com.lordatix.plat_details_lib.activity;

import static com.lordatix.plat_details_lib.activity.GoodsPlaningActivityTest.find;
import static com.lordatix.plat_details_lib.activity.GoodsPlaningActivityTest.page;
import static com.lordatix.plat_details_lib.activity.GoodsPlaningActivityTest.promote;
import static com.lordatix.plat_details_lib.activity.GoodsPlaningActivityTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.bean.PlaningSelectedBean;
import com.lordatix.plat_details_lib.fragment.SocialLongPicFragment;
import com.lordatix.plat_details_lib.fragment.TljCreateFragment;
import com.lordatix.plat_details_lib.fragment.WeChatQQGroupFragment;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import constants.BundleKeys;

/** The promote sheet's poster maker and the gift-money pages of the goods route table. */
@RunWith(RobolectricTestRunner.class)
public class PromotePagesTest {

    @Before
    public void consentGiven() {
        SpHelper.put(RuntimeEnvironment.getApplication(), DialogUserPermissionFragment.PREF_FILE,
                DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        firstTab();
    }

    /** The sheet reopens on the tab last chosen in the process: each test, and the next, start from the first. */
    @After
    public void firstTab() {
        PlaningSelectedBean.position = 0;
    }

    @Test
    public void posterOfTheGoodsIsSharedAndSavedToTheGallery() {
        Activity sheet = promote();
        AppStart.click("营销图");
        View maker = page(sheet, SocialLongPicFragment.class);
        // the long image, the single-picture and the three-picture posters, each with the goods' title
        RecyclerView posters = maker.findViewById(R.id.rv_poster);
        assertEquals(4, posters.getAdapter().getItemCount());
        assertNotNull(find(posters, "连衣裙 1号"));
        // the poster in view goes to WeChat as a picture
        tapText(maker, "微信");
        List<String> sent = ShareAction.sent();
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).startsWith("WEIXIN null UMImage("));
        // and, storage allowed, is saved to the gallery's folder
        shadowOf(sheet.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapText(maker, "保存图片");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SampleApp").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
    }

    /** Fills the gift form's name and face value and submits it: the share page of the gift opens. */
    private static Activity create(View form) {
        ((TextView) form.findViewById(R.id.edit_tlj_title)).setText("连衣裙限时礼金");
        ((TextView) form.findViewById(R.id.edit_tlj_jin_e)).setText("2");
        form.findViewById(R.id.tv_submit).performClick();
        AppStart.settle();
        Activity share = AppStart.next();
        assertTrue(share instanceof ShareTljActivity);
        return share;
    }

    @Test
    public void theCreatedGiftIsCopiedAndSharedWithItsPassPhrase() {
        Activity sheet = promote();
        AppStart.click("淘礼金");
        Activity share = create(page(sheet, TljCreateFragment.class));
        // the user's gift template filled in from the gift: the price after it and its pass-phrase
        TextView content = share.findViewById(R.id.edt_content);
        String text = content.getText().toString();
        assertTrue(text, text.contains("连衣裙 1号") && text.contains("14.90元") && text.matches("(?s).*￥TLJc\\d+￥.*") && !text.contains("#"));
        share.findViewById(R.id.tv_copy).performClick();
        assertEquals(text, ClipboardUtils.getText(share));
        // the text as edited goes to WeChat; an emptied one is not sent
        content.setText(text + " 限量");
        share.findViewById(R.id.tv_share_wechat).performClick();
        List<String> sent = ShareAction.sent();
        assertEquals("WEIXIN " + text + " 限量 null", sent.get(sent.size() - 1));
        content.setText(" ");
        share.findViewById(R.id.tv_share_qq).performClick();
        assertEquals("分享内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent.size(), ShareAction.sent().size());
    }

    @Test
    public void theSavedGiftTemplateReachesTheSharePage() {
        Activity sheet = promote();
        tapText(page(sheet, WeChatQQGroupFragment.class), "修改模板");
        Activity editor = AppStart.next();
        ((TextView) editor.findViewById(R.id.ed_tkl)).setText("#商品标题# 限时礼金，到手#到手价#元 #淘口令#");
        editor.findViewById(R.id.btn_save).performClick();
        AppStart.settle();
        AppStart.click("淘礼金");
        String text = ((TextView) create(page(sheet, TljCreateFragment.class)).findViewById(R.id.edt_content)).getText().toString();
        assertTrue(text, text.matches("连衣裙 1号 限时礼金，到手14\\.90元 ￥TLJc\\d+￥"));
    }

    @Test
    public void theGiftPagesOfTheRouteTableCreateAGiftAndSetTheKeys() {
        // the goods' details as the detail page hands them on
        Bundle goods = new Bundle();
        goods.putParcelable(BundleKeys.KEY_GOODS_DETAILS, promote().getIntent().getParcelableExtra(BundleKeys.KEY_GOODS_DETAILS));
        ARouter.getInstance().build("/goods/detail/tlj/create").withBundle(BundleKeys.KEY_BUNDLE, goods).navigation();
        Activity page = AppStart.next();
        assertTrue(page instanceof DetailsTljCreateActivity);
        View form = page.findViewById(R.id.layout_content);
        assertEquals("连衣裙 1号", ((TextView) form.findViewById(R.id.edit_tlj_title)).getText().toString());
        create(form);
        assertTrue(AppStart.server().requests().stream().anyMatch(q -> q.contains("create-tlj") && q.contains("per_face=2")));
        // the newer settings route lists the user's app keys
        ARouter.getInstance().build("/goods/detail/tlj/set").navigation();
        Activity settings = AppStart.next();
        assertTrue(settings instanceof TljSetNewActivity);
        assertEquals(2, ((RecyclerView) settings.findViewById(R.id.recycerView)).getAdapter().getItemCount());
    }
}
