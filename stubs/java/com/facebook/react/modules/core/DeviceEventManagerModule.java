// Stand-in for the React Native runtime (com.facebook.react): the host cannot run a JS engine here, so nothing is rendered and events are only recorded.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
