// Stand-in for the UMeng one-tap verify SDK (com.umeng.umverify), not served by Maven Central: see UMVerifyHelper for what it answers.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
