// Stand-in for the React Native runtime (com.facebook.react): the host cannot run a JS engine here, so nothing is rendered and events are only recorded.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

/** JS modules obtained here have no JS side: every call on them is logged. */
public class ReactContext extends ContextWrapper {
    public ReactContext(Context base) {
        super(base);
    }

    /** The React Native screen in front (a ReactActivity between its resume and pause), if any. */
    private static WeakReference<Activity> sHostActivity = new WeakReference<>(null);

    public Activity getCurrentActivity() {
        return sHostActivity.get();
    }

    /** Called by ReactActivityDelegate as the host screen resumes (null as it pauses); a helper of this stand-in. */
    public static void setHostActivity(Activity activity) {
        sHostActivity = new WeakReference<>(activity);
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    Log.i("ReactNativeJS", jsInterface.getSimpleName() + "." + method.getName()
                            + (args == null ? "()" : java.util.Arrays.toString(args)));
                    return null;
                });
    }
}
