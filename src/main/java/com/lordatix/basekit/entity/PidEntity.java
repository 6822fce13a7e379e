package com.lordatix.basekit.entity;

import java.io.Serializable;

public class PidEntity implements Serializable {
    private String id;
    private String pid;
    private String loc;
    private String remark;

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
}
