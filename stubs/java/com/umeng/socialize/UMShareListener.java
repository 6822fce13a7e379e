// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by Maven Central: the share app is a host: a complete share request is answered as sent, an incomplete one fails; sign-in requests end in an error.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
