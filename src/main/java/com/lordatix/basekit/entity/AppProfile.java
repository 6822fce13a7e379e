/*
 * Keeps one process-wide set of app, device and session strings, reached through getInstance and
 * read or written field by field. The instance is created by the nested holder class the first
 * time getInstance runs, and JVM class initialization makes that creation happen once. Every field
 * starts as an empty string; all getters except getAppUid turn null or empty into "", so after
 * setAppToken(null) getAppToken() returns "" while after setAppUid(null) getAppUid() returns null.
 */
package com.lordatix.basekit.entity;

import android.text.TextUtils;

/**
 * UseFor: app对应的一些信息
 */


public class AppProfile {

    private String AppUid = "";

    private String AppToken = "";

    private String AppTempToken = "";

    private String AppVersion = "";

    private String AppVersionName = "";

    private String AppApiVersion = "";

    private String AppDeviceID = "";

    private String AppDeviceModel = "";

    private String AppSystemVersion = "";

    private String AppNetworkType = "";


    /**
     * Loaded only when getInstance first touches it, so the singleton is not built earlier.
     */
    private static class AppProfileHolder {
        private static final AppProfile instance = new AppProfile();
    }

    public static AppProfile getInstance() {

        return AppProfileHolder.instance;
    }

    /**
     * Private so getInstance is the only way to an instance.
     */
    private AppProfile() {

    }





    public String getAppApiVersion() {
        return TextUtils.isEmpty(AppApiVersion) ? "" : AppApiVersion;
    }

    public String getAppDeviceID() {
        return TextUtils.isEmpty(AppDeviceID) ? "" : AppDeviceID;
    }

    public String getAppDeviceModel() {
        return TextUtils.isEmpty(AppDeviceModel) ? "" : AppDeviceModel;
    }

    public String getAppNetworkType() {
        return TextUtils.isEmpty(AppNetworkType) ? "" : AppNetworkType;
    }

    public String getAppSystemVersion() {
        return TextUtils.isEmpty(AppSystemVersion) ? "" : AppSystemVersion;
    }

    public String getAppTempToken() {
        return TextUtils.isEmpty(AppTempToken) ? "" : AppTempToken;
    }

    public String getAppToken() {
        return TextUtils.isEmpty(AppToken) ? "" : AppToken;
    }

    /**
     * Returns the field as stored, with no null-to-empty step, unlike the other getters.
     */
    public String getAppUid() {
        return AppUid;
    }

    public String getAppVersion() {
        return TextUtils.isEmpty(AppVersion) ? "" : AppVersion;
    }

    public String getAppVersionName() {
        return TextUtils.isEmpty(AppVersionName) ? "" : AppVersionName;
    }


    /**
     * Setters store the value as given, null included; normalization happens only on read.
     */
    public void setAppApiVersion(String appApiVersion) {
        AppApiVersion = appApiVersion;
    }

    public void setAppDeviceID(String appDeviceID) {
        AppDeviceID = appDeviceID;
    }

    public void setAppDeviceModel(String appDeviceModel) {
        AppDeviceModel = appDeviceModel;
    }

    public void setAppNetworkType(String appNetworkType) {
        AppNetworkType = appNetworkType;
    }

    public void setAppSystemVersion(String appSystemVersion) {
        AppSystemVersion = appSystemVersion;
    }

    public void setAppTempToken(String appTempToken) {
        AppTempToken = appTempToken;
    }

    public void setAppToken(String appToken) {
        AppToken = appToken;
    }

    public void setAppUid(String appUid) {
        AppUid = appUid;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        AppVersionName = appVersionName;
    }
}
