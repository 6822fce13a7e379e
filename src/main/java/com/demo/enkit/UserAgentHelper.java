package com.demo.enkit;

import android.content.Context;

/**
 * The user agent the app adds to its web pages: the one chosen in EnKitActivity (preferences
 * "en_kit", key "ua"), empty when none was chosen.
 */
public class UserAgentHelper {

    private static UserAgentHelper instance;
    private final Context context;

    private UserAgentHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UserAgentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserAgentHelper(context);
        }
        return instance;
    }

    public String getUserAgent() {
        return context.getSharedPreferences("en_kit", Context.MODE_PRIVATE).getString("ua", "");
    }
}
