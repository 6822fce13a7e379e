// Stand-in for the React Native runtime (com.facebook.react): the host cannot run a JS engine here, so nothing is rendered and events are only recorded.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
