/*
 * Adds two app keys for user 1004 from the gift-money settings screen: one typed in by hand and
 * one taken from another user's share code. It then checks that both keys are listed. The path
 * runs from the Mine tab to 我的淘礼金, then the top bar's settings button, then 添加 for each key. save
 * taps the form's save view and settles, and type fills an EditText. Refusals are checked through
 * the latest toast. Successful saves are checked through the server's request log and the form
 * finishing.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.SegmentTabLayout;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_details_lib.activity.DetailsTljSetActivity;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserAddAppKeyTest {

    @Test
    public void keysAddedByHandAndByShareCodeShowInTheGiftMoneyKeyList() {
        UserBean user = new UserBean();
        user.setToken("token-1004");
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        AppStart.click("我的淘礼金");
        Activity gifts = AppStart.next();
        // the gift list's 设置, its top bar's right button (the Mine tab below has a 设置 too)
        ViewGroup bar = ((UserMyTljActivity) gifts).topBar;
        // This relies on the right button being the bar's last child.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Activity settings = AppStart.next();
        assertTrue(settings instanceof DetailsTljSetActivity);

        Activity add = openAdd();
        // an empty name is refused on the screen, nothing is sent
        save(add);
        assertEquals("Appkey名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.ed_app_key_name, "我的联盟");
        type(add, R.id.ed_app_key, "13572468");
        type(add, R.id.ed_app_secret, "secret-x");
        // a PID the alliance does not know is refused by the server; the form stays
        type(add, R.id.ed_app_pid, "1_2_3");
        save(add);
        assertEquals("PID格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        type(add, R.id.ed_app_pid, "mm_1004_2001_3001");
        save(add);
        // The key's name is sent as mark, alongside app_key and pid, in a POST to tbk-key-add.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST taobaoapi/tbk-key-add")
                && r.contains("app_key=13572468") && r.contains("mark=我的联盟") && r.contains("pid=mm_1004_2001_3001")));
        assertTrue(add.isFinishing());

        // user 1001 shares its second key
        add = openAdd();
        SegmentTabLayout tabs = add.findViewById(R.id.tab_layout);
        // Title index 1 is taken as the share-code tab. As in mineTab, the walk climbs through
        // parents to the view that carries the click listener.
        View tab = tabs.getTitleView(1);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // This share code's key, 24680002, is what the settings list is later expected to show.
        type(add, R.id.ed_app_share_code, "GX24680002");
        save(add);
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST taobaoapi/tbk-key-share-add")
                && r.contains("share_code=GX24680002")));
        assertTrue(add.isFinishing());

        // back on the settings, both keys are listed
        ((FragmentActivity) settings).getSupportFragmentManager().getFragments().get(0).onResume();
        AppStart.settle();
        assertTrue(AppStart.shows("Appkey：13572468"));
        assertTrue(AppStart.shows("Appkey：24680002"));
    }

    private static Activity openAdd() {
        AppStart.click("添加");
        Activity add = AppStart.next();
        assertTrue(add instanceof UserAddAppKeyActivity);
        return add;
    }

    private static void save(Activity add) {
        // The click goes to the save view by id, and the settle lets any request and toast finish
        // before the caller checks.
        add.findViewById(R.id.tv_save).performClick();
        AppStart.settle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
