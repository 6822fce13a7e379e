/*
 * Read-only record of one feedback entry: all seven fields are strings with getters and no
 * setters. pics is a single string, so callers split it to get each screenshot address.
 */
package com.lordatix.basekit.entity;

/**
 * 一条意见反馈：内容、联系方式、截图地址（逗号分隔）、提交时间、回复；source 为反馈来源
 */
public class UserFeedbackBean {

    private String id;
    private String source;
    private String content;
    private String contact;
    private String pics;
    private String create_time;
    private String reply;

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    public String getPics() {
        return pics;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReply() {
        return reply;
    }
}
