/*
 * Describes one entry with an image, a jump_type and value pair, login and timing integers, and a
 * flag for whether it has already been placed, and carries it across Android components as a
 * Parcel. writeToParcel and the Parcel constructor share a fixed order of ten values in which
 * isAdded comes last rather than first as declared, so the declaration order does not define the
 * layout.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeAdBean implements Parcelable {

    /**
     * Defaults to false and is included in the Parcel, so an item already marked as added stays
     * marked after being passed on.
     */
    private boolean isAdded;//是否已经添加到view

    private String id;
    private String image;
    /**
     * is_login, stop_time, position and show_one are ints that read back as 0 when never set, so 0
     * cannot be told apart from a missing value.
     */
    private int is_login;
    private String jump_type;
    private int stop_time;
    private String value;
    private int position; // 展示位置
    private String ratio; // 图片宽高比例
    private int show_one; // 重复展示开关



    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_login() {
        return is_login;
    }

    public String getJump_type() {
        return jump_type;
    }

    public int getStop_time() {
        return stop_time;
    }

    public String getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }

    public String getRatio() {
        return ratio;
    }

    public int getShow_one() {
        return show_one;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setStop_time(int stop_time) {
        this.stop_time = stop_time;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setShow_one(int show_one) {
        this.show_one = show_one;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: id, image, is_login, jump_type, stop_time, value, position, ratio, show_one,
        // then isAdded as one byte. The Parcel constructor must read in this same order, and a new
        // field must go at the same place in both methods.
        dest.writeString(this.id);
        dest.writeString(this.image);
        dest.writeInt(this.is_login);
        dest.writeString(this.jump_type);
        dest.writeInt(this.stop_time);
        dest.writeString(this.value);
        dest.writeInt(this.position);
        dest.writeString(this.ratio);
        dest.writeInt(this.show_one);
        dest.writeByte(this.isAdded ? (byte) 1 : (byte) 0);
    }

    public HomeAdBean() {
    }

    protected HomeAdBean(Parcel in) {
        this.id = in.readString();
        this.image = in.readString();
        this.is_login = in.readInt();
        this.jump_type = in.readString();
        this.stop_time = in.readInt();
        this.value = in.readString();
        this.position = in.readInt();
        this.ratio = in.readString();
        this.show_one = in.readInt();
        // Any nonzero byte becomes true, matching the 1 written for an added item.
        this.isAdded = in.readByte() != 0;
    }

    public static final Creator<HomeAdBean> CREATOR = new Creator<HomeAdBean>() {
        @Override
        public HomeAdBean createFromParcel(Parcel source) {
            return new HomeAdBean(source);
        }

        @Override
        public HomeAdBean[] newArray(int size) {
            return new HomeAdBean[size];
        }
    };
}
