/*
 * Holds a message made of two strings and a nested Parameters object, and lets both travel through
 * an Android Parcel. The outer writeToParcel writes its two strings and then hands the nested
 * object to the Parcel, which calls Parameters.writeToParcel. Reading goes back through each
 * CREATOR and the protected Parcel constructors. A Parcel carries no field names, so each
 * constructor must read values in exactly the order its writeToParcel wrote them.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PushMsgBean implements Parcelable {

    String type;
    String path;
    Parameters parameters;

    /**
     * Returns 0 because neither this object nor its parameters hold a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lazily creates and stores an empty Parameters when the field is null, so this getter changes
     * state. After one call the field is never null, and a later writeToParcel writes that empty
     * object instead of a null marker.
     */
    public Parameters getParameters() {
        if (parameters == null) {
            parameters = new Parameters();
        }
        return parameters;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    /**
     * Accepts null; the next getParameters call then replaces it with a fresh empty instance.
     */
    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.path);
        // The Parcel records the object's class with its data. It writes a null marker when
        // parameters is null, and the reading constructor turns that back into null.
        dest.writeParcelable(this.parameters, flags);
    }

    public PushMsgBean() {
    }

    /**
     * Reads type, path, then parameters, as writeToParcel wrote them; swapping the first two would
     * put path into type silently, since both are strings.
     */
    protected PushMsgBean(Parcel in) {
        this.type = in.readString();
        this.path = in.readString();
        // The class loader lets the Parcel find the Parameters class named in the stream; a null
        // entry yields null here.
        this.parameters = in.readParcelable(Parameters.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances; newArray only
     * allocates, so every slot stays null.
     */
    public static final Creator<PushMsgBean> CREATOR = new Creator<PushMsgBean>() {
        @Override
        public PushMsgBean createFromParcel(Parcel source) {
            return new PushMsgBean(source);
        }

        @Override
        public PushMsgBean[] newArray(int size) {
            return new PushMsgBean[size];
        }
    };

    /**
     * Nested payload of thirteen strings, two string lists and one boolean; no field is checked or
     * defaulted, so any non-boolean field may be null.
     */
    public static class Parameters implements Parcelable {
        String url;
        List<String> urls;
        List<String> base64;
        String title;
        String goodsid;
        String tbgoodsid;
        String albumid;
        String keyword;
        String groupid;
        String view;
        String uid;
        String referer;
        String appid;
        String path;
        String copytext;
        boolean needLogin;

        public String getAlbumid() {
            return albumid;
        }

        public String getAppid() {
            return appid;
        }

        /**
         * Returns the stored list itself, so changes made through it show up here and in the next
         * writeToParcel.
         */
        public List<String> getBase64() {
            return base64;
        }

        public String getCopytext() {
            return copytext;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getPath() {
            return path;
        }

        public String getReferer() {
            return referer;
        }

        public String getTbgoodsid() {
            return tbgoodsid;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getUrls() {
            return urls;
        }

        public String getView() {
            return view;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public void setAlbumid(String albumid) {
            this.albumid = albumid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setBase64(List<String> base64) {
            this.base64 = base64;
        }

        public void setCopytext(String copytext) {
            this.copytext = copytext;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setReferer(String referer) {
            this.referer = referer;
        }

        public void setTbgoodsid(String tbgoodsid) {
            this.tbgoodsid = tbgoodsid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public void setView(String view) {
            this.view = view;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sixteen values in field order: url, the two string lists, twelve strings from
         * title to copytext, then needLogin. A new field must go at the same position here and in
         * the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            // A null list is written as a marker that createStringArrayList reads back as null, so
            // null and empty lists stay distinct.
            dest.writeStringList(this.urls);
            dest.writeStringList(this.base64);
            dest.writeString(this.title);
            dest.writeString(this.goodsid);
            dest.writeString(this.tbgoodsid);
            dest.writeString(this.albumid);
            dest.writeString(this.keyword);
            dest.writeString(this.groupid);
            dest.writeString(this.view);
            dest.writeString(this.uid);
            dest.writeString(this.referer);
            dest.writeString(this.appid);
            dest.writeString(this.path);
            dest.writeString(this.copytext);
            dest.writeBoolean(this.needLogin);
        }

        public Parameters() {
        }

        /**
         * Mirrors writeToParcel one read per write; if urls were read after base64, the two lists
         * would silently swap.
         */
        protected Parameters(Parcel in) {
            this.url = in.readString();
            this.urls = in.createStringArrayList();
            this.base64 = in.createStringArrayList();
            this.title = in.readString();
            this.goodsid = in.readString();
            this.tbgoodsid = in.readString();
            this.albumid = in.readString();
            this.keyword = in.readString();
            this.groupid = in.readString();
            this.view = in.readString();
            this.uid = in.readString();
            this.referer = in.readString();
            this.appid = in.readString();
            this.path = in.readString();
            this.copytext = in.readString();
            this.needLogin = in.readBoolean();
        }

        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel source) {
                return new Parameters(source);
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };
    }
}
