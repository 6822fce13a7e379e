package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the clipboard error dialog shows. type marks the source: 1 taobao, 4 jd, 5 pdd,
 * -1 login needed, -2 api error.
 */
public class ClipGoodsErrorEntity implements Parcelable {
    private String goodName;
    private int errorCode;
    private String errorMsg;
    private String originText;
    private int type;
    private Double actualPrice;
    private Double couponPrice;
    private Integer monthSales;
    private Double commissionRate;
    private String imagePath;

    public ClipGoodsErrorEntity(String goodName, int errorCode, String errorMsg, String originText, int type) {
        this.goodName = goodName;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.originText = originText;
        this.type = type;
    }

    public Double getActualPrice() {
        return actualPrice;
    }

    public Double getCommissionRate() {
        return commissionRate;
    }

    public Double getCouponPrice() {
        return couponPrice;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Integer getMonthSales() {
        return monthSales;
    }

    public String getOriginText() {
        return originText;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodName);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeString(this.originText);
        dest.writeInt(this.type);
        dest.writeValue(this.actualPrice);
        dest.writeValue(this.couponPrice);
        dest.writeValue(this.monthSales);
        dest.writeValue(this.commissionRate);
        dest.writeString(this.imagePath);
    }

    protected ClipGoodsErrorEntity(Parcel in) {
        this.goodName = in.readString();
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
        this.originText = in.readString();
        this.type = in.readInt();
        this.actualPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.couponPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.monthSales = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commissionRate = (Double) in.readValue(Double.class.getClassLoader());
        this.imagePath = in.readString();
    }

    public static final Creator<ClipGoodsErrorEntity> CREATOR = new Creator<ClipGoodsErrorEntity>() {
        @Override
        public ClipGoodsErrorEntity createFromParcel(Parcel source) {
            return new ClipGoodsErrorEntity(source);
        }

        @Override
        public ClipGoodsErrorEntity[] newArray(int size) {
            return new ClipGoodsErrorEntity[size];
        }
    };
}
