/*
 * Collects device details as strings: model, release version, screen size in pixels, and the first
 * non-loopback IPv4 address found by walking the network interfaces.
 */
package com.lordatix.basekit.utinity;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息（埋点用）：型号、IPv4 地址、屏幕像素、系统版本
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** 第一个非回环的 IPv4 地址，没有时为空串 */
    public static String getIp(Context context) {
        try {
            // Interfaces and addresses are taken in enumeration order, so with several networks
            // up, e.g. Wi-Fi and mobile, that order decides which address is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no network interfaces readable
        }
        // Reached when no interface has a non-loopback IPv4 address, or when listing them threw.
        return "";
    }

    /** 屏幕像素，如 "1080*2340" */
    public static String getPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // widthPixels and heightPixels follow the current orientation, so a turned screen gives
        // the two numbers swapped.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }
}
