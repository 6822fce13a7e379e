package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudTurnEntity implements Parcelable {
    private String type;
    private String content;

    public CloudTurnEntity(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.content);
    }

    protected CloudTurnEntity(Parcel in) {
        this.type = in.readString();
        this.content = in.readString();
    }

    public static final Creator<CloudTurnEntity> CREATOR = new Creator<CloudTurnEntity>() {
        @Override
        public CloudTurnEntity createFromParcel(Parcel source) {
            return new CloudTurnEntity(source);
        }

        @Override
        public CloudTurnEntity[] newArray(int size) {
            return new CloudTurnEntity[size];
        }
    };
}
