/*
 * Handles callbacks from the Aliyun push SDK and turns a tapped notification into in-app
 * navigation. When a notification is opened, or clicked with no action, the jump value from its
 * extras JSON is stored in a static pending field, and dispatchPendingJump either routes to it or,
 * if it needs a logged-in user who is missing, opens login and keeps it pending.
 * hookNotificationBuild subscribes the current instance to EventBus so that an event with code
 * 30000 retries or drops the pending jump. The other callbacks only log or do nothing.
 */
package com.lordatix.lib_push;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alibaba.sdk.android.push.notification.NotificationConfigure;
import com.alibaba.sdk.android.push.notification.PushData;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.PushMsgBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.mvp.BaseApplication;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.RouteHelper;
import com.lordatix.basekit.utinity.NavigationUtils;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AliyunPushMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String LOG_TAG = "MPS:receiver";

    /**
     * Static so a pending jump outlives the receiver instance that stored it; null or empty means
     * nothing is pending.
     */
    private static String pendingJumpUrl = "";

    /**
     * The single receiver instance currently subscribed to the event bus.
     */
    private static AliyunPushMessageReceiver registeredReceiver;

    /**
     * Parses the pending JSON into a PushMsgBean. If its parameters need login and no user is
     * logged in, it opens login and leaves the jump pending for a later retry; otherwise it routes
     * to it and clears it so it runs once.
     */
    private void dispatchPendingJump() {
        Log.e(LOG_TAG, "handleMsg: " + pendingJumpUrl);
        if (TextUtils.isEmpty(pendingJumpUrl)) {
            return;
        }
        PushMsgBean bean = JSON.parseObject(pendingJumpUrl, PushMsgBean.class);
        // 需要登录但未登录时先去登录，保留待跳转内容
        if (bean.getParameters().isNeedLogin() && !UserManager.getInstance().isLogin()) {
            NavigationUtils.toLogin(BaseApplication.Companion.getContext(), null);
        }else {
            RouteHelper.getInstance().route(BaseApplication.Companion.getContext(), pendingJumpUrl);
            pendingJumpUrl = null;
        }
    }

    /**
     * hook点,可以获取到NotificationBuilder, 可以修改NotificationBuilder的属性,比如增加图标等.
     */
    @Override
    public NotificationConfigure hookNotificationBuild() {
        // Subscribes only if this instance is not yet registered, first unregistering any earlier
        // instance recorded here, so a single receiver handles bus events and a retry does not
        // route twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            if (registeredReceiver != null) {
                EventBus.getDefault().unregister(registeredReceiver);
            }
            EventBus.getDefault().register(this);
            registeredReceiver = this;
        }
        // The returned configuration only logs; the notification is left as the SDK builds it.
        return new NotificationConfigure() {
            @Override
            public void configBuilder(NotificationCompat.Builder builder, PushData pushData) {
                AppLogger.log(LOG_TAG, "configBuilder");
                // 在此可以拿到builder对象,可以在此修改builder，比如增加图标，修改默认提示音等
            }

            @Override
            public void configNotification(Notification notification, PushData pushData) {
                AppLogger.log(LOG_TAG, "configNotification");
                // 在此可以拿到notification对象,可以在此修改通知的属性
            }

            @Override
            public void configBuilder(Notification.Builder builder, PushData pushData) {
                AppLogger.log(LOG_TAG, "configBuilder");
                // 在此可以拿到builder对象,可以在此修改builder，比如增加图标，修改默认提示音等
            }
        };
    }

    @Override
    public void onNotification(Context context, String title, String content, Map<String, String> extraMap) {
    }

    /**
     * 透传消息回调
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
    }

    /**
     * 从通知栏打开通知的扩展处理
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        AppLogger.log(LOG_TAG, "onNotificationOpened");
        try {
            // A malformed extraMap, or one without a jump key, throws here, so nothing is
            // dispatched and any earlier pending jump stays as it was.
            JSONObject json = new JSONObject(extraMap);
            String url = json.getString("jump");
            pendingJumpUrl = url;
            dispatchPendingJump();
        } catch (JSONException e) {
        }
    }

    /**
     * 通知删除回调
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
    }

    /**
     * 无动作通知点击回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        AppLogger.log(LOG_TAG, "onNotificationClickedWithNoAction");
        try {
            JSONObject json = new JSONObject(extraMap);
            String url = json.getString("jump");
            pendingJumpUrl = url;
            dispatchPendingJump();
        } catch (JSONException e) {
            Log.e("MPS:AgooMessageReceiver", "onNotificationClickedWithNoAction: Error", e);
        }
    }

    /**
     * 应用处于前台时通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    /**
     * 本方法在应用接收到推送的通知后回调
     */
    @Override
    public boolean showNotificationNow(Context context, Map<String, String> extras) {
        // Logs each extra key and value, then leaves the show-now decision to the SDK default.
        Set<? extends Map.Entry<String, String>> entrys = extras.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            AppLogger.log(LOG_TAG, "key " + entry.getKey() + " value " + entry.getValue());
        }

        return super.showNotificationNow(context, extras);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean bean) {
        if (bean == null)
            return;

        // For code 30000, a user who is still logged out has the pending jump discarded, so
        // dispatch returns at once instead of opening login again; a logged-in user has the jump
        // routed.
        switch (bean.getCode()) {
            case 30000:
                if (!UserManager.getInstance().isLogin()) {
                    pendingJumpUrl = null;
                }
                dispatchPendingJump();
                break;
            default:
                break;
        }
    }
}
