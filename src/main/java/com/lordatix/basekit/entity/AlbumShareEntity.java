/*
 * Parcels a shareable album: first five strings packed into one array, then the picture list, then
 * the goods count. CREATOR reads the array and copies its entries by position into a new object.
 * The array's order in writeToParcel and the indexes in createFromParcel must stay in step, or
 * values land in the wrong fields.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A made album to share (album-post-public-album): its link and poster background, and the share
 * title, text and goods pictures the promotion page fills in.
 */
public class AlbumShareEntity implements Parcelable {
    public String id;
    public String link_url;
    public String picBase64;
    public String shareTitle;
    public String shareText;
    /**
     * Starts empty, but the parcel can set it to null if null was written.
     */
    public ArrayList<String> sharePic = new ArrayList<>();
    public int goodSize;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is id, link_url, picBase64, shareTitle, shareText; these become indexes 0 to
        // 4 when read.
        dest.writeStringArray(new String[]{id, link_url, picBase64, shareTitle, shareText});
        dest.writeStringList(sharePic);
        dest.writeInt(goodSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumShareEntity> CREATOR = new Creator<AlbumShareEntity>() {
        @Override
        public AlbumShareEntity createFromParcel(Parcel in) {
            String[] s = in.createStringArray();
            AlbumShareEntity e = new AlbumShareEntity();
            // A sixth string needs both a larger array here and a new index; the other reads come
            // after the array in the same order they were written.
            e.id = s[0]; e.link_url = s[1]; e.picBase64 = s[2]; e.shareTitle = s[3]; e.shareText = s[4];
            e.sharePic = in.createStringArrayList();
            e.goodSize = in.readInt();
            return e;
        }

        @Override
        public AlbumShareEntity[] newArray(int size) {
            return new AlbumShareEntity[size];
        }
    };
}
