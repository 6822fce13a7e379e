/*
 * Holds a list of DataBean items plus an outer tpl string. Each DataBean is a flat set of String
 * fields that can cross Android component boundaries as a Parcelable. writeToParcel appends fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * positionally. The nested DataBean's own tpl starts with a built-in default text that setTpl or
 * unparcelling replaces. The outer class is not Parcelable itself.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TljListBean {

    /**
     * Independent of each DataBean's tpl: setting this one leaves the items' own tpl values
     * unchanged.
     */
    private String tpl;

    /**
     * Null until setData is called, and it keeps the caller's list reference.
     */
    private List<DataBean> data;

    /**
     * May return null when setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getTpl() {
        return tpl;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    /**
     * One list item. It implements Parcelable so an instance can be written into a Parcel, for
     * example inside an Intent or Bundle, and rebuilt on the receiving side.
     */
    public static class DataBean implements Parcelable {


        /**
         * Android looks up this public static field by the exact name CREATOR when unparcelling.
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Every field from here on is a String, including ones named like counts, prices and
         * times. Numeric use needs parsing by the caller, and an unset field is null rather than
         * 0.
         */
        private String per_face;
        private String id;
        private String title;
        private String sales_num;
        private String send_end_time;
        private String send_start_time;
        private String use_end_time_mode;
        private String use_end_time_int;
        private String use_end_time;
        private String zk_final_price;
        private String use_threshold;
        private String use_num;
        private String is_flagship;

        private String short_title;
        private String pic;
        private String remain_num;
        private String name;
        private String tlj_short_url;
        private String tlj_pwd;
        private String use_start_time;
        private String coupon_amount;
        private String total_num;
        private String kz_address;
        private String item_id;
        private String num_limit;
        // Default share text template
        private String tpl = "\ud83c\udf89\ud83c\udf89\ud83c\udf89\u79d2\u6740\u798f\u5229\u6765\u5566\uff01\\n\\n\ud83c\udf1f#\u5546\u54c1\u6807\u9898#\\n\\n\ud83c\udf81\u72ec\u5bb6\u798f\u5229\uff0c\u5230\u624b#\u5230\u624b\u4ef7#\u5143\ud83d\udc4f\ud83d\udc4f\ud83d\udc4f\\n\\n\ud83d\udd14\u6bcf\u4eba\u9650\u9886#\u9650\u9886\u6570#\u4e2a\uff0c\u6570\u91cf\u6709\u9650\uff0c\u5148\u5230\u5148\u5f97\\n\\n\u9886\u53d6\u65b9\u5f0f\uff1a\u5fa9\u88fd\u261e#\u6dd8\u53e3\u4ee4#\u261e\u6253\u5f00\u6c35\u530b\u5bf6";

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getId() {
            return id;
        }

        public String getIs_flagship() {
            return is_flagship;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getKz_address() {
            return kz_address;
        }

        public String getName() {
            return name;
        }

        public String getNum_limit() {
            return num_limit;
        }

        public String getPer_face() {
            return per_face;
        }

        public String getPic() {
            return pic;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public String getSales_num() {
            return sales_num;
        }

        public String getSend_end_time() {
            return send_end_time;
        }

        public String getSend_start_time() {
            return send_start_time;
        }

        public String getShort_title() {
            return short_title;
        }

        public String getTitle() {
            return title;
        }

        public String getTlj_pwd() {
            return tlj_pwd;
        }

        public String getTlj_short_url() {
            return tlj_short_url;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public String getUse_end_time_int() {
            return use_end_time_int;
        }

        public String getUse_end_time_mode() {
            return use_end_time_mode;
        }

        public String getUse_num() {
            return use_num;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public String getUse_threshold() {
            return use_threshold;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_flagship(String is_flagship) {
            this.is_flagship = is_flagship;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setKz_address(String kz_address) {
            this.kz_address = kz_address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum_limit(String num_limit) {
            this.num_limit = num_limit;
        }

        public void setPer_face(String per_face) {
            this.per_face = per_face;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRemain_num(String remain_num) {
            this.remain_num = remain_num;
        }

        public void setSales_num(String sales_num) {
            this.sales_num = sales_num;
        }

        public void setSend_end_time(String send_end_time) {
            this.send_end_time = send_end_time;
        }

        public void setSend_start_time(String send_start_time) {
            this.send_start_time = send_start_time;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTlj_pwd(String tlj_pwd) {
            this.tlj_pwd = tlj_pwd;
        }

        public void setTlj_short_url(String tlj_short_url) {
            this.tlj_short_url = tlj_short_url;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }

        public void setUse_end_time_int(String use_end_time_int) {
            this.use_end_time_int = use_end_time_int;
        }

        public void setUse_end_time_mode(String use_end_time_mode) {
            this.use_end_time_mode = use_end_time_mode;
        }

        public void setUse_num(String use_num) {
            this.use_num = use_num;
        }

        public void setUse_start_time(String use_start_time) {
            this.use_start_time = use_start_time;
        }

        public void setUse_threshold(String use_threshold) {
            this.use_threshold = use_threshold;
        }

        public void setZk_final_price(String zk_final_price) {
            this.zk_final_price = zk_final_price;
        }


        /**
         * Returns the default text declared with the field until setTpl or the Parcel constructor
         * replaces it. In that Java literal each \\n escape yields a backslash followed by n, not
         * a line break. The #-delimited markers are left as they are, because nothing in this
         * class fills them in.
         */
        public String getTpl() {
            return tpl;
        }

        /**
         * Replaces the default outright. Passing null stores null, and Parcel writes and reads
         * that null back as null.
         */
        public void setTpl(String tpl) {
            this.tpl = tpl;
        }

        /**
         * Returns 0 because the bean holds only strings and no file descriptors, so
         * CONTENTS_FILE_DESCRIPTOR does not apply.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.coupon_amount);
            dest.writeString(this.id);
            dest.writeString(this.num_limit);
            dest.writeString(this.per_face);
            dest.writeString(this.pic);
            dest.writeString(this.remain_num);
            dest.writeString(this.sales_num);
            dest.writeString(this.send_end_time);
            dest.writeString(this.send_start_time);
            dest.writeString(this.title);
            dest.writeString(this.name);
            dest.writeString(this.tlj_pwd);
            dest.writeString(this.tlj_short_url);
            dest.writeString(this.total_num);
            dest.writeString(this.use_end_time);
            dest.writeString(this.use_start_time);
            dest.writeString(this.zk_final_price);
            dest.writeString(this.use_num);
            dest.writeString(this.short_title);
            dest.writeString(this.item_id);
            dest.writeString(this.kz_address);
            dest.writeString(this.is_flagship);
            // Written last, so the constructor must read it last. Whatever was stored, even null,
            // replaces the default when the item is rebuilt.
            dest.writeString(this.tpl);
        }

        /**
         * Leaves every field null except tpl, which keeps its declared default.
         */
        public DataBean() {
        }

        /**
         * Rebuilds an item by reading strings in the same sequence writeToParcel wrote them. Field
         * initialisers run before this body, so tpl briefly holds its default and is then
         * overwritten by the parcelled value.
         */
        protected DataBean(Parcel source) {
            // The first read matches the first write, coupon_amount, and each later read must line
            // up with the write at the same position.
            this.coupon_amount = source.readString();
            this.id = source.readString();
            this.num_limit = source.readString();
            this.per_face = source.readString();
            this.pic = source.readString();
            this.remain_num = source.readString();
            this.sales_num = source.readString();
            this.send_end_time = source.readString();
            this.send_start_time = source.readString();
            this.title = source.readString();
            this.name = source.readString();
            this.tlj_pwd = source.readString();
            this.tlj_short_url = source.readString();
            this.total_num = source.readString();
            this.use_end_time = source.readString();
            this.use_start_time = source.readString();
            this.zk_final_price = source.readString();
            this.use_num = source.readString();
            this.short_title = source.readString();
            this.item_id = source.readString();
            this.kz_address = source.readString();
            this.is_flagship = source.readString();
            this.tpl =  source.readString();
        }


    }
}
