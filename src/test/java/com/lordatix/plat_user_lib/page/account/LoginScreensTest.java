/*
 * Walks the login screens end to end: password login, SMS-code login behind a slider check,
 * password recovery and one-key login with a carrier token. The helpers fill views by id, click,
 * call AppStart.settle, and take each newly opened screen from AppStart.next, so they must be
 * called in the order the app opens screens. Results are read from UserManager, the LitePal
 * UserAccount table, toasts and the EventBus codes caught by a subscriber that is registered
 * before each test and unregistered after it.
 */
package com.lordatix.plat_user_lib.page.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.common.database.table.UserAccount;
import com.lordatix.plat_home_lib.index.activity.IndexActivity;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.onekeylogin.UserLoginByUmVerifyActivity;
import com.lordatix.plat_user_lib.page.personal.UserHighCActivity;
import com.lordatix.plat_web_lib.jsbridge.JSBridgeWebChromeClient;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.lordatix.uikit.editext.VerificationCodeView;
import com.sybezo.union.standin.AppStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list of
     * codes.
     */
    private final Events events = new Events();

    /** The login-changed events (30000) the app posts. */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        /**
         * EventBus calls this for each EventBusBean posted while the subscriber is registered.
         * Every code is kept, so tests check that 30000 is among them rather than counting them.
         */
        @Subscribe
        public void on(EventBusBean e) {
            codes.add(e.getCode());
        }
    }

    @Before
    public void consentGiven() {
        // This must run before any test launches the app, so every test starts past the consent
        // dialog.
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        // Without this, the default EventBus would keep the old subscriber and its list into later
        // tests.
        EventBus.getDefault().unregister(events);
    }

    /** Starts the program and returns its main screen. */
    private static Activity mainScreen() {
        AppStart.launch();
        Activity main = AppStart.next();
        // Fails at once if launch reached some other screen first.
        assertTrue(main instanceof IndexActivity);
        return main;
    }

    private static Activity open(Activity from, String path) {
        // ARouter starts the screen for the route path from the given activity, and AppStart.next
        // then returns the screen it started.
        ARouter.getInstance().build(path).navigation(from);
        return AppStart.next();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Settling after every click lets replies and screen changes land before the caller checks
     * anything.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppStart.settle();
    }

    /**
     * Ticks the agreement box before the next-step tap, as a user must. It returns the same screen
     * so callers can ask whether it finished.
     */
    public static Activity loginWith(Activity login, String phone, String password) {
        type(login, R.id.user_login_by_psw_ed_tel_phone, phone);
        type(login, R.id.user_login_by_psw_ed_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.user_login_by_psw_btn_next_step);
        return login;
    }

    /** The slider page hands its ticket to the dialog's JS bridge, as the captcha page does. */
    private static void passSlider(Activity screen) {
        // The slider dialog is found by its fragment tag. A bridge URL with jump_type 200 and
        // jump_value ticket-1 goes straight to the dialog's JSBridge through its WebChromeClient,
        // in the form the page itself would send.
        DialogFragment slider = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("LoginSliderDialog");
        WebView web = slider.requireView().findViewById(com.lordatix.basekit.R.id.x5_web);
        JSBridgeWebChromeClient client = (JSBridgeWebChromeClient) shadowOf(web).getWebChromeClient();
        client.getJsBridge().callJava(web, "JSBridge://bridge:0/intentCommon?{\"jump_type\":200,\"jump_value\":\"ticket-1\"}");
        AppStart.settle();
    }

    /** The SMS-code login screen, its code sent to phone after the slider check. */
    private static Activity codeSentTo(String phone) {
        // toLogin with null opens the SMS-code entry, which is the next started screen.
        NavigationUtils.toLogin(mainScreen(), null);
        Activity byCode = AppStart.next();
        type(byCode, R.id.user_login_by_code_ed_tel_phone, phone);
        ((CheckBox) byCode.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(byCode, R.id.user_login_by_code_btn_next_step);
        passSlider(byCode);
        return byCode;
    }

    /**
     * Setting the whole code at once on the VerificationCodeView is what starts the check.
     * Settling then lets its request finish.
     */
    private static Activity enterCode(String code) {
        Activity verify = AppStart.next();
        assertTrue(verify instanceof UserVerifyMsgCodeActivity);
        ((VerificationCodeView) verify.findViewById(R.id.user_verify_cv_verify_code)).setContent(code);
        AppStart.settle();
        return verify;
    }

    private static Activity setPassword(String password) {
        Activity set = AppStart.next();
        assertTrue(set instanceof UserSetPswActivity);
        type(set, R.id.user_set_psw_ed_pwd, password);
        type(set, R.id.user_set_psw_ed_pwd_repeat, password);
        tap(set, R.id.user_set_psw_btn_next_step);
        return set;
    }

    /** The login entry (SMS code) the app has opened, then its link to the password login. */
    public static Activity passwordLogin() {
        // The entry that toLogin opens is always the SMS-code screen, and the password login is
        // only reached through its link.
        Activity entry = AppStart.next();
        assertTrue(entry instanceof UserLoginByCodeActivity);
        tap(entry, R.id.user_img_login_by_pass);
        Activity login = AppStart.next();
        assertTrue(login instanceof UserLoginByPswActivity);
        return login;
    }

    @Test
    public void passwordLoginFromTheMainScreenStoresTheUser() {
        NavigationUtils.toLogin(mainScreen(), null);
        Activity login = passwordLogin();
        // a digit typed past a full number is dropped
        TextView phone = login.findViewById(R.id.user_login_by_psw_ed_tel_phone);
        phone.setText("138 0000 0001");
        phone.append("9");
        assertEquals("138 0000 0001", phone.getText().toString());

        loginWith(login, "138 0000 0001", "abc12345");

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("token-1001", UserManager.getInstance().getUserInfo().getToken());
        assertEquals("小鹿推客", UserManager.getInstance().getUserInfo().getNickname());
        // Exactly one stored UserAccount row for user 1001 shows the account is saved once, not
        // duplicated.
        assertEquals(1, LitePal.where("userId = ?", "1001").count(UserAccount.class));
        assertTrue(events.codes.contains(30000));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // The /user/login route opens the password screen directly, without passing through the
        // SMS-code entry.
        Activity login = open(mainScreen(), "/user/login");

        loginWith(login, "13800000001", "abc123456");

        // The server's message is shown unchanged, no login is stored, and the screen stays open
        // for another try.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void newPhoneLogsInByCodeAndSetsAFirstPassword() {
        Activity byCode = codeSentTo("13900000123");

        enterCode("3210");
        Activity set = setPassword("first1234");

        assertTrue(UserManager.getInstance().isLogin());
        // The expected nickname ends with the new phone's last four digits: 13900000123 gives
        // 0123.
        assertEquals("用户0123", UserManager.getInstance().getUserInfo().getNickname());
        assertTrue(set.isFinishing());
        // A new phone goes on to UserHighCActivity after setting a password, and the SMS-code
        // screen is closed along the way.
        assertTrue(AppStart.next() instanceof UserHighCActivity);
        assertTrue(byCode.isFinishing());
    }

    @Test
    public void smsCodeIsCheckedAndAKnownPhoneLogsInWithoutSettingAPassword() throws InterruptedException {
        codeSentTo("13800000003");
        // the code screen asks for the keyboard half a second after it opens, on the main thread
        List<Boolean> onMainThread = new ArrayList<>();
        // Each time the keyboard is shown, the handler records whether that happened on the main
        // looper. Exactly one true is expected.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setSoftInputVisibilityHandler(shown -> onMainThread.add(Looper.myLooper() == Looper.getMainLooper()));

        Activity verify = enterCode("0000");
        // The sleep waits in real time past the half-second delay. Settling after it lets the
        // keyboard request run before the list is checked.
        Thread.sleep(600);
        AppStart.settle();
        assertEquals(Collections.singletonList(true), onMainThread);
        // 0000 is refused with the server's message and no login.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());

        ((VerificationCodeView) verify.findViewById(R.id.user_verify_cv_verify_code)).clearCode();
        ((VerificationCodeView) verify.findViewById(R.id.user_verify_cv_verify_code)).setContent("3000");
        AppStart.settle();
        assertEquals("橙子团长", UserManager.getInstance().getUserInfo().getNickname());
        assertTrue(verify.isFinishing());
        // A known phone needs no password screen: after the verify screen finishes, no further
        // screen is started and next returns null.
        assertNull(AppStart.next());
    }

    @Test
    public void recoverySetsANewPasswordThatLogsIn() {
        Activity login = open(mainScreen(), "/user/login");
        // Clicks the view whose text is 忘记密码 on the login screen.
        AppStart.click("忘记密码");
        Activity verifyPhone = AppStart.next();
        assertTrue(verifyPhone instanceof UserVerifyPhoneActivity);
        type(verifyPhone, R.id.user_account_verify_phone_ed_tel_phone, "13800000004");
        tap(verifyPhone, R.id.user_account_verify_phone_btn_next_step);
        passSlider(verifyPhone);

        enterCode("4000");
        setPassword("renewed2024");
        // Advancing the main looper three seconds runs work posted with a delay, after which the
        // password login is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity again = AppStart.next();
        assertTrue(again instanceof UserLoginByPswActivity);

        loginWith(again, "13800000004", "renewed2024");
        assertEquals("老王选品", UserManager.getInstance().getUserInfo().getNickname());
        // Logging in with the new password also closes the login screen the recovery started from.
        assertTrue(login.isFinishing());
    }

    /** Opens the one-key login on a device whose SIM has the given number. */
    private Activity oneKeyLoginWithSim(String number) {
        // Granting READ_PHONE_STATE and setting the line-1 number lets the one-key screen read the
        // SIM number.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
        Activity oneKey = open(mainScreen(), "/user/oneKeyLogin");
        assertTrue(oneKey instanceof UserLoginByUmVerifyActivity);
        return oneKey;
    }

    @Test
    public void oneKeyLoginExchangesTheCarrierToken() {
        Activity oneKey = oneKeyLoginWithSim("13800000002");
        // The number is shown masked: 13800000002 appears as 138****0002.
        assertTrue(AppStart.shows("138****0002"));

        AppStart.click("本机号码一键登录");

        // The token sent for the exchange is umverify- followed by the SIM number.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.contains("one-key-login?{token=umverify-13800000002}")));
        assertEquals("阿木好物", UserManager.getInstance().getUserInfo().getNickname());
        assertTrue(events.codes.contains(30000));
        assertTrue(oneKey.isFinishing());
    }

    @Test
    public void oneKeyLoginSwitchesToTheLoginEntry() {
        oneKeyLoginWithSim("13800000003");

        AppStart.click("切换到其他方式");

        assertTrue(AppStart.next() instanceof UserLoginByCodeActivity);
        // Switching away logs nobody in. It only opens the SMS-code entry.
        assertFalse(UserManager.getInstance().isLogin());
    }
}
