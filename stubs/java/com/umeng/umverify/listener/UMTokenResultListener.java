// Stand-in for the UMeng one-tap verify SDK (com.umeng.umverify), not served by Maven Central: see UMVerifyHelper for what it answers.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
