package com.lordatix.basekit.bean;

/**
 * EventBus message. code tells the receivers which event it is; the other fields carry its values
 * and stay at their defaults unless set.
 */
public class EventBusBean {

    private int code;
    private Object objects;
    private String stringValue;
    private int intValue;
    private boolean boolValue;

    public EventBusBean(int code) {
        this.code = code;
    }

    public boolean getBoolValue() {
        return boolValue;
    }

    public int getCode() {
        return code;
    }

    public int getIntValue() {
        return intValue;
    }

    public Object getObjects() {
        return objects;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setBoolValue(boolean boolValue) {
        this.boolValue = boolValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setObjects(Object objects) {
        this.objects = objects;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
