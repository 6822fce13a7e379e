/*
 * Holds one text choice with a selected flag and an optional tkl string, not Parcelable; the
 * one-argument constructor leaves selected false and tkl stays null until setTkl is called.
 */
package com.lordatix.basekit.entity;

public class PurePushTextSelect {
    private String text;
    private String tkl;

    public PurePushTextSelect(String text) {
        this.text = text;
    }

    public PurePushTextSelect(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    /**
     * Package-private and declared after the constructors, so classes in this package can read or
     * set it directly, bypassing the setter.
     */
    boolean selected;

    public String getText() {
        return text;
    }

    public String getTkl() {
        return tkl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTkl(String tkl) {
        this.tkl = tkl;
    }
}
