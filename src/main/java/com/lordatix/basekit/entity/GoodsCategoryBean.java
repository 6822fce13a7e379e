/*
 * Represents a selectable goods category: an id and a name, set by construction or parsing, plus a
 * local isSelect flag. The class is Parcelable and the flag travels with it as a byte, so a chosen
 * state survives passing categories through a Bundle.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsCategoryBean implements Parcelable {
    private String id;
    private String name;
    private boolean isSelect;

    public GoodsCategoryBean() {
    }

    /**
     * The arguments come as name then id, the reverse of the field order.
     */
    public GoodsCategoryBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // Stored as one byte, 1 for true and 0 for false; the reader treats any non-zero byte as
        // selected.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected GoodsCategoryBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<GoodsCategoryBean> CREATOR = new Creator<GoodsCategoryBean>() {
        @Override
        public GoodsCategoryBean createFromParcel(Parcel source) {
            return new GoodsCategoryBean(source);
        }

        @Override
        public GoodsCategoryBean[] newArray(int size) {
            return new GoodsCategoryBean[size];
        }
    };
}
