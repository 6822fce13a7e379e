package com.lordatix.basekit.entity;

/**
 * 消息中心的一条消息。user_read "1" 为已读；jump 为跳转（PushMsgBean 的 JSON），为空时按 jump_type：
 * "1" 打开详情（反馈回复按 source 打开反馈详情），"2" 打开 url 网页
 */
public class UserMsgListBean {

    /** 反馈回复 */
    public static final String TYPE_FK = "3";

    public String id;
    public String type;
    public String title;
    public String content;
    public String create_time;
    public String user_read;
    public String jump;
    public String jump_type;
    public String source;
    public String url;
}
