/*
 * Carries a list of HomeAdBean entries with a position, a show_one value and an added flag, and
 * flattens them into an Android Parcel so the object can pass between components. writeToParcel
 * and the Parcel constructor must handle the fields in the same order.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeAdBean1 implements Parcelable {

    private int position;
    private int show_one;
    private List<HomeAdBean> adList;
    private boolean isAdded;

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getShow_one() {
        return show_one;
    }

    public void setShow_one(int show_one) {
        this.show_one = show_one;
    }

    public List<HomeAdBean> getAdList() {
        return adList;
    }

    public void setAdList(List<HomeAdBean> adList) {
        this.adList = adList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is list, position, show_one, flag. The Parcel constructor reads them back
        // in exactly this order, so adding or moving a field needs the same change on both sides.
        dest.writeTypedList(this.adList);
        dest.writeInt(this.position);
        dest.writeInt(this.show_one);
        // The boolean goes out as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isAdded ? (byte) 1 : (byte) 0);
    }

    public HomeAdBean1() {
    }

    protected HomeAdBean1(Parcel in) {
        this.adList = in.createTypedArrayList(HomeAdBean.CREATOR);
        this.position = in.readInt();
        this.show_one = in.readInt();
        this.isAdded = in.readByte() != 0;
    }

    public static final Creator<HomeAdBean1> CREATOR = new Creator<HomeAdBean1>() {
        @Override
        public HomeAdBean1 createFromParcel(Parcel source) {
            return new HomeAdBean1(source);
        }

        @Override
        public HomeAdBean1[] newArray(int size) {
            return new HomeAdBean1[size];
        }
    };
}
