// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served by Maven Central: no push service runs here.
package com.alibaba.sdk.android.push.notification;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

public interface NotificationConfigure {
    void configBuilder(Notification.Builder builder, PushData pushData);

    void configBuilder(NotificationCompat.Builder builder, PushData pushData);

    void configNotification(Notification notification, PushData pushData);
}
