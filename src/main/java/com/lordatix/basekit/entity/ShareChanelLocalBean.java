/*
 * Mutable label-and-icon pair filled through setters; the icon is kept as an int, not as an image
 * object.
 */
package com.lordatix.basekit.entity;

/**
 * 分享渠道：名称和图标
 */
public class ShareChanelLocalBean {
    private String label;
    private int piC;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPiC() {
        return piC;
    }

    public void setPiC(int piC) {
        this.piC = piC;
    }
}
