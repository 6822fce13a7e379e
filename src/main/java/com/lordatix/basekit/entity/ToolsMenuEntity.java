package com.lordatix.basekit.entity;

public class ToolsMenuEntity {
    private String need_login;
    private String jump_type;
    private String jump_origin;
    private String jump_param;

    public String getJump_origin() {
        return jump_origin;
    }

    public String getJump_param() {
        return jump_param;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getNeed_login() {
        return need_login;
    }
}
