/*
 * Stores five configuration strings exactly as set, with no parsing or defaults. Flag-like values
 * such as need_login and tool_switch stay as text and are null until set, so callers decide how to
 * interpret them.
 */
package com.lordatix.basekit.entity;

public class ToolsConfigBean{

    /**
     * Kept as a String rather than a boolean, so comparing it with any expected value is up to the
     * caller.
     */
    private String need_login;
    private String tool_switch;
    private String click_notice;
    private String tool_pic;
    private String jump_address;

    public String getClick_notice() {
        return click_notice;
    }

    public String getJump_address() {
        return jump_address;
    }

    public String getNeed_login() {
        return need_login;
    }

    public String getTool_pic() {
        return tool_pic;
    }

    public String getTool_switch() {
        return tool_switch;
    }

    public void setClick_notice(String click_notice) {
        this.click_notice = click_notice;
    }

    public void setJump_address(String jump_address) {
        this.jump_address = jump_address;
    }

    public void setNeed_login(String need_login) {
        this.need_login = need_login;
    }

    public void setTool_pic(String tool_pic) {
        this.tool_pic = tool_pic;
    }

    public void setTool_switch(String tool_switch) {
        this.tool_switch = tool_switch;
    }
}
