/*
 * LitePal table model for one viewed-goods record that is also Parcelable, so the same object can
 * be saved to the database and passed between Android components. All thirteen fields are strings,
 * including price, sales and the times, so any numeric or date use needs parsing by the caller.
 * writeToParcel and the Parcel constructor must move the fields in the same order, and CREATOR is
 * what Android calls to rebuild instances.
 */
package com.lordatix.common.database.table;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public class Goods_Foot extends LitePalSupport implements Parcelable {

    private String dtk_goods_id;
    private String tb_goods_id;
    private String super_pic;
    private String main_pic;
    private String d_title;
    private String title;
    private String price;
    private String coupon_amount;
    private String sales;
    private String commission_rate;
    private String coupon_start_time;//商品优惠券开始时间
    private String coupon_end_time;//商品优惠券结束时间
    private String browsing_time;//浏览时间
    public String getBrowsing_time() {
        return browsing_time;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getD_title() {
        return d_title;
    }

    public String getDtk_goods_id() {
        return dtk_goods_id;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public String getSuper_pic() {
        return super_pic;
    }

    public String getTb_goods_id() {
        return tb_goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setBrowsing_time(String browsing_time) {
        this.browsing_time = browsing_time;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setD_title(String d_title) {
        this.d_title = d_title;
    }

    public void setDtk_goods_id(String dtk_goods_id) {
        this.dtk_goods_id = dtk_goods_id;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setSuper_pic(String super_pic) {
        this.super_pic = super_pic;
    }

    public void setTb_goods_id(String tb_goods_id) {
        this.tb_goods_id = tb_goods_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared explicitly because the Parcel constructor removes Java's implicit no-argument one,
     * which callers building empty records rely on.
     */
    public Goods_Foot() {
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dtk_goods_id);
        dest.writeString(this.tb_goods_id);
        dest.writeString(this.super_pic);
        dest.writeString(this.main_pic);
        dest.writeString(this.d_title);
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.coupon_amount);
        dest.writeString(this.sales);
        dest.writeString(this.commission_rate);
        dest.writeString(this.coupon_start_time);
        dest.writeString(this.coupon_end_time);
        dest.writeString(this.browsing_time);
    }

    /**
     * Reads in exactly the order writeToParcel writes, dtk_goods_id first and browsing_time last.
     */
    protected Goods_Foot(Parcel in) {
        this.dtk_goods_id = in.readString();
        this.tb_goods_id = in.readString();
        this.super_pic = in.readString();
        this.main_pic = in.readString();
        this.d_title = in.readString();
        this.title = in.readString();
        this.price = in.readString();
        this.coupon_amount = in.readString();
        this.sales = in.readString();
        this.commission_rate = in.readString();
        this.coupon_start_time = in.readString();
        this.coupon_end_time = in.readString();
        this.browsing_time = in.readString();
    }

    /**
     * Parcelable factory that Android looks up by this name; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<Goods_Foot> CREATOR = new Creator<Goods_Foot>() {
        @Override
        public Goods_Foot createFromParcel(Parcel source) {
            return new Goods_Foot(source);
        }

        @Override
        public Goods_Foot[] newArray(int size) {
            return new Goods_Foot[size];
        }
    };
}
