// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served by Maven Central: no push service runs here.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    /** The push channel's device id; empty while no device is registered. */
    String getDeviceId();
}
