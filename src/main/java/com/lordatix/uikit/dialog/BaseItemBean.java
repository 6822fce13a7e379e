/*
 * Holds one selectable option with a title, a subtitle and a selected flag, and implements
 * Parcelable so it can be put into a Bundle or Intent. writeToParcel and the Parcel constructor
 * must handle the fields in the same order.
 */
package com.lordatix.uikit.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础选项对象
 */
public class BaseItemBean implements Parcelable {

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<BaseItemBean> CREATOR = new Creator<BaseItemBean>() {
        @Override
        public BaseItemBean createFromParcel(Parcel source) {
            return new BaseItemBean(source);
        }

        @Override
        public BaseItemBean[] newArray(int size) {
            return new BaseItemBean[size];
        }
    };
    /**
     * 选项-标题
     */
    private String title;
    /**
     * 选项-副标题
     */
    private String subtitle;
    /**
     * 是否选中
     */
    private boolean selected;

    public BaseItemBean(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        // The boolean is stored as one byte, 1 for true and 0 for false, because the Parcel
        // constructor reads a byte back and tests it against zero.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public BaseItemBean() {
    }

    /**
     * Reads title, then subtitle, then selected, mirroring writeToParcel. Changing the order in
     * only one of the two would swap or corrupt fields.
     */
    protected BaseItemBean(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.selected = in.readByte() != 0;
    }

}
