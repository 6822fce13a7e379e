/*
 * Carries a link, a template string and a list of ListBean entries and passes them through an
 * Android Parcel. Each ListBean holds text, type and URL strings plus a local image path and a
 * selected flag, and all five are parcelled, so both survive being passed between components. Each
 * class writes its fields in one order and reads them back in that order in its Parcel
 * constructor, and each exposes a CREATOR for Android to rebuild it.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PurePushBean implements Parcelable {

    private String link;
    private String zk_template;
    private List<ListBean> list;

    public PurePushBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLink() {
        return link;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getZk_template() {
        return zk_template;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setZk_template(String zk_template) {
        this.zk_template = zk_template;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.link);
        dest.writeString(this.zk_template);
        // Each entry is written through ListBean.writeToParcel, and a null list is written as a
        // count of -1.
        dest.writeTypedList(this.list);
    }

    protected PurePushBean(Parcel in) {
        this.link = in.readString();
        this.zk_template = in.readString();
        // Rebuilds each entry with ListBean.CREATOR; the result is a new ArrayList, or null when a
        // null list was written.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Creator<PurePushBean> CREATOR = new Creator<PurePushBean>() {
        @Override
        public PurePushBean createFromParcel(Parcel source) {
            return new PurePushBean(source);
        }

        @Override
        public PurePushBean[] newArray(int size) {
            return new PurePushBean[size];
        }
    };

    /**
     * Parcelable list entry; localThumb and selected are parcelled along with the three content
     * strings.
     */
    public static class ListBean implements Parcelable {

        private String text_content;
        private String type;
        private String url_content;

        private String localThumb;//本地图片
        /**
         * Defaults to false; writeToParcel stores it as one byte.
         */
        private boolean selected;
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }


        public String getLocalThumb() {
            return localThumb;
        }

        public void setLocalThumb(String localThumb) {
            this.localThumb = localThumb;
        }

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getText_content() {
            return text_content;
        }

        public String getType() {
            return type;
        }

        public String getUrl_content() {
            return url_content;
        }

        public void setText_content(String text_content) {
            this.text_content = text_content;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl_content(String url_content) {
            this.url_content = url_content;
        }

        /**
         * Writes the five fields in the order the Parcel constructor reads them, with selected
         * last as a byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text_content);
            dest.writeString(this.type);
            dest.writeString(this.url_content);
            dest.writeString(this.localThumb);
            // A boolean is written as the byte 1 for true and 0 for false.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected ListBean(Parcel in) {
            this.text_content = in.readString();
            this.type = in.readString();
            this.url_content = in.readString();
            this.localThumb = in.readString();
            // Any nonzero byte reads back as true, so the 1 written for true gives true and 0
            // gives false.
            this.selected = in.readByte() != 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
