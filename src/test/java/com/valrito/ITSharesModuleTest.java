/*
 * Robolectric tests of the React Native share module, calling its methods as the JS side would and
 * reading the answer from an Answer promise. The first test installs only WeChat's package in the
 * shadow package manager, so sharing to platform 1 goes through and is recorded by
 * ShareAction.sent(), while platform 4 is refused as not installed. The second checks that setting
 * the verify key resolves the promise.
 */
package com.valrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.lordatix.plat_home_lib.dialog.PopupPushActivity;
import com.sybezo.union.MainActivity;
import com.sybezo.union.standin.AppStart;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ITSharesModuleTest {

    /** The JS side's promise: what the module answered. */
    static class Answer implements Promise {
        /**
         * The last answer: the resolved value, or a string starting with rejected, so one field
         * shows either outcome.
         */
        Object value;

        @Override public void resolve(Object value) { this.value = value; }
        @Override public void reject(String code, String message) { value = "rejected " + message; }
        @Override public void reject(String code, Throwable throwable) { value = "rejected " + throwable; }
        @Override public void reject(String code, String message, Throwable throwable) { value = "rejected " + message; }
        @Override public void reject(Throwable throwable) { value = "rejected " + throwable; }
        @Override public void reject(Throwable throwable, WritableMap userInfo) { value = "rejected " + throwable; }
        @Override public void reject(String code, WritableMap userInfo) { value = "rejected " + code; }
        @Override public void reject(String code, Throwable throwable, WritableMap userInfo) { value = "rejected " + throwable; }
        @Override public void reject(String code, String message, WritableMap userInfo) { value = "rejected " + message; }
        @Override public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { value = "rejected " + message; }
        @Override public void reject(String message) { value = "rejected " + message; }
    }

    @Test
    public void aLinkCardSharedToWeChatIsSentAndAnAppNotInstalledIsRefused() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only com.tencent.mm is installed; platform 4's app is not among the installed packages.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // the push-click screen opens the React Native shell, whose JS calls the module
        Robolectric.buildActivity(PopupPushActivity.class, new Intent()).setup();
        assertTrue(AppStart.next() instanceof MainActivity);
        // The module is built on a fresh ReactApplicationContext around the test application,
        // after the shell has been opened.
        ITSharesModule module = new ITSharesModule(new ReactApplicationContext(app));

        Answer weChat = new Answer();
        module.shareLink("https://app.example/goods/3", "保湿面霜", "券后30.9元", "https://app.example/pic/3.png", 1, weChat);
        AppStart.settle();
        // The resolved map prints as code 1 with the success message.
        assertEquals("{code=1, msg=分享成功}", weChat.value.toString());
        List<String> sent = ShareAction.sent();
        // Each sent share is recorded as platform, text and media; a link card sends no text, only
        // a UMWeb with the address and title.
        assertEquals("WEIXIN null UMWeb(https://app.example/goods/3, 保湿面霜)", sent.get(sent.size() - 1));

        // a text with a web thumbnail goes with the thumbnail
        Answer text = new Answer();
        // An empty image array leaves the thumbnail as the only picture, which then goes out as a
        // UMImage beside the text.
        module.share("券后30.9元", new ReadableArray() {
            @Override public int size() { return 0; }
            @Override public String getString(int index) { return null; }
        }, "https://app.example/pic/3.png", 1, text);
        AppStart.settle();
        assertEquals("WEIXIN 券后30.9元 UMImage(https://app.example/pic/3.png)", sent.get(sent.size() - 1));

        Answer qq = new Answer();
        module.shareLink("https://app.example/goods/3", "保湿面霜", "券后30.9元", "https://app.example/pic/3.png", 4, qq);
        AppStart.settle();
        // Platform 4's app is not installed, so the promise resolves with code 0 and 该应用未安装 rather
        // than being rejected.
        assertEquals("{code=0, msg=该应用未安装}", qq.value.toString());
    }

    @Test
    public void settingTheVerifyKeyAnswersTheJsSide() {
        Answer verify = new Answer();
        // Preset so that null can only come from a resolve with null; a rejection would leave a
        // rejected string, and no answer would leave the preset.
        verify.value = "unanswered";
        new ITSharesModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).setVerifySDKInfo("key-1", verify);
        assertNull(verify.value);
    }
}
