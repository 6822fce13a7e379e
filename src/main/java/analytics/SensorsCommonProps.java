/*
 * Adds the user id, app version name and device id to an analytics property object and returns
 * that same JSONObject, so calls can be chained. The version and device values come from the
 * AppProfile singleton that AppManager.init fills.
 */
package analytics;

import android.content.Context;

import com.lordatix.basekit.entity.AppProfile;
import com.lordatix.basekit.utinity.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点的公共属性：用户、应用版本与设备
 */
public class SensorsCommonProps {

    private SensorsCommonProps() {
    }

    /** Adds the common properties to props and returns it. */
    public static JSONObject addCommonProps(JSONObject props, Context context) {
        // A JSONException skips the remaining puts, but props is still returned with whatever was
        // added before the failure.
        try {
            props.put("uid", UserManager.getInstance().getUserInfo().getUser_id());
            props.put("app_version", AppProfile.getInstance().getAppVersionName());
            props.put("device_id", AppProfile.getInstance().getAppDeviceID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return props;
    }
}
