package com.lordatix.basekit.entity;

public class UserFeedbackBean {
    private String id;
    private String source;

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }
}
