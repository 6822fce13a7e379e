package com.lordatix.basekit.entity;

/**
 * One entry of the tools tab's menu (get-tool-config): its name and icon, whether it needs a login
 * ("1"), and where it leads: jump_type "1" a built-in screen by jump_origin, otherwise the route
 * jump_param.
 */
public class ToolsMenuEntity {
    private String name;
    private String icon;
    private String need_login;
    private String jump_type;
    private String jump_origin;
    private String jump_param;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getNeed_login() {
        return need_login;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getJump_origin() {
        return jump_origin;
    }

    public String getJump_param() {
        return jump_param;
    }
}
