/*
 * Carries the outcome when reading goods from the clipboard fails or needs further action: an
 * error code, a message, the original text, a platform type and, at times, the goods' details. The
 * public constructor sets only the five core values, so through that path the details stay null.
 * The Parcel constructor and writeToParcel share one order for all ten values, and CREATOR links
 * the two.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 剪切板识别失败（或需处理）的结果：错误码、说明、原文与平台类型，识别到的商品信息（有时）
 */
public class ClipGoodsErrorEntity implements Parcelable {

    private String goodName;
    /** 0 登录, 1/2 授权, 3 配置 PID, 4 检查授权, 5 其他 */
    private int errorCode;
    private String errorMsg;
    private String originText;
    /** -2 API error, -1 login, 0/1 淘宝, 2/4 京东, 3/5 拼多多 */
    private int type;
    /**
     * The goods details are boxed types, so a missing value is null and not zero.
     */
    private Double actualPrice;
    private Double couponPrice;
    private Integer monthSales;
    private Double commissionRate;
    private String imagePath;

    /**
     * Price, sales, rate and image path are not set here and stay null.
     */
    public ClipGoodsErrorEntity(String goodName, int errorCode, String errorMsg, String originText, int type) {
        this.goodName = goodName;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.originText = originText;
        this.type = type;
    }

    protected ClipGoodsErrorEntity(Parcel in) {
        goodName = in.readString();
        errorCode = in.readInt();
        errorMsg = in.readString();
        originText = in.readString();
        type = in.readInt();
        // writeValue tags each value with its type, so a written null comes back as null;
        // writeDouble would have thrown when unboxing a null.
        actualPrice = (Double) in.readValue(Double.class.getClassLoader());
        couponPrice = (Double) in.readValue(Double.class.getClassLoader());
        monthSales = (Integer) in.readValue(Integer.class.getClassLoader());
        commissionRate = (Double) in.readValue(Double.class.getClassLoader());
        imagePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodName);
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(originText);
        dest.writeInt(type);
        // Must stay in the same order as the reads in the Parcel constructor: the four boxed
        // values come after type and before imagePath.
        dest.writeValue(actualPrice);
        dest.writeValue(couponPrice);
        dest.writeValue(monthSales);
        dest.writeValue(commissionRate);
        dest.writeString(imagePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClipGoodsErrorEntity> CREATOR = new Creator<ClipGoodsErrorEntity>() {
        @Override
        public ClipGoodsErrorEntity createFromParcel(Parcel in) {
            return new ClipGoodsErrorEntity(in);
        }

        @Override
        public ClipGoodsErrorEntity[] newArray(int size) {
            return new ClipGoodsErrorEntity[size];
        }
    };

    public String getGoodName() {
        return goodName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getOriginText() {
        return originText;
    }

    public int getType() {
        return type;
    }

    public Double getActualPrice() {
        return actualPrice;
    }

    public Double getCouponPrice() {
        return couponPrice;
    }

    public Integer getMonthSales() {
        return monthSales;
    }

    public Double getCommissionRate() {
        return commissionRate;
    }

    public String getImagePath() {
        return imagePath;
    }
}
