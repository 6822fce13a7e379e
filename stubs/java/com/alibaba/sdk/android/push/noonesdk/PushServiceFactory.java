// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served by Maven Central: no push service runs here.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = () -> "";

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
