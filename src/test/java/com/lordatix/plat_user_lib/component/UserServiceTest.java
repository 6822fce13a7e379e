/*
 * Drives the app from launch to its main screen as a logged-in user and checks what the Taobao
 * authorization check produces there: the config-list request for conf_type 3, which warning toast
 * appears, if any, and the PID that UserManager keeps. Each test only picks a token. The outcome
 * comes from what the server answers for that token, so the same steps give a valid, an expired or
 * a missing authorization.
 */
package com.lordatix.plat_user_lib.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Taobao authorization check (UserService.checkTbAuth) the main screen runs on each resume. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    /**
     * Both texts are matched whole by ShadowToast.showedToast, so they must equal the app's
     * messages character for character.
     */
    private static final String EXPIRED = "您的淘宝授权已过期";
    private static final String NO_AUTH = "您尚未进行淘宝授权，将影响你的收益";

    @Test
    public void aValidAuthorizationPromptsNothingAndKeepsTheAppPid() {
        mainScreenAs("token-1001");
        assertTrue(AppStart.server().requests().contains("GET dtk-go-xp-bff/v1/app/tb-config-list?{conf_type=3}"));
        assertFalse(ShadowToast.showedToast(EXPIRED));
        assertFalse(ShadowToast.showedToast(NO_AUTH));
        assertEquals("mm_1001_2001_3001", UserManager.getInstance().getPid());
    }

    @Test
    public void anExpiredAuthorizationIsPrompted() {
        mainScreenAs("token-1002");
        assertTrue(ShadowToast.showedToast(EXPIRED));
    }

    @Test
    public void noAuthorizationIsPrompted() {
        mainScreenAs("token-1004");
        assertTrue(ShadowToast.showedToast(NO_AUTH));
        // For token-1004 only the missing-authorization message may show, which keeps this case
        // apart from the expired one.
        assertFalse(ShadowToast.showedToast(EXPIRED));
    }

    /** Logged in with token, from the start (consent given) to the main screen. */
    private static void mainScreenAs(String token) {
        Context app = RuntimeEnvironment.getApplication();
        // Consent is written as 1 under the permission dialog's own file and key before launch, so
        // the start finds it already given.
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        UserBean user = new UserBean();
        user.setToken(token);
        // The user is saved before AppStart.launch so the app starts already logged in with this
        // token.
        UserManager.getInstance().saveUserInfo(user);
        AppStart.launch();
        AppStart.next();
        AppStart.settle();
    }
}
