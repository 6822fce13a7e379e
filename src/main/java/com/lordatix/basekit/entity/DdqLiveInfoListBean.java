/*
 * Holds one live-room message as three string fields exposed through getters only; nothing in the
 * class sets them.
 */
package com.lordatix.basekit.entity;

/**
 * 直播间消息：谁（nickname）做了什么（content）；id 递增，轮询时带上最后一条的 id
 */
public class DdqLiveInfoListBean {
    private String id;
    private String nickname;
    private String content;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
