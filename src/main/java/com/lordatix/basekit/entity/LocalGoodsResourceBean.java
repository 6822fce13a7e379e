/*
 * Represents one local goods resource of a given int type. It holds a url, an optional video
 * string, a section number and selection state (the selected flag, selectIndex and group), and it
 * can be written to and rebuilt from an Android Parcel. The four public constructors set type and
 * url plus different subsets of video and section. Selection fields change only through setters.
 * writeToParcel and the protected Parcel constructor must keep the same field order.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalGoodsResourceBean implements Parcelable {
    /**
     * Int codes of the same kind as the type field. The class itself never checks that type holds
     * one of them.
     */
    public static final int VIDEO=0;
    public static final int PIC=1;
    public static final int TEXT=2;
    private int type;
    private String url;
    private String video;
    private int section;
    private boolean selected;
    private String selectIndex;
    private String group;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(String selectIndex) {
        this.selectIndex = selectIndex;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Fields not taken here stay at their defaults: video null, section 0, selected false, and
     * selectIndex and group null.
     */
    public LocalGoodsResourceBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public LocalGoodsResourceBean(int type, String url, String video) {
        this.type = type;
        this.url = url;
        this.video = video;
    }

    public LocalGoodsResourceBean(int type, String url, String video, int section) {
        this.type = type;
        this.url = url;
        this.video = video;
        this.section = section;
    }

    public LocalGoodsResourceBean(int type, String url, int section) {
        this.type = type;
        this.url = url;
        this.section = section;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order is the selected byte, type, url, video, selectIndex, group, then
        // section. This differs from declaration order, and the reader below follows this order,
        // not the field list.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.video);
        dest.writeString(this.selectIndex);
        dest.writeString(this.group);
        dest.writeInt(this.section);
    }

    protected LocalGoodsResourceBean(Parcel in) {
        // Any non-zero byte reads as selected.
        this.selected = in.readByte() != 0;
        this.type = in.readInt();
        this.url = in.readString();
        this.video = in.readString();
        this.selectIndex = in.readString();
        this.group = in.readString();
        this.section = in.readInt();
    }

    public static final Creator<LocalGoodsResourceBean> CREATOR = new Creator<LocalGoodsResourceBean>() {
        @Override
        public LocalGoodsResourceBean createFromParcel(Parcel source) {
            return new LocalGoodsResourceBean(source);
        }

        @Override
        public LocalGoodsResourceBean[] newArray(int size) {
            return new LocalGoodsResourceBean[size];
        }
    };
}
