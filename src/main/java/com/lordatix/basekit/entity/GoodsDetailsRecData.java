/*
 * Holds a string count, an integer total, a list of ListBean entries (head_img, mobile and
 * nickname strings) and a list of TagListBean entries, and moves them between Android components
 * as a Parcel. writeToParcel and the Parcel constructor must visit the four fields in the same
 * order. Each nested bean follows the same rule for its own fields. Both nested classes are
 * Parcelable, so writeList can store them and readList can rebuild them with their own class
 * loaders.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsRecData implements Parcelable {
    /**
     * count is kept as a String while total is an int, so callers parse and compare them
     * differently; a total that is never set stays 0.
     */
    private String count;
    private int total;
    private List<ListBean> list;
    private List<TagListBean> tag_list;


    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<TagListBean> getTag_list() {
        return tag_list;
    }

    public int getTotal() {
        return total;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTag_list(List<TagListBean> tag_list) {
        this.tag_list = tag_list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the binary layout: count, total, list, tag_list. The Parcel
        // constructor reads them back by position, so reordering or adding a field on only one
        // side shifts every later value.
        dest.writeString(this.count);
        dest.writeInt(this.total);
        dest.writeList(this.list);
        dest.writeList(this.tag_list);
    }

    public GoodsDetailsRecData() {
    }

    protected GoodsDetailsRecData(Parcel in) {
        this.count = in.readString();
        this.total = in.readInt();
        // Each list is allocated before readList fills it, so an object rebuilt from a Parcel
        // starts with non-null list fields. One built with the no-argument constructor has null
        // lists until the setters run.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
        this.tag_list = new ArrayList<TagListBean>();
        in.readList(this.tag_list, TagListBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to turn a Parcel back into an instance;
     * newArray only allocates an array of null slots of the requested size.
     */
    public static final Creator<GoodsDetailsRecData> CREATOR = new Creator<GoodsDetailsRecData>() {
        @Override
        public GoodsDetailsRecData createFromParcel(Parcel source) {
            return new GoodsDetailsRecData(source);
        }

        @Override
        public GoodsDetailsRecData[] newArray(int size) {
            return new GoodsDetailsRecData[size];
        }
    };

    /**
     * Carries two strings, c then name, written and read in that order; the protected Parcel
     * constructor is reached only through CREATOR.
     */
    public static class TagListBean implements Parcelable {
        private String c;
        private String name;

        public String getC() {
            return c;
        }

        public String getName() {
            return name;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.c);
            dest.writeString(this.name);
        }

        public TagListBean() {
        }

        protected TagListBean(Parcel in) {
            this.c = in.readString();
            this.name = in.readString();
        }

        public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
            @Override
            public TagListBean createFromParcel(Parcel source) {
                return new TagListBean(source);
            }

            @Override
            public TagListBean[] newArray(int size) {
                return new TagListBean[size];
            }
        };
    }

    public static class ListBean implements Parcelable {
        private String head_img;
        private String mobile;
        private String nickname;

        public String getHead_img() {
            return head_img;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as head_img, mobile, nickname and read back in the same sequence. All three
            // are strings, so swapping two lines on one side would silently swap the values rather
            // than fail.
            dest.writeString(this.head_img);
            dest.writeString(this.mobile);
            dest.writeString(this.nickname);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.head_img = in.readString();
            this.mobile = in.readString();
            this.nickname = in.readString();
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
