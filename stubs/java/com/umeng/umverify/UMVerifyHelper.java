// Stand-in for the UMeng one-tap verify SDK (com.umeng.umverify), not served by Maven Central: records what it is asked and reports failures, never a token.
package com.umeng.umverify;

import android.content.Context;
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
 * One-tap login needs a carrier network, which is not there: environment checks, pre-login and
 * token requests all report failure (code 600008, no mobile network) to the listener.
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
        reportFailure();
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
