/*
 * Holds a parsed result (a code, a message and one ParseBean) and moves it between Android
 * components through a Parcel. writeToParcel writes the two strings and then the nested bean, and
 * the protected Parcel constructor reads them back in the same order, so the two must change
 * together. ParseBean carries the many string fields of one parsed item, a few int status fields
 * and a list of TbJdPddGoodsEntity, and it parcels itself the same way. Each class exposes a
 * CREATOR, which Android uses to rebuild instances and arrays from a Parcel.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParseInfoEntity implements Parcelable {

    /**
     * Set through the setter or from a Parcel; a new instance leaves all three fields null until
     * then.
     */
    private String code;
    private String msg;
    private ParseBean data;

    public ParseInfoEntity() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public ParseBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ParseBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The write order is code, msg, data, and it must match the reads in the Parcel constructor
     * exactly, since a Parcel is read back by position and not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // writeParcelable records the bean's class name before its contents, and a null data is
        // written as a null marker so that it reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected ParseInfoEntity(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        // The class loader of ParseBean is passed so the Parcel can find the class named in the
        // stream; reading with a loader that cannot see it fails.
        this.data = in.readParcelable(ParseBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild ParseInfoEntity objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<ParseInfoEntity> CREATOR = new Parcelable.Creator<ParseInfoEntity>() {
        @Override
        public ParseInfoEntity createFromParcel(Parcel source) {
            return new ParseInfoEntity(source);
        }

        @Override
        public ParseInfoEntity[] newArray(int size) {
            return new ParseInfoEntity[size];
        }
    };

    /**
     * Parcelable bean for one parsed item, with mostly string fields, a few int status fields and
     * a nested goods list, all written and read in one fixed order.
     */
    public static class ParseBean implements Parcelable {

        /**
         * Starts as an empty string, not null, when the bean is made with the no-arg constructor;
         * the Parcel constructor runs this initializer first and then overwrites it with the
         * parcelled value, which may be null.
         */
        private String status_code = "";
        private String content;
        private String d_title;
        private String long_link;
        private String coupon_amount;
        private String gid;
        private String item_id;
        private String origin_id;
        private String origin_tpwd;
        private String type;
        private String link;
        private String short_link;
        private String pic;
        private String price;
        private String sales;
        private String rate;
        private String shop_name;
        private String original_price;
        private String main_pic;
        private String coupon_link;
        private String item_link;
        private String new_tpwd;
        private String new_data;
        private String tlj_black;
        private String coupon_end_time;//购券结束时间
        private String tlj_short_url;
        private String is_multiple;
        private String biz_scene_id;
        /**
         * One of five int fields; writeToParcel writes it with writeInt and the Parcel constructor
         * must read it with readInt at the same position, or every later field is misread.
         */
        private int not_tb;
        private String kz_address;
        private String originContent;
        private String parsedContent;
        private String platType;//所属平台

        private int parseStatus; //解析状态
        private String errorMsg; //错误码对应的message
        private int errorCode; //错误码
        private int turnLinkStatus; //是否进行过转链
        private String turnLinkMsg;

        /**
         * Written with writeTypedList and read with createTypedArrayList, so after a round trip it
         * is a new ArrayList of rebuilt elements, and a null list comes back as null.
         */
        private List<TbJdPddGoodsEntity> list;

        public String getBiz_scene_id() {
            return biz_scene_id;
        }

        public String getContent() {
            return content;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public String getCoupon_link() {
            return coupon_link;
        }

        public String getD_title() {
            return d_title;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getGid() {
            return gid;
        }

        public String getIs_multiple() {
            return is_multiple;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getItem_link() {
            return item_link;
        }

        public String getKz_address() {
            return kz_address;
        }

        public String getLink() {
            return link;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's changes to it also change this
         * bean.
         */
        public List<TbJdPddGoodsEntity> getList() {
            return list;
        }

        public String getLong_link() {
            return long_link;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getNew_data() {
            return new_data;
        }

        public String getNew_tpwd() {
            return new_tpwd;
        }

        public int getNot_tb() {
            return not_tb;
        }

        public String getOriginContent() {
            return originContent;
        }

        public String getOrigin_id() {
            return origin_id;
        }

        public String getOrigin_tpwd() {
            return origin_tpwd;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public int getParseStatus() {
            return parseStatus;
        }

        public String getParsedContent() {
            return parsedContent;
        }

        public String getPic() {
            return pic;
        }

        public String getPlatType() {
            return platType;
        }

        public String getPrice() {
            return price;
        }

        public String getRate() {
            return rate;
        }

        public String getSales() {
            return sales;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShort_link() {
            return short_link;
        }

        public String getStatus_code() {
            return status_code;
        }

        public String getTlj_black() {
            return tlj_black;
        }

        public String getTlj_short_url() {
            return tlj_short_url;
        }

        public String getTurnLinkMsg() {
            return turnLinkMsg;
        }

        public int getTurnLinkStatus() {
            return turnLinkStatus;
        }

        public String getType() {
            return type;
        }

        public void setBiz_scene_id(String biz_scene_id) {
            this.biz_scene_id = biz_scene_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public void setCoupon_link(String coupon_link) {
            this.coupon_link = coupon_link;
        }

        public void setD_title(String d_title) {
            this.d_title = d_title;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setIs_multiple(String is_multiple) {
            this.is_multiple = is_multiple;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_link(String item_link) {
            this.item_link = item_link;
        }

        public void setKz_address(String kz_address) {
            this.kz_address = kz_address;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Keeps the given list by reference; its element type must be Parcelable for writeToParcel
         * to write it.
         */
        public void setList(List<TbJdPddGoodsEntity> list) {
            this.list = list;
        }

        public void setLong_link(String long_link) {
            this.long_link = long_link;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public void setNew_data(String new_data) {
            this.new_data = new_data;
        }

        public void setNew_tpwd(String new_tpwd) {
            this.new_tpwd = new_tpwd;
        }

        public void setNot_tb(int not_tb) {
            this.not_tb = not_tb;
        }

        public void setOriginContent(String originContent) {
            this.originContent = originContent;
        }

        public void setOrigin_id(String origin_id) {
            this.origin_id = origin_id;
        }

        public void setOrigin_tpwd(String origin_tpwd) {
            this.origin_tpwd = origin_tpwd;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public void setParseStatus(int parseStatus) {
            this.parseStatus = parseStatus;
        }

        public void setParsedContent(String parsedContent) {
            this.parsedContent = parsedContent;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPlatType(String platType) {
            this.platType = platType;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShort_link(String short_link) {
            this.short_link = short_link;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public void setTlj_black(String tlj_black) {
            this.tlj_black = tlj_black;
        }

        public void setTlj_short_url(String tlj_short_url) {
            this.tlj_short_url = tlj_short_url;
        }

        public void setTurnLinkMsg(String turnLinkMsg) {
            this.turnLinkMsg = turnLinkMsg;
        }

        public void setTurnLinkStatus(int turnLinkStatus) {
            this.turnLinkStatus = turnLinkStatus;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Leaves every field at null or 0, except status_code, which is set to an empty string.
         */
        public ParseBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in an order that differs from their declaration order, for example
         * short_link before main_pic and kz_address and long_link near the end. The Parcel
         * constructor below mirrors this order line for line, so a new field has to be added to
         * both at the same position with the same write and read type.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.coupon_amount);
            dest.writeString(this.coupon_link);
            dest.writeString(this.d_title);
            dest.writeString(this.gid);
            dest.writeString(this.item_id);
            dest.writeString(this.item_link);
            dest.writeString(this.short_link);
            dest.writeString(this.main_pic);
            dest.writeString(this.origin_id);
            dest.writeString(this.origin_tpwd);
            dest.writeString(this.original_price);
            dest.writeString(this.pic);
            dest.writeString(this.link);
            dest.writeString(this.price);
            dest.writeString(this.rate);
            dest.writeString(this.sales);
            dest.writeString(this.shop_name);
            dest.writeString(this.type);
            dest.writeString(this.new_tpwd);
            dest.writeString(this.new_data);
            dest.writeString(this.status_code);
            dest.writeString(this.tlj_black);
            dest.writeString(this.coupon_end_time);
            dest.writeString(this.tlj_short_url);
            dest.writeString(this.is_multiple);
            dest.writeString(this.biz_scene_id);
            // An int placed between strings; the reader has a readInt at exactly this position, at
            // not_tb.
            dest.writeInt(this.not_tb);
            dest.writeString(this.originContent);
            dest.writeString(this.parsedContent);
            dest.writeString(this.platType);
            dest.writeInt(this.parseStatus);
            dest.writeString(this.errorMsg);
            dest.writeInt(this.errorCode);
            dest.writeInt(this.turnLinkStatus);
            dest.writeString(this.turnLinkMsg);
            dest.writeString(this.kz_address);
            dest.writeString(this.long_link);
            // The list goes last; each element is written through its own writeToParcel, and a
            // null list is written as a count of -1.
            dest.writeTypedList(this.list);
        }

        /**
         * Reads the fields back in the exact order writeToParcel wrote them, pairing readString
         * with writeString and readInt with writeInt.
         */
        protected ParseBean(Parcel in) {
            this.content = in.readString();
            this.coupon_amount = in.readString();
            this.coupon_link = in.readString();
            this.d_title = in.readString();
            this.gid = in.readString();
            this.item_id = in.readString();
            this.item_link = in.readString();
            this.short_link = in.readString();
            this.main_pic = in.readString();
            this.origin_id = in.readString();
            this.origin_tpwd = in.readString();
            this.original_price = in.readString();
            this.pic = in.readString();
            this.link = in.readString();
            this.price = in.readString();
            this.rate = in.readString();
            this.sales = in.readString();
            this.shop_name = in.readString();
            this.type = in.readString();
            this.new_tpwd = in.readString();
            this.new_data = in.readString();
            // Replaces the empty-string default from the field initializer, so a null that was
            // written reads back as null here.
            this.status_code = in.readString();
            this.tlj_black = in.readString();
            this.coupon_end_time = in.readString();
            this.tlj_short_url = in.readString();
            this.is_multiple = in.readString();
            this.biz_scene_id = in.readString();
            this.not_tb = in.readInt();
            this.originContent = in.readString();
            this.parsedContent = in.readString();
            this.platType = in.readString();
            this.parseStatus = in.readInt();
            this.errorMsg = in.readString();
            this.errorCode = in.readInt();
            this.turnLinkStatus = in.readInt();
            this.turnLinkMsg = in.readString();
            this.kz_address = in.readString();
            this.long_link = in.readString();
            // Uses the CREATOR of TbJdPddGoodsEntity to rebuild each element; a count of -1 gives
            // a null list.
            this.list = in.createTypedArrayList(TbJdPddGoodsEntity.CREATOR);
        }

        /**
         * Static creator that Android finds by name to rebuild ParseBean objects, including when
         * ParseInfoEntity reads its data field through readParcelable.
         */
        public static final Parcelable.Creator<ParseBean> CREATOR = new Parcelable.Creator<ParseBean>() {
            @Override
            public ParseBean createFromParcel(Parcel source) {
                return new ParseBean(source);
            }

            @Override
            public ParseBean[] newArray(int size) {
                return new ParseBean[size];
            }
        };
    }
}
