package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommApplyGoodEntity implements Parcelable {
    private String goods_id;
    private String member_id;
    private String apply_link;

    public CommApplyGoodEntity(String goods_id, String member_id, String apply_link) {
        this.goods_id = goods_id;
        this.member_id = member_id;
        this.apply_link = apply_link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_id);
        dest.writeString(this.member_id);
        dest.writeString(this.apply_link);
    }

    protected CommApplyGoodEntity(Parcel in) {
        this.goods_id = in.readString();
        this.member_id = in.readString();
        this.apply_link = in.readString();
    }

    public static final Creator<CommApplyGoodEntity> CREATOR = new Creator<CommApplyGoodEntity>() {
        @Override
        public CommApplyGoodEntity createFromParcel(Parcel source) {
            return new CommApplyGoodEntity(source);
        }

        @Override
        public CommApplyGoodEntity[] newArray(int size) {
            return new CommApplyGoodEntity[size];
        }
    };
}
