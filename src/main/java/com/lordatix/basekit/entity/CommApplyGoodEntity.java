/*
 * Carries one goods apply request between screens: the goods id, the applying account's member id
 * and the apply link, all public fields. writeToParcel writes the three strings in field order,
 * and CREATOR passes three reads straight into the constructor.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goods to apply for in the commission plan: the goods, the applying account's member id and
 * the plan's apply link.
 */
public class CommApplyGoodEntity implements Parcelable {
    public String goods_id;
    public String member_id;
    public String apply_link;

    public CommApplyGoodEntity(String goods_id, String member_id, String apply_link) {
        this.goods_id = goods_id;
        this.member_id = member_id;
        this.apply_link = apply_link;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(member_id);
        dest.writeString(apply_link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommApplyGoodEntity> CREATOR = new Creator<CommApplyGoodEntity>() {
        @Override
        public CommApplyGoodEntity createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads land as goods_id, member_id and
            // apply_link, the order writeToParcel used; reordering the constructor's parameters
            // would swap the values.
            return new CommApplyGoodEntity(in.readString(), in.readString(), in.readString());
        }

        @Override
        public CommApplyGoodEntity[] newArray(int size) {
            return new CommApplyGoodEntity[size];
        }
    };
}
