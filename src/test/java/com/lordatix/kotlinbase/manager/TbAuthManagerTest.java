/*
 * Robolectric tests of the Taobao-authorization hint on goods detail and main screens. Each case
 * saves a user before launch, so the app starts logged in. The token decides the authorization
 * state: token-1004 has none, and token-1002 has an expired one. The detail hint is shown only
 * when the day's hint record allows it. detailAs clears that record after the main screen has
 * shown its hint, while the third test leaves it, so the detail stays silent.
 */
package com.lordatix.kotlinbase.manager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.AuthHintStore;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_details_lib.activity.GoodsDetailsActivity;
import com.lordatix.plat_user_lib.dialog.NoTbAuthDialog;
import com.lordatix.plat_user_lib.page.auth_manager.AuthManagerActivity;
import com.lordatix.plat_user_lib.page.auth_manager.AuthManagerActivityTest;
import com.lordatix.plat_user_lib.page.auth_manager.tb_auth.TbAuthManagerActivity;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The auth hint (check-auth) a goods detail shows: no Taobao authorization, or an expired one. */
@RunWith(RobolectricTestRunner.class)
public class TbAuthManagerTest {

    /** The goods detail of goods 1, opened by the user of token (with its phone) from the start. */
    private static FragmentActivity detailAs(String token, String phone) throws Exception {
        // The shared path for the first two tests, with consent stored before launch like the
        // other start-up tests.
        Context app = RuntimeEnvironment.getApplication();
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AuthManagerActivityTest.routeOnThisApp();
        UserBean user = new UserBean();
        user.setToken(token);
        user.setPhone(phone);
        // Saved before launch, so start-up reads a logged-in user with this token and phone.
        UserManager.getInstance().saveUserInfo(user);
        AppStart.launch();
        // Consumes the main screen that launch started, so later next() calls see only newer
        // screens.
        AppStart.next();
        // the main screen has shown today's hint; the detail's is another day's
        AuthHintStore.write(app, phone, "");
        FragmentActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, GoodsDetailsActivity.createIntent(app, "1")).setup().get();
        // Lets the detail's auth check and its dialog finish before the caller inspects them.
        AppStart.settle();
        return detail;
    }

    @Test
    public void withoutATaobaoAuthorizationTheDialogOpensTheAuthorizations() throws Exception {
        FragmentActivity detail = detailAs("token-1004", "13800000004");
        // The no-authorization case is shown with NoTbAuthDialog under the tag xxxxxxx, not as a
        // text hint.
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("xxxxxxx") instanceof NoTbAuthDialog);
        // Its button leads to the list of all authorizations, not to the Taobao page alone.
        AppStart.click("立即授权");
        assertTrue(AppStart.next() instanceof AuthManagerActivity);
    }

    @Test
    public void anExpiredTaobaoAuthorizationAsksForItsRenewal() throws Exception {
        detailAs("token-1002", "13800000002");
        // The expired case shows a text hint with its own button, leading straight to the Taobao
        // authorization page.
        assertTrue(AppStart.shows("您的淘宝授权已过期，将影响您的推广佣金，请立即更新"));
        AppStart.click("更新授权");
        assertTrue(AppStart.next() instanceof TbAuthManagerActivity);
    }

    @Test
    public void theMainScreenShowsTheExpiryOnceADay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        UserBean user = new UserBean();
        user.setToken("token-1002");
        user.setPhone("13800000002");
        UserManager.getInstance().saveUserInfo(user);
        AppStart.launch();
        // Here the main screen is kept, because its fragment manager holds the hint.
        FragmentActivity main = (FragmentActivity) AppStart.next();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("NormalHintDialog") != null);
        assertTrue(AppStart.shows("您的淘宝授权已过期，将影响您的推广佣金，请立即更新"));

        // The hint store is left as the main screen wrote it, so this same-day detail must not
        // show the hint again.
        FragmentActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, GoodsDetailsActivity.createIntent(app, "1")).setup().get();
        AppStart.settle();
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("NormalHintDialog"));
    }
}
