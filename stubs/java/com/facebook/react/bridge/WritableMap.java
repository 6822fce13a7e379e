// Stand-in for the React Native runtime (com.facebook.react): the host cannot run a JS engine here, so nothing is rendered and events are only recorded.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putInt(String key, int value);

    void putString(String key, String value);

    void putMap(String key, ReadableMap value);
}
