// Stand-in for the UMeng one-tap verify SDK (com.umeng.umverify), not served by Maven Central: records what it is asked and reports failures, never a token.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
