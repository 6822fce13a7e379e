// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by Maven Central: records what it is asked and reports failure or cancel, never success.
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
