/*
 * Adds a rank, sp_name styling, a validity flag and further goods fields to
 * RecommendGoodsBaseBean, and makes the combined object Parcelable. writeToParcel writes the
 * parent's part first and then five of its own fields; the Parcel constructor reads them back in
 * the same order, so the two must change together. goods_data, final_score, fav_price, num and
 * notice_type are not written, so a copy rebuilt from a parcel has them null.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseGoodsBean extends RecommendGoodsBaseBean implements Parcelable {

    String rankSell;


    public String getRankSell() {
        return rankSell;
    }

    public void setRankSell(String rankSell) {
        this.rankSell = rankSell;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields come first in both directions, so the parent's read must consume
        // exactly what its write produced.
        super.writeToParcel(dest, flags);
        dest.writeString(this.rankSell);
        dest.writeString(this.sp_name);
        dest.writeString(this.sp_name_color);
        dest.writeString(this.sp_name_background);
        // The boolean goes out as byte 1 or 0 and comes back true for any non-zero byte.
        dest.writeByte(this.isValid ? (byte) 1 : (byte) 0);
    }

    public BaseGoodsBean() {
    }

    protected BaseGoodsBean(Parcel in) {
        super(in);
        this.rankSell = in.readString();
        this.sp_name = in.readString();
        this.sp_name_color = in.readString();
        this.sp_name_background = in.readString();
        this.isValid = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BaseGoodsBean> CREATOR = new Parcelable.Creator<BaseGoodsBean>() {
        @Override
        public BaseGoodsBean createFromParcel(Parcel source) {
            return new BaseGoodsBean(source);
        }

        @Override
        public BaseGoodsBean[] newArray(int size) {
            return new BaseGoodsBean[size];
        }
    };


    /**
     * Declared after the Parcelable code, but still written and read there.
     */
    boolean isValid;
    String sp_name;
    String sp_name_color;
    String sp_name_background;

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getSp_name_color() {
        return sp_name_color;
    }

    public void setSp_name_color(String sp_name_color) {
        this.sp_name_color = sp_name_color;
    }

    public String getSp_name_background() {
        return sp_name_background;
    }

    public void setSp_name_background(String sp_name_background) {
        this.sp_name_background = sp_name_background;
    }

    /**
     * Nests another BaseGoodsBean of the same type; it may be null and can itself nest further.
     */
    BaseGoodsBean goods_data;
    String final_score;

    public BaseGoodsBean getGoods_data() {
        return goods_data;
    }

    public void setGoods_data(BaseGoodsBean goods_data) {
        this.goods_data = goods_data;
    }

    public String getFinal_score() {
        return final_score;
    }

    public void setFinal_score(String final_score) {
        this.final_score = final_score;
    }

    String fav_price;

    public String getFav_price() {
        return fav_price;
    }

    public void setFav_price(String fav_price) {
        this.fav_price = fav_price;
    }

    String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    String notice_type;

    public String getNotice_type() {
        // Unlike the other getters, turns a null notice_type into an empty string.
        return notice_type == null ? "" : notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

}
