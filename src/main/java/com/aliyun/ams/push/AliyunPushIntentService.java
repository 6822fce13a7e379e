/*
 * Receives callbacks from the Aliyun push SDK by overriding the hook methods of its intent
 * service. Each override only passes its own hook name to AliyunPushLog.e under REC_TAG. None of
 * them uses the title, summary, extras, message or id it is given, and the callbacks share no
 * state.
 */
package com.aliyun.ams.push;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class AliyunPushIntentService extends AliyunMessageIntentService {
    
    /**
     * Every callback below logs under this tag, so one filter catches all of them.
     */
    public static final String REC_TAG = "MPS:receiver111";

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        AliyunPushLog.e(REC_TAG, "onNotification");
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        AliyunPushLog.e(REC_TAG, "onMessage");
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        AliyunPushLog.e(REC_TAG, "onNotificationOpened");
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        AliyunPushLog.e(REC_TAG, "onNotificationClickedWithNoAction");
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        AliyunPushLog.e(REC_TAG, "onNotificationRemoved");
    }

    /**
     * The open type, activity and URL arrive here but are ignored like the other arguments.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        AliyunPushLog.e(REC_TAG, "onNotificationReceivedInApp");
    }
}
