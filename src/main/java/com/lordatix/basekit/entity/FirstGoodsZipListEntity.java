/*
 * Holds one goods entry as six string fields and makes it Parcelable, so it can travel in an
 * Android Intent or Bundle. writeToParcel and the Parcel constructor handle the six strings in the
 * same order, and CREATOR is the hook Android calls to rebuild the object from a Parcel.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstGoodsZipListEntity implements Parcelable {
    private String id;
    private String goodsid;
    private String d_title;
    private String quan_id;
    private String yuanjia;
    private String quan_jine;

    public FirstGoodsZipListEntity() {
    }

    public String getD_title() {
        return d_title;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getId() {
        return id;
    }

    public String getQuan_id() {
        return quan_id;
    }

    public String getQuan_jine() {
        return quan_jine;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.goodsid);
        dest.writeString(this.d_title);
        dest.writeString(this.quan_id);
        dest.writeString(this.yuanjia);
        dest.writeString(this.quan_jine);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a Parcel stores no field names,
     * so reordering one side only would, for example, put the title into goodsid.
     */
    protected FirstGoodsZipListEntity(Parcel in) {
        this.id = in.readString();
        this.goodsid = in.readString();
        this.d_title = in.readString();
        this.quan_id = in.readString();
        this.yuanjia = in.readString();
        this.quan_jine = in.readString();
    }

    public static final Creator<FirstGoodsZipListEntity> CREATOR = new Creator<FirstGoodsZipListEntity>() {
        @Override
        public FirstGoodsZipListEntity createFromParcel(Parcel source) {
            return new FirstGoodsZipListEntity(source);
        }

        @Override
        public FirstGoodsZipListEntity[] newArray(int size) {
            return new FirstGoodsZipListEntity[size];
        }
    };
}
