/*
 * Carries an album, its goods pictures and the user's own copy of it between screens as a
 * Parcelable. Fields are filled through setters and read through getters. writeToParcel writes the
 * eight values in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same order. A field added or moved has to change in both places at once, or later
 * values shift into the wrong fields.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the album detail hands to its promotion page (AlbumPlanActivity): the album, its goods
 * pictures, and the user's own copy of it (user album id, its link and preview page).
 */
public class AlbumDetailBean implements Parcelable {
    private String albumId;
    private String albumTitle;
    private String createTime;
    private int goodsTotal;
    /**
     * Starts as an empty list, so a new bean never returns null here, though setGoodsPicList can
     * still put null in.
     */
    private List<String> goodsPicList = new ArrayList<>();
    private String userAlbumId;
    private String userAlbumUrl;
    private String preViewUrl;

    public AlbumDetailBean() {
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(int goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public List<String> getGoodsPicList() {
        return goodsPicList;
    }

    public void setGoodsPicList(List<String> goodsPicList) {
        this.goodsPicList = goodsPicList;
    }

    public String getUserAlbumId() {
        return userAlbumId;
    }

    public void setUserAlbumId(String userAlbumId) {
        this.userAlbumId = userAlbumId;
    }

    public String getUserAlbumUrl() {
        return userAlbumUrl;
    }

    public void setUserAlbumUrl(String userAlbumUrl) {
        this.userAlbumUrl = userAlbumUrl;
    }

    public String getPreViewUrl() {
        return preViewUrl;
    }

    public void setPreViewUrl(String preViewUrl) {
        this.preViewUrl = preViewUrl;
    }

    /**
     * Reads must follow writeToParcel's order exactly; goodsTotal, for example, is the fourth
     * value in both.
     */
    protected AlbumDetailBean(Parcel in) {
        albumId = in.readString();
        albumTitle = in.readString();
        createTime = in.readString();
        goodsTotal = in.readInt();
        // If writeStringList was given null, createStringArrayList returns null, so a null list
        // comes back as null and not as an empty list.
        goodsPicList = in.createStringArrayList();
        userAlbumId = in.readString();
        userAlbumUrl = in.readString();
        preViewUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumId);
        dest.writeString(albumTitle);
        dest.writeString(createTime);
        dest.writeInt(goodsTotal);
        // Only String entries are written, which is why the reading side can rebuild the list with
        // createStringArrayList.
        dest.writeStringList(goodsPicList);
        dest.writeString(userAlbumId);
        dest.writeString(userAlbumUrl);
        dest.writeString(preViewUrl);
    }

    @Override
    public int describeContents() {
        // Zero: nothing in the parcel needs special handling such as file descriptors.
        return 0;
    }

    /**
     * Lets a Bundle or Intent rebuild the bean from a parcel; newArray gives typed arrays of the
     * requested size.
     */
    public static final Creator<AlbumDetailBean> CREATOR = new Creator<AlbumDetailBean>() {
        @Override
        public AlbumDetailBean createFromParcel(Parcel in) {
            return new AlbumDetailBean(in);
        }

        @Override
        public AlbumDetailBean[] newArray(int size) {
            return new AlbumDetailBean[size];
        }
    };
}
