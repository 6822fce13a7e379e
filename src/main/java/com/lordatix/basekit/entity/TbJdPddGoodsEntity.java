/*
 * Carries one goods item across Android components as a Parcelable: its id, name, main picture and
 * coupon price. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TbJdPddGoodsEntity implements Parcelable {
    private String itemId;
    private String itemName;
    private String mainPic;
    private Integer couponPrice;

    public TbJdPddGoodsEntity() {
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMainPic() {
        return mainPic;
    }

    public Integer getCouponPrice() {
        return couponPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.itemName);
        dest.writeString(this.mainPic);
        // writeValue is used because couponPrice is a boxed Integer that may be null; writeInt
        // would throw on unboxing a null value.
        dest.writeValue(this.couponPrice);
    }

    protected TbJdPddGoodsEntity(Parcel in) {
        this.itemId = in.readString();
        this.itemName = in.readString();
        this.mainPic = in.readString();
        // readValue returns the Integer or null that writeValue stored, so a missing price
        // survives the round trip.
        this.couponPrice = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<TbJdPddGoodsEntity> CREATOR = new Creator<TbJdPddGoodsEntity>() {
        @Override
        public TbJdPddGoodsEntity createFromParcel(Parcel source) {
            return new TbJdPddGoodsEntity(source);
        }

        @Override
        public TbJdPddGoodsEntity[] newArray(int size) {
            return new TbJdPddGoodsEntity[size];
        }
    };
}
