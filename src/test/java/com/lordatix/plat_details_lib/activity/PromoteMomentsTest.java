package com.lordatix.plat_details_lib.activity;

import static com.lordatix.plat_details_lib.activity.GoodsDetailsActivityTest.logIn;
import static com.lordatix.plat_details_lib.activity.GoodsDetailsActivityTest.openFirstGoodsFromHome;
import static com.lordatix.plat_details_lib.activity.GoodsDetailsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.plat_cloud_lib.page.BotSetActivity;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.adapter.FriendsCircleAdapter;
import com.lordatix.plat_details_lib.bean.PlaningSelectedBean;
import com.lordatix.plat_details_lib.fragment.FriendsCircleFragment;
import com.lordatix.plat_details_lib.fragment.SocialLongPicFragment;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.qiniu.android.storage.UploadManager;
import com.sybezo.union.standin.AppStart;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromoteMomentsTest {

    @Before
    public void consentGiven() {
        SpHelper.put(RuntimeEnvironment.getApplication(), DialogUserPermissionFragment.PREF_FILE,
                DialogUserPermissionFragment.PREF_KEY_NAME, 1);
    }

    /** The screens a test opened on the way to the Moments page. */
    private final List<Activity> screens = new ArrayList<>();

    /**
     * The next test starts a new program: the sheet's last tab is kept in a static field, and the
     * clipboard dialog that the copied Moments text brought up holds the app's process-wide window
     * queue until it is closed, as the user does here.
     */
    @After
    public void newProgram() {
        PlaningSelectedBean.position = 0;
        for (Activity screen : screens) {
            Fragment clip = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("SearchGoodDialog");
            if (clip instanceof DialogFragment) {
                ((DialogFragment) clip).dismissAllowingStateLoss();
            }
        }
        AppStart.settle();
    }

    /** The sheet's tab page of type page. */
    private static Fragment page(Activity sheet, Class<? extends Fragment> page) {
        for (Fragment f : ((FragmentActivity) sheet).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Logs user token in, opens the promote sheet of the home feed's first goods, lets the poster
     * tab save its long image (swiped to it) and returns the Moments page.
     */
    private Fragment moments(String token) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn(token);
        Activity detail = openFirstGoodsFromHome();
        tap(detail, R.id.tv_guess_save_money);
        Activity sheet = AppStart.next();
        screens.add(detail);
        screens.add(sheet);
        AppStart.click("营销图");
        RecyclerView posters = page(sheet, SocialLongPicFragment.class).requireView().findViewById(R.id.rv_poster);
        posters.scrollToPosition(1);
        // the long image is written and announced after short timers
        for (int wait = 0; wait < 10; wait++) {
            Thread.sleep(100);
            AppStart.settle();
        }
        AppStart.click("朋友圈/微博");
        return page(sheet, FriendsCircleFragment.class);
    }

    private static List<LocalGoodsResourceBean> pictures(Fragment moments) {
        RecyclerView grid = moments.requireView().findViewById(R.id.recyclerview);
        return ((FriendsCircleAdapter) grid.getAdapter()).getData();
    }

    @Test
    public void momentsSendsPickedPicturesAndTextThroughTheRobotAfterUploadingTheLongImage() throws InterruptedException {
        // user 1003 has a cloud robot
        Fragment moments = moments("token-1003");
        Activity sheet = moments.requireActivity();
        // the goods' pictures with the poster tab's long image third, the first three chosen
        String longImage = pictures(moments).get(2).getUrl();
        assertTrue(longImage, longImage.contains("dtksharelongimg"));

        // the first picture is left out in the picture browser
        RecyclerView grid = moments.requireView().findViewById(R.id.recyclerview);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(sheet).getNextStartedActivityForResult();
        Activity browser = Robolectric.buildActivity(ImageBroserActivity.class, pick.intent).setup().get();
        browser.findViewById(R.id.img_selelct).performClick();
        browser.onBackPressed();
        shadowOf(sheet).receiveResult(pick.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        AppStart.settle();
        assertFalse(pictures(moments).get(0).isSelected());

        ((TextView) moments.requireView().findViewById(R.id.edt_content)).setText("今天的好物：连衣裙 1号");
        AppStart.click("自动发朋友圈");
        // the long image goes to the image cloud through the upload token, then the robot sends
        assertTrue(UploadManager.stored().containsValue(longImage));
        assertTrue(AppStart.shows("一键发朋友圈"));
        AppStart.click("立即发圈");
        List<String> requests = AppStart.server().requests();
        String sent = requests.get(requests.size() - 1);
        assertTrue(sent, sent.contains("send-circle") && sent.contains("content=今天的好物：连衣裙 1号")
                && sent.contains("pics=[\"" + AppStart.server().baseUrl() + "pic/1-1.png\",\"https://img.example/sampleapp/"));
        assertEquals("已提交，机器人将为您发圈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutARobotTheRobotPageOpensAndWeiboGetsTheSavedPictures() throws InterruptedException {
        // user 1001 has no robot
        Fragment moments = moments("token-1001");
        AppStart.click("自动发朋友圈");
        assertEquals("该功能需要发单助手支持", ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.next() instanceof BotSetActivity);
        AppStart.back();

        // the save dialog closed while its pictures still load: nothing more is saved, no failure shown
        moments.requireView().findViewById(R.id.layout_share_weibo).performClick();
        moments.getChildFragmentManager().executePendingTransactions();
        DialogFragment saving = (DialogFragment) moments.getChildFragmentManager().findFragmentByTag("MetrialDownloadDialogFragment");
        TextView progress = saving.requireView().findViewById(R.id.tv_download_tip);
        saving.dismiss();
        moments.getChildFragmentManager().executePendingTransactions();
        AppStart.settle();
        assertEquals("保存图片到本地相册（0/3）", progress.getText().toString());
        assertFalse("图片下载失败。".equals(ShadowToast.getTextOfLatestToast()));

        // shared by hand: the chosen pictures, the long image among them, are saved, then shared
        AppStart.click("转发微博");
        assertTrue(AppStart.shows("保存图片到本地相册（3/3）"));
        AppStart.click("去微博发图文");
        List<String> sent = ShareAction.sent();
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).startsWith("SINA null UMImage("));
        String copied = ClipboardUtils.getText(moments.requireActivity());
        assertTrue(copied, copied.contains("连衣裙 1号"));
    }
}
