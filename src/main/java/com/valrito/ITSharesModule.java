/*
 * Bridges JavaScript calls to native sharing, third-party sign-in, one-key phone-number login and
 * mini program launch. Most methods move to the UI thread, call the share or verify SDK, and
 * resolve the promise with a map holding "code" (1 for success, 0 for failure) and "msg". The
 * failure paths shown also resolve rather than reject, so JS must check "code". asyncInit
 * configures the SDKs and starts a silent environment check. checkEnvAvailable creates
 * umVerifyHelper, which accelerateLoginPage, cancelLogin and getLoginToken all use. One-key login
 * outcomes reach JS as events sent through loginEventDidChange, not through the promise.
 */
package com.valrito;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lordatix.plat_web_lib.WebPageActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.io.File;
import java.util.Map;
import java.util.Objects;

/**
 * JS reaches this module under the name returned by getName. Between calls it keeps the verify
 * helper, its two listeners and the verify key.
 */
public class ITSharesModule extends ReactContextBaseJavaModule {
    /**
     * This application context outlives activities. shareLink uses it for the link thumbnail and
     * openMiniApp uses it for the mini program API.
     */
    private final Context mContext;
    /**
     * This static field is reassigned by every constructor call, so the most recently built module
     * wins. loginEventDidChange reads it both to find the current activity and to emit events.
     */
    public static ReactContext sReactContext;
    /**
     * Written by setVerifySDKInfo and passed to setAuthSDKInfo. It is read when
     * checkEnvAvailable's UI-thread task runs, not when the method is called.
     */
    private String key;

    /**
     * This is null until the UI task of the first checkEnvAvailable has run. accelerateLoginPage,
     * cancelLogin and getLoginToken dereference it, so that check must come first.
     */
    private UMVerifyHelper umVerifyHelper;
    /**
     * Listener for the environment check. It is replaced on each checkEnvAvailable call and closes
     * over that call's promise.
     */
    private UMTokenResultListener umTokenResultListener;
    /**
     * Listener for the login page. It is rebuilt on every getLoginToken call and turns SDK result
     * codes into login events.
     */
    private UMTokenResultListener authTokenResultListener;

    public ITSharesModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext.getApplicationContext();
        sReactContext = reactContext;
    }

    /**
     * The parameter named camera is passed as the SDK app key, and channel is passed as the
     * channel. The promise resolves with code 1 once the configuration calls return, before the
     * environment check has finished.
     */
    @ReactMethod
    public void asyncInit(String camera, String weixinId, String weixinSecret, String weixinFileProviderId, String qqId, String qqSecret, String qqFileProviderId, String weiboId, String weiboSecret, String weiboCallbackURL, String weiboFileProviderId, String channel, Promise promise) {
        UMConfigure.setLogEnabled(true);
        // Must run before the platform configuration below and before any share or auth call.
        UMConfigure.init(getReactApplicationContext(), camera, channel, UMConfigure.DEVICE_TYPE_PHONE, "");

        // 微信SDK
        PlatformConfig.setFileProvider("com.sybezo.union.fileprovider");
        // Each platform gets its id and secret here. Sina also gets a callback URL; the other
        // parameters are not read in this method.
        PlatformConfig.setWeixin(weixinId, weixinSecret);
        // QQSDK
        PlatformConfig.setQQZone(qqId, qqSecret);
        // 微博SDK
        PlatformConfig.setSinaWeibo(weiboId, weiboSecret, weiboCallbackURL);
        Tencent.setIsPermissionGranted(true);

        // This resolves straight after configuration, so success only means the configuration
        // calls returned without throwing.
        WritableMap map = Arguments.createMap();
        map.putInt("code", 1);
        map.putString("msg", "友盟初始化成功");
        // The follow-up check passes 2 through unchanged and gives checkEnvAvailable a Promise
        // whose methods do nothing. Its outcome is therefore dropped, and the check matters only
        // for its side effects: it creates umVerifyHelper and, on success, prefetches the login
        // page.
        promise.resolve(map);

        // 预先检测一键登录环境，结果不回传
        checkEnvAvailable(2, new Promise() {
            @Override
            public void resolve(Object o) {

            }

            @Override
            public void reject(String s) {

            }

            @Override
            public void reject(String s, String s1) {

            }

            @Override
            public void reject(String s, Throwable throwable) {

            }

            @Override
            public void reject(String s, String s1, Throwable throwable) {

            }

            @Override
            public void reject(String s, WritableMap writableMap) {

            }

            @Override
            public void reject(String s, Throwable throwable, WritableMap writableMap) {

            }

            @Override
            public void reject(String s, String s1, WritableMap writableMap) {

            }

            @Override
            public void reject(String s, String s1, Throwable throwable, WritableMap writableMap) {

            }

            @Override
            public void reject(Throwable throwable) {

            }

            @Override
            public void reject(Throwable throwable, WritableMap writableMap) {

            }
        });
    }

    /**
     * Shares text, one image and a thumbnail to the platform picked by the convertPlatform index.
     * Only index 0 of urlStrings is used, and an empty array shares no image.
     */
    @ReactMethod
    public void share(String text, ReadableArray urlStrings, String thumbUrlString, int platform, Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            UMShareAPI umShareAPI = new UMShareAPI();

            SHARE_MEDIA platform_type = convertPlatform(platform);
            switch (platform) {
                case 2: case 3: {
                    platform_type = SHARE_MEDIA.WEIXIN;
                    break;
                }
                case 5: {
                    platform_type = SHARE_MEDIA.QQ;
                    break;
                }
            }

            // If the app is missing, the promise resolves with code 0 and no share is attempted.
            if (!umShareAPI.isInstall(getCurrentActivity(), platform_type)) {
                callbackFail(promise, 0, "该应用未安装");
                return;
            }

            // The target comes from convertPlatform again, not from platform_type, so circle,
            // favorite and QZONE keep their own targets.
            ShareAction shareAction = new ShareAction(getCurrentActivity()).setPlatform(convertPlatform(platform));
            // Empty text adds no text. The strings are dereferenced directly, so callers pass ""
            // rather than null.
            if (!text.isEmpty()) {
                shareAction.withText(text);
            }
            if (!thumbUrlString.isEmpty()) {
                UMImage media = new UMImage(getReactApplicationContext(), thumbUrlString);
                if (!thumbUrlString.startsWith(("http"))) {
                    File thumbFile = new File(thumbUrlString);
                    if (!thumbFile.exists()) {
                        callbackFail(promise, 0, "缩略图文件不存在: " + thumbUrlString);
                        return;
                    }
                    media = new UMImage(getReactApplicationContext(), thumbFile);
                }
                // The thumbnail is added as its own media item, as well as possibly being attached
                // to the main image below.
                shareAction.withMedia(media);
            }
            if (urlStrings.size() > 0) {
                String urlString = urlStrings.getString(0);
                UMImage image = new UMImage(getReactApplicationContext(), urlString);
                // The same rule applies as for the thumbnail: a non-"http" value must be an
                // existing file, or the promise resolves with code 0.
                if (!urlString.startsWith(("http"))) {
                    File file = new File(urlString);
                    if (!file.exists()) {
                        callbackFail(promise, 0, "图片文件不存在");
                        return;
                    }
                    image = new UMImage(getReactApplicationContext(), file);
                }
                // A non-empty thumbnail is also set as the main image's thumb. For a local path it
                // is rebuilt from the File, so the URL-based thumb set first is replaced.
                if (!thumbUrlString.isEmpty()) {
                    UMImage thumbImage = new UMImage(getReactApplicationContext(), thumbUrlString);
                    image.setThumb(thumbImage);
                    if (!thumbUrlString.startsWith(("http"))) {
                        File thumbFile = new File(thumbUrlString);
                        if (!thumbFile.exists()) {
                            callbackFail(promise, 0, "图片文件不存在");
                            return;
                        }
                        thumbImage = new UMImage(getReactApplicationContext(), thumbFile);
                        image.setThumb(thumbImage);
                    }
                }
                shareAction.withMedia(image);
            }
            // Exactly one of onResult, onError or onCancel resolves the promise. onStart builds a
            // map and discards it without resolving, and onError passes the throwable's message as
            // msg.
            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    WritableMap map = Arguments.createMap();
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    WritableMap map = Arguments.createMap();
                    map.putInt("code", 1);
                    map.putString("msg", "分享成功");
                    promise.resolve(map);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    WritableMap map = Arguments.createMap();
                    map.putInt("code", 0);
                    map.putString("msg", throwable.getMessage());
                    promise.resolve(map);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    WritableMap map = Arguments.createMap();
                    map.putInt("code", 0);
                    map.putString("msg", "分享已取消");
                    promise.resolve(map);
                }
            }).share();
        });
    }

    /**
     * Shares a web link card with a title, description and thumbnail. It uses the same
     * install-check mapping as share.
     */
    @ReactMethod
    public void shareLink(String url, String title, String content, String thumbUrlString, int platform, Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            UMShareAPI umShareAPI = new UMShareAPI();
            SHARE_MEDIA platform_type = convertPlatform(platform);
            switch (platform) {
                case 2: case 3: {
                    platform_type = SHARE_MEDIA.WEIXIN;
                    break;
                }
                case 5: {
                    platform_type = SHARE_MEDIA.QQ;
                    break;
                }
            }

            if (!umShareAPI.isInstall(getCurrentActivity(), platform_type)) {
                callbackFail(promise, 0, "该应用未安装");
                return;
            }

            ShareAction shareAction = new ShareAction(getCurrentActivity()).setPlatform(convertPlatform(platform));
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            // The thumbnail string goes straight to UMImage with mContext. Unlike share, there is
            // no split between "http" URLs and local files, and no existence check.
            web.setThumb(new UMImage(mContext, thumbUrlString));
            web.setDescription(content);
            shareAction.withMedia(web);

            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    WritableMap map = Arguments.createMap();
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    WritableMap map = Arguments.createMap();
                    map.putInt("code", 1);
                    map.putString("msg", "分享成功");
                    promise.resolve(map);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    WritableMap map = Arguments.createMap();
                    map.putInt("code", 0);
                    map.putString("msg", throwable.getMessage());
                    promise.resolve(map);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    WritableMap map = Arguments.createMap();
                    map.putInt("code", 0);
                    map.putString("msg", "分享已取消");
                    promise.resolve(map);
                }
            }).share();
        });
    }

    /**
     * Signs the user in on the chosen platform and returns that platform's user info in "data".
     */
    @ReactMethod
    public void auth(int platform, Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            // Clears any stored authorization for this platform, passing a null listener. Together
            // with isNeedAuthOnGetUserInfo(true), this sends getPlatformInfo through an
            // authorization step instead of a stored grant.
            UMShareAPI.get(getCurrentActivity()).deleteOauth(getCurrentActivity(), convertPlatform(platform), null);
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(getCurrentActivity()).setShareConfig(config);
            UMShareAPI.get(getCurrentActivity()).getPlatformInfo(getCurrentActivity(), convertPlatform(platform), new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // Each entry of the SDK's map is copied as a string into "data". The int
                    // argument is ignored.
                    WritableMap response = Arguments.createMap();

                    response.putInt("code", 1);
                    response.putString("msg", "授权成功");

                    WritableMap writableMap = Arguments.createMap();
                    for (String item : map.keySet()) {
                        writableMap.putString(item, map.get(item));
                    }
                    response.putMap("data", writableMap);

                    promise.resolve(response);
                }

                // Errors and cancellation both resolve with code 0; only msg tells them apart.
                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    WritableMap response = Arguments.createMap();
                    response.putInt("code", 0);
                    response.putString("msg", throwable.getMessage());
                    promise.resolve(response);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    WritableMap response = Arguments.createMap();
                    response.putInt("code", 0);
                    response.putString("msg", "授权已取消");
                    promise.resolve(response);
                }
            });
        });
    }

    /**
     * Maps the JS platform index to a share target: 0 is SINA, 1 WEIXIN, 2 WEIXIN_CIRCLE, 3
     * WEIXIN_FAVORITE, 4 QQ and 5 QZONE. Any other value, such as 6 or -1, falls to GENERIC.
     */
    private SHARE_MEDIA convertPlatform(int platform) {
        switch (platform) {
            case 0:
                return SHARE_MEDIA.SINA;
            case 1: return SHARE_MEDIA.WEIXIN;
            case 2: return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 3: return SHARE_MEDIA.WEIXIN_FAVORITE;
            case 4: return SHARE_MEDIA.QQ;
            case 5: return SHARE_MEDIA.QZONE;
            default: return SHARE_MEDIA.GENERIC;
        }
    }

    /**
     * The argument is passed unchanged to the helper's checkEnvAvailable. Success is reported only
     * when the returned code equals "600024". Any other code resolves with code 0 and the raw JSON
     * as msg, and a parse exception resolves with code 0 and a fixed message.
     */
    @ReactMethod
    public void checkEnvAvailable(int timeout, Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            umTokenResultListener = new UMTokenResultListener() {
                @Override
                public void onTokenSuccess(String tokenRet) {
                    try {
                        UMTokenRet ret = UMTokenRet.fromJson(tokenRet);
                        if ("600024".equals(ret.getCode())) {
                            // Starts the prefetch with a 3 * 1000 = 3000 timeout before resolving.
                            // It does not wait for the prefetch result.
                            accelerateLoginPage(3 * 1000); // 支持一键登录，预取号
                            callbackSuccess(promise,"支持一键登录",null);
                        } else {
                            callbackFail(promise, 0, tokenRet);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackFail(promise, 0, "不支持一键登录");
                    }
                }

                @Override
                public void onTokenFailed(String errorMsg) {
                    callbackFail(promise, 0, errorMsg);
                }
            };
            // Fetches the helper bound to this call's listener and stores it in the field for
            // later login calls. The key is applied before the check starts.
            umVerifyHelper = UMVerifyHelper.getInstance(getReactApplicationContext(), umTokenResultListener);
            umVerifyHelper.setAuthSDKInfo(key);
            umVerifyHelper.checkEnvAvailable(timeout);
        });
    }

    /**
     * Only checkEnvAvailable calls this, so umVerifyHelper already exists. Success and failure
     * both just release the prefetch listener; neither result is reported to JS.
     */
    public void accelerateLoginPage(int timeout) {
        umVerifyHelper.accelerateLoginPage(timeout, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                umVerifyHelper.releasePreLoginResultListener();
            }
            @Override
            public void onTokenFailed(String vendor, String result) {
                umVerifyHelper.releasePreLoginResultListener();
            }
        });
    }

    /**
     * Closes the login page through the helper from checkEnvAvailable. It runs on the calling
     * thread and emits no event itself.
     */
    @ReactMethod
    public void cancelLogin() {
        this.umVerifyHelper.quitLoginPage();
    }

    /**
     * Opens the one-key login page with custom layouts and UI settings, then requests a token with
     * a 3000 timeout. Outcomes reach JS as login events rather than through the promise.
     */
    @ReactMethod
    public void getLoginToken(Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            authTokenResultListener = new UMTokenResultListener() {
                @Override
                public void onTokenSuccess(String token) {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(token);
                    // 只记录返回码，不记录登录令牌
                    Log.e("onTokenSuccess", String.valueOf(tokenRet.getCode()));

                    // Code "600001" produces no event. "600000" sends code 1 with the token under
                    // data.token, "700000" sends -4, and any other code sends 0.
                    if (!Objects.equals(tokenRet.getCode(), "600001")) {
                        if (Objects.equals(tokenRet.getCode(), "600000")) {
                            WritableMap result = Arguments.createMap();
                            result.putString("token", tokenRet.getToken());

                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putInt("code", 1);
                            writableMap.putString("msg", "一键登录成功");
                            writableMap.putMap("data", result);
                            loginEventDidChange(writableMap);
                        } else if (Objects.equals(tokenRet.getCode(), "700000")) {
                            WritableMap result = Arguments.createMap();

                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putInt("code", -4);
                            writableMap.putString("msg", "已取消登录");
                            loginEventDidChange(writableMap);
                        } else {
                            WritableMap result = Arguments.createMap();

                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putInt("code", 0);
                            writableMap.putString("msg", "一键登录失败");
                            loginEventDidChange(writableMap);
                        }
                    }
                }

                @Override
                public void onTokenFailed(String token) {
                    // The failure path maps "700000" to -4 and every other code to 0. It logs the
                    // whole returned string.
                    UMTokenRet tokenRet = UMTokenRet.fromJson(token);
                    Log.e("onTokenFailed", token);

                    if (Objects.equals(tokenRet.getCode(), "700000")) {
                        WritableMap result = Arguments.createMap();
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putInt("code", -4);
                        writableMap.putString("msg", "已取消登录");
                        loginEventDidChange(writableMap);
                    } else {
                        WritableMap result = Arguments.createMap();
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putInt("code", 0);
                        writableMap.putString("msg", "一键登录失败");
                        loginEventDidChange(writableMap);
                    }
                }
            };
            // Clears the XML and view configs left by an earlier call, so that this call's two
            // layouts are the only ones registered.
            umVerifyHelper.removeAuthRegisterXmlConfig();
            umVerifyHelper.removeAuthRegisterViewConfig();
            //添加页面控件自定义view
            umVerifyHelper.addAuthRegisterXmlConfig(
                    new UMAuthRegisterXmlConfig.Builder()
                            .setLayout(R.layout.user_layout_one_key_login_top, new UMAbstractPnsViewDelegate() {
                                @Override
                                public void onViewCreated(View view) {
                                    // The custom close button sends -4, the same code the token
                                    // listener sends for "700000".
                                    findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            WritableMap result = Arguments.createMap();

                                            WritableMap writableMap = Arguments.createMap();
                                            writableMap.putInt("code", -4);
                                            writableMap.putString("msg", "已取消登录");
                                            loginEventDidChange(writableMap);
                                        }
                                    });
                                }
                            })
                            .build());

            umVerifyHelper.addAuthRegisterXmlConfig(
                    new UMAuthRegisterXmlConfig.Builder()
                            .setLayout(R.layout.user_layout_one_key_login_other, new UMAbstractPnsViewDelegate() {
                                @Override
                                public void onViewCreated(View view) {
                                    // Three links in the bottom layout send codes -1 (code login),
                                    // -2 (password login) and -3 (help). loginEventDidChange opens
                                    // a page for -3 instead of emitting it.
                                    findViewById(R.id.user_img_login_by_code).setOnClickListener(v -> {
                                        WritableMap result = Arguments.createMap();

                                        WritableMap writableMap = Arguments.createMap();
                                        writableMap.putInt("code", -1);
                                        writableMap.putString("msg", "切换到验证码登录");
                                        loginEventDidChange(writableMap);
                                    });

                                    findViewById(R.id.user_img_login_by_pass).setOnClickListener(v -> {
                                        WritableMap result = Arguments.createMap();

                                        WritableMap writableMap = Arguments.createMap();
                                        writableMap.putInt("code", -2);
                                        writableMap.putString("msg", "切换到密码登录");
                                        loginEventDidChange(writableMap);
                                    });

                                    findViewById(R.id.user_tv_login_qs).setOnClickListener(v -> {
                                        WritableMap result = Arguments.createMap();

                                        WritableMap writableMap = Arguments.createMap();
                                        writableMap.putInt("code", -3);
                                        writableMap.putString("msg", "遇到问题");
                                        loginEventDidChange(writableMap);
                                    });
                                }
                            })
                            .build());

            // On exactly API 26 (VERSION_CODES.O) the page uses SCREEN_ORIENTATION_BEHIND; every
            // other version gets sensor portrait.
            int isPortrait = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            // The vertical offsets stack top to bottom: logo at 70, slogan at 145, number field at
            // 220, login button at 270 and privacy text at 327. Changing one may require shifting
            // the ones below it.
            UMAuthUIConfig uiConfig = new UMAuthUIConfig.Builder()
                    .setPageBackgroundPath("user_um_verify_page_bc_color")
                    .setLogBtnToastHidden(false)
                    .setStatusBarColor(Color.WHITE)
                    .setStatusBarUIFlag(0)
                    .setLightColor(true)
                    .setNavHidden(true)
                    .setWebNavTextColor(Color.parseColor("#17233D"))
                    .setWebNavTextSizeDp(16)
                    .setWebNavReturnImgPath("view_icon_norm_back_black")
                    .setWebNavColor(Color.parseColor("#ffffff"))
                    .setLogoImgPath("icon_app_round")
                    .setLogoHeight(64)
                    .setLogoWidth(64)
                    .setLogoOffsetY(70)
                    .setSloganText("做推广，用示例应用")
                    .setSloganTextSize(14)
                    .setSloganOffsetY(145)
                    .setSloganTextColor(Color.parseColor("#808695"))
                    .setNumFieldOffsetY(220)
                    .setLogBtnHeight(40)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnBackgroundPath("user_um_verify_login_btn_selector")
                    .setLogBtnOffsetY(270)
                    .setSwitchAccHidden(true)
                    .setPrivacyOffsetY(327)
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setAppPrivacyOne("《用户协议》", "http://www.app.example/info/?id=41&wap=1")
                    .setAppPrivacyTwo("《隐私条款》", "http://www.app.example/info/?id=210&wap=1")
                    .setAppPrivacyColor(Color.parseColor("#808695"), Color.parseColor("#1962DB"))
                    .setCheckBoxHeight(16)
                    .setCheckBoxWidth(16)
                    .setPrivacyTextSizeDp(13)
                    .setProtocolLayoutGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                    .setCheckedImgPath("view_search_checkbox_selector")
                    .setPrivacyBefore("登录即表示同意")
                    .setBottomNavColor(Color.parseColor("#FFFFFF"))
                    .setScreenOrientation(isPortrait)
                    .setAuthPageActIn("user_in_activity", "user_out_activity")
                    .setAuthPageActOut("user_in_activity", "user_out_activity")
                    .create();
            // The UI config and listener must be in place before getLoginToken opens the page, or
            // the page would use whatever was set before.
            umVerifyHelper.setAuthUIConfig(uiConfig);
            umVerifyHelper.setAuthListener(authTokenResultListener);
            umVerifyHelper.getLoginToken(getReactApplicationContext(), 3 * 1000);
        });
    }

    /**
     * Opens a released mini program at an optional path. Unlike the other methods, this runs on
     * the calling thread, not the UI thread.
     */
    @ReactMethod
    public void openMiniApp(String userName, String path, Promise promise) {
        UMShareAPI umShareAPI = new UMShareAPI();
        // The install check uses WEIXIN because the request below goes through that app's API.
        if (!umShareAPI.isInstall(getCurrentActivity(), SHARE_MEDIA.WEIXIN)) {
            callbackFail(promise, 0, "该应用未安装");
            return;
        }
        // 微信AppId
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // A true send result resolves with code 1 and false resolves with code 0. Only the send is
        // reported, not whether the mini program opened.
        api.sendReq(req, new SendReqCallback() {
            @Override
            public void onSendFinish(boolean b) {
                if (b) {
                    callbackSuccess(promise, "打开成功", null);
                } else {
                    callbackFail(promise, 0, "打开失败，请检测微信是否安装");
                }
            }
        });
    }

    /**
     * Shared success reply. "data" is added only when non-null, so callbacks that pass null get
     * just code and msg.
     */
    public static void callbackSuccess(Promise promise, String msg, WritableMap data) {
        WritableMap map = Arguments.createMap();
        map.putInt("code", 1);
        map.putString("msg", msg);
        if (data != null) {
            map.putMap("data", data);
        }
        promise.resolve(map);
    }

    /**
     * Resolves rather than rejects. The map's "code" is written as 0, and every caller in this
     * class passes 0.
     */
    public static void callbackFail(Promise promise, int code, String msg) {
        WritableMap map = Arguments.createMap();
        map.putInt("code", 0);
        map.putString("msg", msg);
        promise.resolve(map);
    }

    /**
     * Code -3 opens the help page in the app's web page instead of emitting an event, and it
     * needs a current activity. Every other code is emitted to JS.
     */
    private void loginEventDidChange(WritableMap map) {
        if (map.getInt("code") == -3) {
            // Builds the help page intent from the static context's current activity and passes
            // the page title and address as extras.
            Intent intent = new Intent(sReactContext.getCurrentActivity(), WebPageActivity.class);
            intent.putExtra("x5_jump_title", "遇到问题");
            intent.putExtra("x5_jump_url", "http://www.app.example/info/?id=107&wap=1");
            sReactContext.getCurrentActivity().startActivity(intent);
        } else {
            if (sReactContext != null) {
                // JS receives this through the device event emitter under
                // "ITShares_loginEventDidChange". When sReactContext is null, the event is skipped
                // silently.
                sReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("ITShares_loginEventDidChange", map);
            }
        }
    }

    @Override
    public String getName() {
        // React Native exposes the module to JS under this string, so changing it breaks every JS
        // caller.
        return "ITShares";
    }

    /**
     * This only stores the key used by the next checkEnvAvailable, then resolves the promise.
     */
    @ReactMethod
    public void setVerifySDKInfo(String info, Promise promise) {
        // Call this before asyncInit or checkEnvAvailable so that their environment check passes
        // the key to setAuthSDKInfo.
        this.key = info;
        promise.resolve(null);
    }
}
