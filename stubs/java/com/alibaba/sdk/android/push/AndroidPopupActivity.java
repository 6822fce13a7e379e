// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served by Maven Central: no push service runs here.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Opened from a system notification. A push intent carries "title", "summary" and extra string
 * values; those go to onSysNoticeOpened, anything else to onNotPushData.
 */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("title")) {
            onNotPushData(intent);
            return;
        }
        try {
            Map<String, String> extMap = new HashMap<>();
            for (String key : extras.keySet()) {
                if (key.equals("title") || key.equals("summary")) continue;
                Object value = extras.get(key);
                if (value instanceof String) extMap.put(key, (String) value);
            }
            onSysNoticeOpened(extras.getString("title"), extras.getString("summary"), extMap);
        } catch (RuntimeException e) {
            onParseFailed(intent);
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);

    protected void onNotPushData(Intent intent) {
    }

    protected void onParseFailed(Intent intent) {
    }
}
