package analytics;

import android.app.Activity;

import com.lordatix.basekit.utinity.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点的公共属性，以及最近一次点击的路径（商品详情页取作来源）
 */
public class SensorsCommonProps {

    private static String lastClickPath = "";

    private SensorsCommonProps() {
    }

    /** Adds the page the event comes from and the login state to properties, and returns it. */
    public static JSONObject addCommonProps(JSONObject properties, Activity activity) {
        try {
            properties.put("page", activity == null ? "" : activity.getClass().getSimpleName());
            properties.put("is_login", UserManager.getInstance().isLogin() ? "1" : "0");
        } catch (JSONException e) {
        }
        return properties;
    }

    public static void setLastClickPath(String path) {
        lastClickPath = path;
    }

    public static String getLastClickPath() {
        return lastClickPath;
    }
}
