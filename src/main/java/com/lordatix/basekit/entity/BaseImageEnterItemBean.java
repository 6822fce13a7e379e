/*
 * Holds one entry's display data: an image given as a URL or a resource id, its width and height,
 * a title, a message count, the newLab flag and a JumpBean. No defaults are set, so unset ints
 * read as 0, newLab as false and objects as null, and an unset size or count cannot be told from a
 * real zero.
 */
package com.lordatix.basekit.entity;

/**
 * @FileName: BaseImageEnterItemBean
 */

public class BaseImageEnterItemBean {
    String imgUrl;
    /**
     * 0 when no resource id was given.
     */
    int imgResId;
    String title;
    int imgWidth;
    int imgHeight;

    //消息数量
    int msgNum;

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }


    public boolean isNewLab() {
        return newLab;
    }

    public void setNewLab(boolean newLab) {
        this.newLab = newLab;
    }

    boolean newLab;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }

    JumpBean jump;

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

}
