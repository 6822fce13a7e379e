/*
 * Holds one shared Gson instance, created when the class loads, for all callers.
 */
package json;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson
 */
public class GsonHelper {

    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
