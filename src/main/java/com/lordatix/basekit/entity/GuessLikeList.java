/*
 * Wraps an ArrayList of GuessYouLikeBean so the whole list can travel as one Parcelable. The field
 * starts as an empty list, so getList on a new instance returns an empty list rather than null.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GuessLikeList implements Parcelable {
    ArrayList<GuessYouLikeBean> list=new ArrayList<GuessYouLikeBean>();

    public ArrayList<GuessYouLikeBean> getList() {
        return list;
    }

    public void setList(ArrayList<GuessYouLikeBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because GuessYouLikeBean is Serializable rather than Parcelable, writeList stores each
        // element through Java serialization, and readList restores them with that class's loader.
        dest.writeList(this.list);
    }

    public GuessLikeList() {
    }

    protected GuessLikeList(Parcel in) {
        this.list = new ArrayList<GuessYouLikeBean>();
        in.readList(this.list, GuessYouLikeBean.class.getClassLoader());
    }

    public static final Creator<GuessLikeList> CREATOR = new Creator<GuessLikeList>() {
        @Override
        public GuessLikeList createFromParcel(Parcel source) {
            return new GuessLikeList(source);
        }

        @Override
        public GuessLikeList[] newArray(int size) {
            return new GuessLikeList[size];
        }
    };
}
