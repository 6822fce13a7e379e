/*
 * Copies pid and remark out of a PidEntity at construction and keeps them final; only the selected
 * flag can change afterward.
 */
package com.lordatix.basekit.entity;

/**
 * 推广位管理列表的一行：一个 PID（推广位配置 pid_data 的一项）与它是否是用户选用的那个
 */
public class UserPidBean {
    private final String pid;
    private final String remark;
    private boolean selected;

    /**
     * entity must not be null, since its getters are called directly.
     */
    public UserPidBean(PidEntity entity, boolean selected) {
        this.pid = entity.getPid();
        this.remark = entity.getRemark();
        this.selected = selected;
    }

    public String getPid() {
        return pid;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
