package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Album values gathered on the album detail page and handed on in a Bundle.
 */
public class AlbumDetailBean implements Parcelable {
    private String albumId;
    private String albumTitle;
    private String createTime;
    private int goodsTotal;
    private List<String> goodsPicList;
    private String userAlbumId;
    private String userAlbumUrl;
    private String preViewUrl;

    public AlbumDetailBean() {
    }

    public String getUserAlbumId() {
        return userAlbumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsPicList(List<String> goodsPicList) {
        this.goodsPicList = goodsPicList;
    }

    public void setGoodsTotal(int goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public void setPreViewUrl(String preViewUrl) {
        this.preViewUrl = preViewUrl;
    }

    public void setUserAlbumId(String userAlbumId) {
        this.userAlbumId = userAlbumId;
    }

    public void setUserAlbumUrl(String userAlbumUrl) {
        this.userAlbumUrl = userAlbumUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.albumId);
        dest.writeString(this.albumTitle);
        dest.writeString(this.createTime);
        dest.writeInt(this.goodsTotal);
        dest.writeStringList(this.goodsPicList);
        dest.writeString(this.userAlbumId);
        dest.writeString(this.userAlbumUrl);
        dest.writeString(this.preViewUrl);
    }

    protected AlbumDetailBean(Parcel in) {
        this.albumId = in.readString();
        this.albumTitle = in.readString();
        this.createTime = in.readString();
        this.goodsTotal = in.readInt();
        this.goodsPicList = in.createStringArrayList();
        this.userAlbumId = in.readString();
        this.userAlbumUrl = in.readString();
        this.preViewUrl = in.readString();
    }

    public static final Creator<AlbumDetailBean> CREATOR = new Creator<AlbumDetailBean>() {
        @Override
        public AlbumDetailBean createFromParcel(Parcel source) {
            return new AlbumDetailBean(source);
        }

        @Override
        public AlbumDetailBean[] newArray(int size) {
            return new AlbumDetailBean[size];
        }
    };
}
