package com.lordatix.basekit.entity;

public class UserMsgListBean {
    public static final String TYPE_FK = "fk";

    private String id;
    private String type;
    private String title;
    private String url;
    private String jump;
    private String jump_type;
    private String source;
    private String user_read;

    public String getId() {
        return id;
    }

    public String getJump() {
        return jump;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_read() {
        return user_read;
    }

    public void setUser_read(String user_read) {
        this.user_read = user_read;
    }
}
