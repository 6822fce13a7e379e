// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served by Maven Central: no push service runs here; the push service is a host that delivers its broadcasts to this receiver.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alibaba.sdk.android.push.notification.NotificationConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the push service's broadcasts and hands them on as the SDK does: a notification that
 * arrives (RECEIVE with "title", "summary" and extra string values) goes to showNotificationNow,
 * hookNotificationBuild and onNotification; a message (RECEIVE without a title) to onMessage; a tapped
 * notification (NOTIFICATION_OPENED, "title", "summary", "extraMap" JSON) to onNotificationOpened, or
 * to onNotificationClickedWithNoAction when "noAction" is set; a removed one (NOTIFICATION_REMOVED,
 * "messageId") to onNotificationRemoved.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        Log.i("MessageReceiver", "onReceive " + action);
        if (action == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        switch (action) {
            case ACTION_RECEIVE:
                if (title == null) {
                    onMessage(context, new CPushMessage(intent.getStringExtra("messageTitle"), intent.getStringExtra("content")));
                    return;
                }
                Map<String, String> extras = new HashMap<>();
                Bundle bundle = intent.getExtras();
                for (String key : bundle.keySet()) {
                    if (!key.equals("title") && !key.equals("summary") && bundle.get(key) instanceof String) {
                        extras.put(key, bundle.getString(key));
                    }
                }
                if (showNotificationNow(context, extras)) {
                    hookNotificationBuild();
                }
                onNotification(context, title, summary, extras);
                break;
            case ACTION_OPENED:
                if (intent.getBooleanExtra("noAction", false)) {
                    onNotificationClickedWithNoAction(context, title, summary, intent.getStringExtra("extraMap"));
                } else {
                    onNotificationOpened(context, title, summary, intent.getStringExtra("extraMap"));
                }
                break;
            case ACTION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            default:
                break;
        }
    }

    public NotificationConfigure hookNotificationBuild() {
        return null;
    }

    public boolean showNotificationNow(Context context, Map<String, String> extras) {
        return true;
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onMessage(Context context, CPushMessage cPushMessage) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }
}
