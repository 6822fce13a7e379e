package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionEntity implements Parcelable {
    private String id;
    private String gid;
    private String goodsid;
    private String title;
    private String main_pic;
    private String original_price;
    private String price;
    private String coupon_amount;
    private String commission_rate;
    private String sales_2h;
    private String sales_daily;
    private String seller_id;
    private String is_tmall;
    private String is_flagship;
    private String is_haitao;
    private String is_online;
    private String is_offline;
    private boolean isSelect;

    public PromotionEntity() {
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getGid() {
        return gid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getId() {
        return id;
    }

    public String getIs_flagship() {
        return is_flagship;
    }

    public String getIs_haitao() {
        return is_haitao;
    }

    public String getIs_offline() {
        return is_offline;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getIs_tmall() {
        return is_tmall;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getSales_2h() {
        return sales_2h;
    }

    public String getSales_daily() {
        return sales_daily;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.gid);
        dest.writeString(this.goodsid);
        dest.writeString(this.title);
        dest.writeString(this.main_pic);
        dest.writeString(this.original_price);
        dest.writeString(this.price);
        dest.writeString(this.coupon_amount);
        dest.writeString(this.commission_rate);
        dest.writeString(this.sales_2h);
        dest.writeString(this.sales_daily);
        dest.writeString(this.seller_id);
        dest.writeString(this.is_tmall);
        dest.writeString(this.is_flagship);
        dest.writeString(this.is_haitao);
        dest.writeString(this.is_online);
        dest.writeString(this.is_offline);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected PromotionEntity(Parcel in) {
        this.id = in.readString();
        this.gid = in.readString();
        this.goodsid = in.readString();
        this.title = in.readString();
        this.main_pic = in.readString();
        this.original_price = in.readString();
        this.price = in.readString();
        this.coupon_amount = in.readString();
        this.commission_rate = in.readString();
        this.sales_2h = in.readString();
        this.sales_daily = in.readString();
        this.seller_id = in.readString();
        this.is_tmall = in.readString();
        this.is_flagship = in.readString();
        this.is_haitao = in.readString();
        this.is_online = in.readString();
        this.is_offline = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<PromotionEntity> CREATOR = new Creator<PromotionEntity>() {
        @Override
        public PromotionEntity createFromParcel(Parcel source) {
            return new PromotionEntity(source);
        }

        @Override
        public PromotionEntity[] newArray(int size) {
            return new PromotionEntity[size];
        }
    };
}
