/*
 * Read-only holder of one PID entry: its id, PID string, location, remark and default flag. It
 * implements Serializable and has no setters or constructor arguments, so code can only read
 * values that deserialization filled in.
 */
package com.lordatix.basekit.entity;

import java.io.Serializable;

public class PidEntity implements Serializable {
    private String id;
    private String pid;
    private String loc;
    private String remark;
    /** "1" for the default PID of its authorization. */
    private String is_default;

    public String getId() {
        return id;
    }

    public String getLoc() {
        return loc;
    }

    public String getPid() {
        return pid;
    }

    public String getRemark() {
        return remark;
    }

    public String getIs_default() {
        return is_default;
    }
}
