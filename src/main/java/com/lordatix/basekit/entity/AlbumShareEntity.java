package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Album share data: id and link_url come from the server, the rest is filled in before sharing.
 */
public class AlbumShareEntity implements Parcelable {
    private String id;
    private String link_url;
    private String picBase64;
    private String shareTitle;
    private String shareText;
    private List<String> sharePic;
    private int goodSize;

    public AlbumShareEntity() {
    }

    public int getGoodSize() {
        return goodSize;
    }

    public String getId() {
        return id;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getPicBase64() {
        return picBase64;
    }

    public List<String> getSharePic() {
        return sharePic;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setGoodSize(int goodSize) {
        this.goodSize = goodSize;
    }

    public void setPicBase64(String picBase64) {
        this.picBase64 = picBase64;
    }

    public void setSharePic(List<String> sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.link_url);
        dest.writeString(this.picBase64);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareText);
        dest.writeStringList(this.sharePic);
        dest.writeInt(this.goodSize);
    }

    protected AlbumShareEntity(Parcel in) {
        this.id = in.readString();
        this.link_url = in.readString();
        this.picBase64 = in.readString();
        this.shareTitle = in.readString();
        this.shareText = in.readString();
        this.sharePic = in.createStringArrayList();
        this.goodSize = in.readInt();
    }

    public static final Creator<AlbumShareEntity> CREATOR = new Creator<AlbumShareEntity>() {
        @Override
        public AlbumShareEntity createFromParcel(Parcel source) {
            return new AlbumShareEntity(source);
        }

        @Override
        public AlbumShareEntity[] newArray(int size) {
            return new AlbumShareEntity[size];
        }
    };
}
