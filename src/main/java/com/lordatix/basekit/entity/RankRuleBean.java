/*
 * Holds two string settings; switchValue is filled from the JSON key switch, which is a Java
 * keyword and cannot be a field name.
 */
package com.lordatix.basekit.entity;

import com.google.gson.annotations.SerializedName;

public class RankRuleBean {

    @SerializedName("switch")
    private String switchValue;
    private String tip_app;

    public String getSwitchValue() {
        return switchValue;
    }

    public String getTip_app() {
        return tip_app;
    }

    public void setSwitchValue(String switchValue) {
        this.switchValue = switchValue;
    }

    public void setTip_app(String tip_app) {
        this.tip_app = tip_app;
    }
}
