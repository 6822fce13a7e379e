package com.lordatix.basekit.entity;

public class ShareChanelLocalBean {
    private String label;
    private int piC;

    public String getLabel() {
        return label;
    }

    public int getPiC() {
        return piC;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPiC(int piC) {
        this.piC = piC;
    }
}
