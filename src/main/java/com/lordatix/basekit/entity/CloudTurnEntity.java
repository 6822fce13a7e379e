/*
 * One item an automatic posting sends, a type and its content, with both fixed at construction. It
 * parcels its two strings with type first, and the Parcel constructor, reached through CREATOR,
 * reads them back in that order.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 智能发单要发出的一条内容：类型（text、img、video）与内容（文字或图片地址）
 */
public class CloudTurnEntity implements Parcelable {
    private String type;
    private String content;

    public CloudTurnEntity(String type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * The order of reads must match writeToParcel's order, or type and content would swap.
     */
    protected CloudTurnEntity(Parcel in) {
        type = in.readString();
        content = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CloudTurnEntity> CREATOR = new Creator<CloudTurnEntity>() {
        @Override
        public CloudTurnEntity createFromParcel(Parcel in) {
            return new CloudTurnEntity(in);
        }

        @Override
        public CloudTurnEntity[] newArray(int size) {
            return new CloudTurnEntity[size];
        }
    };
}
