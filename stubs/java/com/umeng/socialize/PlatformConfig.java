package com.umeng.socialize;

/** TEMP */
public class PlatformConfig {
    public static void setWeixin(String id, String secret) {}
    public static void setWXFileProvider(String authority) {}
    public static void setQQZone(String id, String key) {}
    public static void setQQFileProvider(String authority) {}
    public static void setSinaWeibo(String key, String secret, String redirectUrl) {}
}
