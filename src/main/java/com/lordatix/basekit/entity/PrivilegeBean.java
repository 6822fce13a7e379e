/*
 * Holds one set of link, password text, time and identifier values and passes them through an
 * Android Parcel. writeToParcel writes the twelve fields in declaration order and the protected
 * Parcel constructor reads them back in the same order, two of them as longs and the rest as
 * strings, so the two methods must be changed together.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivilegeBean implements Parcelable {

    /**
     * Field names start with a capital letter, so most setters can assign them without writing
     * this.
     */
    private String Link;
    private String ItemLink;
    /**
     * Both time fields are long and go through writeLong and readLong, unlike the string fields
     * around them.
     */
    private long Time;
    private long TPwdTime;
    private String Tpwd;
    private String TpwdNew;
    private String ShortLink;
    private String CouponId;
    private String ItemId;
    private String SysQuanInfo;
    private String Template;
    private String KzAddress;

    public PrivilegeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCouponId() {
        return CouponId;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemLink() {
        return ItemLink;
    }

    public String getKzAddress() {
        return KzAddress;
    }

    public String getLink() {
        return Link;
    }

    public String getShortLink() {
        return ShortLink;
    }

    public String getSysQuanInfo() {
        return SysQuanInfo;
    }

    public long getTPwdTime() {
        return TPwdTime;
    }

    public String getTemplate() {
        return Template;
    }

    public long getTime() {
        return Time;
    }

    public String getTpwd() {
        return Tpwd;
    }

    public String getTpwdNew() {
        return TpwdNew;
    }

    public void setCouponId(String couponId) {
        CouponId = couponId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setItemLink(String itemLink) {
        ItemLink = itemLink;
    }

    public void setKzAddress(String kzAddress) {
        KzAddress = kzAddress;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setShortLink(String shortLink) {
        ShortLink = shortLink;
    }

    public void setSysQuanInfo(String sysQuanInfo) {
        SysQuanInfo = sysQuanInfo;
    }

    /**
     * The parameter has the same name as the field, so this is needed here; without it the
     * parameter would be assigned to itself.
     */
    public void setTPwdTime(long TPwdTime) {
        this.TPwdTime = TPwdTime;
    }

    public void setTemplate(String template) {
        Template = template;
    }

    public void setTime(long time) {
        Time = time;
    }

    public void setTpwd(String tpwd) {
        Tpwd = tpwd;
    }

    public void setTpwdNew(String tpwdNew) {
        TpwdNew = tpwdNew;
    }

    /**
     * The write order follows the field declarations, and the Parcel constructor must read the
     * same types in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Link);
        dest.writeString(this.ItemLink);
        // Two longs in a row; swapping them here or in the reader would silently swap Time and
        // TPwdTime.
        dest.writeLong(this.Time);
        dest.writeLong(this.TPwdTime);
        dest.writeString(this.Tpwd);
        dest.writeString(this.TpwdNew);
        dest.writeString(this.ShortLink);
        dest.writeString(this.CouponId);
        dest.writeString(this.ItemId);
        dest.writeString(this.SysQuanInfo);
        dest.writeString(this.Template);
        dest.writeString(this.KzAddress);
    }

    /**
     * Mirrors writeToParcel field by field; a Parcel holds no field names, so a read out of order
     * assigns the wrong values.
     */
    protected PrivilegeBean(Parcel in) {
        this.Link = in.readString();
        this.ItemLink = in.readString();
        this.Time = in.readLong();
        this.TPwdTime = in.readLong();
        this.Tpwd = in.readString();
        this.TpwdNew = in.readString();
        this.ShortLink = in.readString();
        this.CouponId = in.readString();
        this.ItemId = in.readString();
        this.SysQuanInfo = in.readString();
        this.Template = in.readString();
        this.KzAddress = in.readString();
    }

    /**
     * Static creator that Android looks up by name to rebuild PrivilegeBean objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<PrivilegeBean> CREATOR = new Parcelable.Creator<PrivilegeBean>() {
        @Override
        public PrivilegeBean createFromParcel(Parcel source) {
            return new PrivilegeBean(source);
        }

        @Override
        public PrivilegeBean[] newArray(int size) {
            return new PrivilegeBean[size];
        }
    };
}
