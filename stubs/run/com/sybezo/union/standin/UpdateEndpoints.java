/*
 * Stand-in endpoints of the app update: the update check, which compares the requesting app's
 * versionCode (header AppVersion) with the newest published version, and that version's package.
 */
package com.sybezo.union.standin;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UpdateEndpoints {

    /** The newest published version; at first the one the app itself is (versionCode 1, 1.0.0). */
    private static int latestCode = 1;
    private static String latestName = "1.0.0";

    private UpdateEndpoints() {
    }

    /** Publishes a newer (or any) version, as the release server would after a release. */
    public static void publish(int versionCode, String versionName) {
        latestCode = versionCode;
        latestName = versionName;
    }

    static void register(ApiStandIn api) {
        api.route("dtk_go_app_api/v1/app-update", UpdateEndpoints::check);
        api.route("apk/union-release.apk", r -> new ApiStandIn.Page("union " + latestName + " (" + latestCode + ") package"));
    }

    /** The newest version when it is newer than the app's versionCode; otherwise no data. */
    private static Object check(ApiStandIn.Request r) {
        int current;
        try {
            current = Integer.parseInt(r.headers.getOrDefault("Appversion", r.headers.getOrDefault("AppVersion", "0")).trim());
        } catch (NumberFormatException e) {
            current = 0;
        }
        if (current >= latestCode) {
            return null;
        }
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("version", latestName);
        version.put("desc_word", "新版本 " + latestName + "：体验优化");
        version.put("download_url", "http://" + r.headers.get("Host") + "/apk/union-release.apk");
        version.put("force_update", "0");
        return version;
    }
}
