package com.lordatix.basekit.entity;

public class ToolMenuEntity {
    private int icon;
    private ToolMenuType type;

    public ToolMenuEntity(int icon, ToolMenuType type) {
        this.icon = icon;
        this.type = type;
    }

    public ToolMenuType getType() {
        return type;
    }
}
