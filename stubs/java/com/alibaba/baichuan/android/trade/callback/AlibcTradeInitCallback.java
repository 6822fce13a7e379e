// Stand-in for the Alibaba Baichuan trade SDK's start callback (com.alibaba.baichuan), not served by Maven Central; AlibcTradeSDK.asyncInit answers it.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
