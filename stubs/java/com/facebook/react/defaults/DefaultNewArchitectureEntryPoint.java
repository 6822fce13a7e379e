// Stand-in for the React Native runtime (com.facebook.react): the host cannot run a JS engine here, so nothing is rendered and events are only recorded.
package com.facebook.react.defaults;

public class DefaultNewArchitectureEntryPoint {
    public static boolean fabricEnabled = false;
}
