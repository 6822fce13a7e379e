/*
 * Holds a followed group's id and name, plus a follow_status int that, unlike the other fields,
 * can be changed through its setter.
 */
package com.lordatix.basekit.entity;

public class MyFocusGroupBean {
    private String id;
    private int follow_status;
    private String name;

    public int getFollow_status() {
        return follow_status;
    }

    public String getId() {
        return id;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public String getName() {
        return name;
    }
}
