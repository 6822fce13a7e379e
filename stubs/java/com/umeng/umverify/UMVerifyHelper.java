// Stand-in for the UMeng one-tap verify SDK (com.umeng.umverify), not served by Maven Central: answers a complete token request (SDK info, auth page config, a SIM number) with the page-shown code and a token naming the number; otherwise reports failure as the SDK does.
package com.umeng.umverify;

import android.content.Context;
import android.telephony.TelephonyManager;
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
 * (600001) and, the user confirming, hands a token (600000, "umverify-" and the number). Without a
 * number (no carrier network), environment checks, pre-login and token requests report 600008;
 * without SDK info, 600017 (key cannot be parsed).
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
        } else {
            handler.post(() -> listener.onTokenSuccess("{\"code\":\"600001\",\"msg\":\"auth page shown\"}"));
            handler.post(() -> listener.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"success\",\"token\":\"umverify-" + number + "\"}"));
        }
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
