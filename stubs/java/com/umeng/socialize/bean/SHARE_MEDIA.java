// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by Maven Central: records what it is asked and reports failure or cancel, never success.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    GENERIC, SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
