// Stand-in for the UMeng one-tap verify SDK (com.umeng.umverify), not served by Maven Central: on a complete token request (SDK info, auth page config, a SIM number) it shows its auth page, which answers as the SDK does (a token, the switch to another login, back); otherwise it reports failure as the SDK does.
package com.umeng.umverify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.TextUtils;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One-tap login asks the carrier to confirm the SIM's number. Here the number is the device's
 * line-1 number: with it, the SDK info and an auth page config, getLoginToken shows the auth page
 * (600001): its login button hands a token (600000, "umverify-" and the number), its switch button
 * reports 700001, going back 700000. Without a number (no carrier network), environment checks,
 * pre-login and token requests report 600008; without SDK info, 600017 (key cannot be parsed).
 */
public class UMVerifyHelper {
    private static final String TAG = "UMVerify";
    private static final String FAILED = "{\"code\":\"600008\",\"msg\":\"one-tap login is not available\"}";
    private static UMVerifyHelper sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener tokenResultListener;
    private UMPreLoginResultListener preLoginResultListener;
    private final List<UMAuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private UMAuthUIConfig uiConfig;
    private String authSDKInfo;
    private Dialog authPage;

    private UMVerifyHelper() {
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new UMVerifyHelper();
        }
        sInstance.tokenResultListener = listener;
        return sInstance;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.tokenResultListener = listener;
    }

    public void checkEnvAvailable(int type) {
        Log.i(TAG, "checkEnvAvailable type=" + type);
        reportFailure();
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        Log.i(TAG, "accelerateLoginPage timeout=" + timeout);
        this.preLoginResultListener = listener;
        handler.post(() -> {
            if (preLoginResultListener != null) {
                preLoginResultListener.onTokenFailed("", FAILED);
            }
        });
    }

    public void releasePreLoginResultListener() {
        preLoginResultListener = null;
    }

    public void getLoginToken(Context context, int timeout) {
        Log.i(TAG, "getLoginToken timeout=" + timeout);
        final UMTokenResultListener listener = tokenResultListener;
        String number = simNumber(context);
        if (listener == null) return;
        if (TextUtils.isEmpty(authSDKInfo)) {
            handler.post(() -> listener.onTokenFailed("{\"code\":\"600017\",\"msg\":\"AppID or key cannot be parsed\"}"));
        } else if (TextUtils.isEmpty(number) || uiConfig == null) {
            reportFailure();
        } else if (!(context instanceof Activity)) {
            // the SDK's page is an activity of its own; this stand-in shows it over the caller's
            handler.post(() -> listener.onTokenFailed("{\"code\":\"600002\",\"msg\":\"auth page could not be shown\"}"));
        } else {
            handler.post(() -> showAuthPage(context, number, listener));
        }
    }

    /** The auth page: the masked number, the login button and the switch to another login. */
    private void showAuthPage(Context context, String number, UMTokenResultListener listener) {
        quitLoginPage();
        Dialog page = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView masked = new TextView(context);
        masked.setText(number.substring(0, 3) + "****" + number.substring(7));
        Button login = new Button(context);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> listener.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"success\",\"token\":\"umverify-" + number + "\"}"));
        Button other = new Button(context);
        other.setText("切换到其他方式");
        other.setOnClickListener(v -> listener.onTokenFailed("{\"code\":\"700001\",\"msg\":\"switch to another login\"}"));
        content.addView(masked);
        content.addView(login);
        content.addView(other);
        page.setContentView(content);
        page.setOnCancelListener(d -> listener.onTokenFailed("{\"code\":\"700000\",\"msg\":\"back\"}"));
        authPage = page;
        page.show();
        listener.onTokenSuccess("{\"code\":\"600001\",\"msg\":\"auth page shown\"}");
    }

    private static String simNumber(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephony == null ? null : telephony.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    private void reportFailure() {
        final UMTokenResultListener listener = tokenResultListener;
        if (listener == null) return;
        handler.post(() -> listener.onTokenFailed(FAILED));
    }

    public void quitLoginPage() {
        Log.i(TAG, "quitLoginPage");
        if (authPage != null && authPage.isShowing()) {
            authPage.dismiss();
        }
        authPage = null;
    }

    public void hideLoginLoading() {
        Log.i(TAG, "hideLoginLoading");
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        this.uiConfig = config;
    }
}
