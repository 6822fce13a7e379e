/*
 * Carries update details as four strings and implements Parcelable so it can travel in a Bundle,
 * as UpdatingDialogFragment.newInstance does. writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUpdateEntity implements Parcelable {

    private String desc_word;
    private String download_url;
    /**
     * force_update is text, not a boolean, so callers compare its string value.
     */
    private String force_update;
    private String version;

    public String getDesc_word() {
        return desc_word;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getForce_update() {
        return force_update;
    }

    public String getVersion() {
        return version;
    }

    public void setDesc_word(String desc_word) {
        this.desc_word = desc_word;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc_word);
        dest.writeString(this.download_url);
        // version is written before force_update, unlike the declaration order; the reader below
        // follows this order, and changing only one side would swap the two values.
        dest.writeString(this.version);
        dest.writeString(this.force_update);
    }

    public AppUpdateEntity() {
    }

    protected AppUpdateEntity(Parcel in) {
        this.desc_word = in.readString();
        this.download_url = in.readString();
        this.version = in.readString();
        this.force_update = in.readString();
    }

    /**
     * Bundle.getParcelable needs this static CREATOR to rebuild the object through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AppUpdateEntity> CREATOR = new Parcelable.Creator<AppUpdateEntity>() {
        @Override
        public AppUpdateEntity createFromParcel(Parcel source) {
            return new AppUpdateEntity(source);
        }

        @Override
        public AppUpdateEntity[] newArray(int size) {
            return new AppUpdateEntity[size];
        }
    };
}
