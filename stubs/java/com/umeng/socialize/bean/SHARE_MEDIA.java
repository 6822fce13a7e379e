// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by Maven Central: the share app is a host: a complete share request is answered as sent, an incomplete one fails; sign-in requests end in an error.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    GENERIC, SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
