/*
 * Makes a promoted goods record Parcelable so Android components can pass it to each other.
 * writeToParcel packs the seventeen string fields into one string array and then writes isSelect
 * as a byte; CREATOR reads them back in that same order.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promoted goods of the promotion summary (popularize): the goods, its prices and sales, and
 * whether the user selected it for the summary or album.
 */
public class PromotionEntity implements Parcelable {
    public String id;
    public String gid;
    public String goodsid;
    public boolean isSelect;
    public String is_offline;
    public String title;
    public String main_pic;
    public String price;
    public String original_price;
    public String coupon_amount;
    public String commission_rate;
    public String sales_2h;
    public String sales_daily;
    public String is_tmall;
    public String is_flagship;
    public String is_haitao;
    public String is_online;
    public String seller_id;

    /**
     * The order here defines the parcel layout: createFromParcel maps index 0 to id through index
     * 16 to seller_id, so adding, removing or reordering a field needs the same change there.
     */
    private String[] strings() {
        return new String[]{id, gid, goodsid, is_offline, title, main_pic, price, original_price, coupon_amount,
                commission_rate, sales_2h, sales_daily, is_tmall, is_flagship, is_haitao, is_online, seller_id};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(strings());
        // Written after the array because the reader consumes the array first; 1 means selected
        // and 0 not.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionEntity> CREATOR = new Creator<PromotionEntity>() {
        @Override
        public PromotionEntity createFromParcel(Parcel in) {
            String[] s = in.createStringArray();
            PromotionEntity e = new PromotionEntity();
            e.id = s[0]; e.gid = s[1]; e.goodsid = s[2]; e.is_offline = s[3]; e.title = s[4]; e.main_pic = s[5];
            e.price = s[6]; e.original_price = s[7]; e.coupon_amount = s[8]; e.commission_rate = s[9];
            e.sales_2h = s[10]; e.sales_daily = s[11]; e.is_tmall = s[12]; e.is_flagship = s[13];
            e.is_haitao = s[14]; e.is_online = s[15]; e.seller_id = s[16];
            // Any byte other than 1 reads back as unselected.
            e.isSelect = in.readByte() == 1;
            return e;
        }

        @Override
        public PromotionEntity[] newArray(int size) {
            return new PromotionEntity[size];
        }
    };
}
