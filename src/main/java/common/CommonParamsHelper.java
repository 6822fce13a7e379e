package common;

import android.content.Context;

import com.lordatix.basekit.util.AppInfoUtils;
import com.lordatix.basekit.util.DeviceIdHelper;
import com.lordatix.basekit.utinity.DeviceUtils;
import com.lordatix.basekit.utinity.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and user fields every exposure/click event carries (app, device, time, uid; uid
 * empty when logged out), put into the given object, which is returned.
 */
public class CommonParamsHelper {

    private CommonParamsHelper() {
    }

    public static JSONObject addCommonParams(JSONObject json, Context context) {
        long now = System.currentTimeMillis();
        Object[] fields = {
                "appId", AppInfoUtils.INSTANCE.getAppId(context),
                "appName", "ExampleMall",
                "appVersion", AppInfoUtils.INSTANCE.getAppVersion(context),
                "cid", DeviceIdHelper.Companion.getInstance().getCid(),
                "ds", "app-android-dtklm",
                "device", DeviceUtils.getDeviceModel(),
                "ip", DeviceUtils.getIp(context),
                "px", DeviceUtils.getPx(context),
                "sysVersion", DeviceUtils.getSysVersion(),
                "t", now, "vts", now, "tid", "",
                "uid", UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserInfo().getUser_id() : "",
                "v", 0,
        };
        try {
            for (int i = 0; i < fields.length; i += 2) {
                json.put((String) fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            // a partly filled object is returned
        }
        return json;
    }
}
