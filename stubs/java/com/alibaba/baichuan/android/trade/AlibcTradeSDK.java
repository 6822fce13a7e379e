// Stand-in for the Alibaba Baichuan trade SDK's start (com.alibaba.baichuan), not served by Maven Central: asyncInit answers a complete request (an application given) with onSuccess on the main thread, as the SDK does once it has started; without one it reports onFailure.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (application == null) {
                callback.onFailure(-1, "application is null");
            } else {
                callback.onSuccess();
            }
        });
    }
}
