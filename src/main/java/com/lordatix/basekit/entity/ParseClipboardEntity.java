/*
 * Models a clipboard-parsing response as a top-level code, msg and a data object, which holds
 * three blocks named tb, jd and pdd. Each block carries its own code, msg and a list of per-link
 * entries, and each entry may carry a goods-info object. The outer is_* checks read the block
 * codes and lists, the tb block picks entries through its firstGoods methods, jd and pdd return
 * entries through a filtered getData, and each block builds a numbered message text with
 * getMsgString. Both the built message and the filtered lists are cached in the block on first use
 * and are left out of the parcel. Every nested type implements Parcelable by writing values in a
 * fixed sequence that its Parcel constructor reads back in the same sequence.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lordatix.basekit.utinity.DecimalUtil;

import java.util.ArrayList;

public class ParseClipboardEntity {

    /**
     * Top-level status string of the response; none of the helpers in this class read it, since
     * they look only at the per-block codes inside data.
     */
    private String code;

    /**
     * Every is_* helper dereferences data and then data.tb, data.jd or data.pdd, so data and the
     * blocks it checks must be set before those helpers are called, or a NullPointerException
     * follows.
     */
    private ParseBean data;

    private String msg;


    public String getCode() {
        return code;
    }

    public ParseBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * True only when all three blocks report code "1" with nothing left in their lists. The tb
     * check uses the raw list, but jd and pdd go through getData, which keeps only entries coded
     * "1". Example: tb code "1" with an empty list, jd code "1" with two entries both coded "0",
     * pdd code "1" with an empty list gives true, because jd's filtered list is empty. Change tb
     * to hold one entry coded "0" and the result becomes false, because tb's raw list is no longer
     * empty.
     */
    public Boolean is_empty() {
        // Each flag is 1 or 0 so the three results can be combined with one comparison on the
        // return line; a null or non-"1" code counts as not empty.
        int tb_empty = (TextUtils.equals("1", data.tb.getCode()) && data.tb.getData().size() == 0) ? 1 : 0;
        int jd_empty = (TextUtils.equals("1", data.jd.getCode()) && data.jd.getData().size() == 0) ? 1 : 0;
        int pdd_empty = (TextUtils.equals("1", data.pdd.getCode()) && data.pdd.getData().size() == 0) ? 1 : 0;
        return tb_empty == 1 && jd_empty == 1 && pdd_empty == 1;
    }

    public Boolean is_jd() {
        // False only when jd's code is "1" and its raw list is empty. Any other top-level code,
        // including null, gives true. Code "1" with entries coded "0" and "0" gives true, so that
        // the callers show those entries' messages; code "0" with no entries gives true.
        return (TextUtils.equals(data.jd.getCode(), "1") && data.jd.data.size() > 0) || !TextUtils.equals(data.jd.getCode(), "1");
    }

    public Boolean is_pdd() {
        // Same rule as is_jd, applied to the pdd block and its raw list.
        return (TextUtils.equals(data.pdd.getCode(), "1") && data.pdd.data.size() > 0) || !TextUtils.equals(data.pdd.getCode(), "1");
    }

    /**
     * Works out to the same rule as is_jd and is_pdd, and TaoBaoDataBean.getData returns the raw
     * list here. Code "1" with two entries passes the first clause; code "1" with an empty list
     * fails both clauses and gives false; code "0" or a null code fails the first clause or not,
     * but passes the second because it is not "1".
     */
    public Boolean is_tb() {
        return (!TextUtils.isEmpty(data.tb.getCode()) && data.tb.getData().size() > 0) || !TextUtils.equals(data.tb.getCode(), "1");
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
     * Holds the three blocks. Its parcel form carries only tb: writeToParcel writes that one value
     * and the Parcel constructor reads exactly that one value back.
     */
    public static class ParseBean implements Parcelable{
        public ParseBean() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Write and read must stay in step; adding jd or pdd here means adding a matching
            // readParcelable call, in the same position, to the Parcel constructor.
            parcel.writeParcelable(tb, i);
        }

        protected ParseBean(Parcel in) {
            // The TaoBaoDataBean class loader lets the parcel rebuild the tb block as its concrete
            // type.
            tb = in.readParcelable(TaoBaoDataBean.class.getClassLoader());
        }

        public static final Creator<ParseBean> CREATOR = new Creator<ParseBean>() {
            @Override
            public ParseBean createFromParcel(Parcel in) {
                return new ParseBean(in);
            }

            @Override
            public ParseBean[] newArray(int size) {
                return new ParseBean[size];
            }
        };

        /**
         * The three blocks are independent; each has its own code, msg and entry list, and the
         * outer checks read them one by one.
         */
        private TaoBaoDataBean tb;

        private JdDataBean jd;

        private PddDataBean pdd;

        public JdDataBean getJd() {
            return jd;
        }

        public PddDataBean getPdd() {
            return pdd;
        }

        public TaoBaoDataBean getTb() {
            return tb;
        }

        public void setJd(JdDataBean jd) {
            this.jd = jd;
        }

        public void setPdd(PddDataBean pdd) {
            this.pdd = pdd;
        }

        public void setTb(TaoBaoDataBean tb) {
            this.tb = tb;
        }

    }

    /**
     * Block for tb links: a block code and msg, the raw entry list, and a cached message text.
     * Unlike the jd and pdd blocks, getData here returns the list unfiltered, and entry selection
     * happens in the firstGoods methods instead.
     */
    public static class TaoBaoDataBean implements Parcelable{
        private String code;
        private String msg;

        /**
         * Raw entry list as delivered, with entries of any code; firstGoods,
         * firstGoodsWithMaterialType and getMsgString all iterate it directly, so it must be
         * non-null before any of them is called.
         */
        private ArrayList<TaoBaoBean> data;

        /**
         * Cache for getMsgString. It is not written to the parcel, so a block rebuilt from a
         * parcel starts with it null and builds it again on first request.
         */
        private String msgString;

        public TaoBaoDataBean() {}

        public ArrayList<TaoBaoBean> getData() {
            return data;
        }

        public String getCode() {
            return code;
        }

        /**
         * Scans the list in order and returns the first entry whose material_type is "1", "2" or
         * "3" and whose code is "1"; later matches are ignored. Example: entries typed "4"/code
         * "1", "2"/code "0", "3"/code "1" return the third entry. An empty list or no match
         * returns null, so callers must check the result.
         */
        public TaoBaoBean firstGoods() {
            // The empty-list shortcut returns the same null the loop would; a null list, however,
            // throws here.
            if (data.isEmpty()) return null;
            for (int i = 0; i < data.size(); i++) {
                TaoBaoBean taobao = data.get(i);
                // TextUtils.equals treats two nulls as equal but a null against a literal as
                // unequal, so an entry with a null material_type or null code never matches.
                if ((TextUtils.equals(taobao.getMaterial_type(), "1") || TextUtils.equals(taobao.getMaterial_type(), "2") || TextUtils.equals(taobao.getMaterial_type(), "3")) && TextUtils.equals(taobao.code, "1")) {
                    return taobao;
                }
            }
            return null;
        }

        /**
         * Same scan as firstGoods but for one exact material_type. Because TextUtils.equals counts
         * two nulls as equal, passing null selects the first code-"1" entry whose material_type is
         * also null.
         */
        public TaoBaoBean firstGoodsWithMaterialType(String material_type) {
            if (data.isEmpty()) return null;
            for (int i = 0; i < data.size(); i++) {
                TaoBaoBean taobao = data.get(i);
                if (TextUtils.equals(taobao.getMaterial_type(), material_type) && TextUtils.equals(taobao.code, "1")) {
                    return taobao;
                }
            }
            return null;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Builds the text once and caches it in msgString; later calls return the cached value
         * even if the list has changed through setData. The text starts with a fixed prefix, then
         * adds one numbered line per failed entry, or a single line with the block msg when the
         * list is empty.
         */
        public String getMsgString() {
            // Because the prefix is never empty, the first call always fills the cache, including
            // the case where every entry has code "1" and the text is the prefix alone.
            if (TextUtils.isEmpty(msgString)) {
                msgString = "转链失败";
                if (data.isEmpty()) {
                    // With no entries the block-level msg is the only explanation and is numbered
                    // 1; a null msg becomes the text null through Java string concatenation.
                    msgString += "\n1、" + msg;
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        TaoBaoBean taoBaoBean = data.get(i);
                        if (!TextUtils.equals(taoBaoBean.code, "1")) {
                            msgString += "\n" + (i + 1) + "、" + taoBaoBean.getMsg();
                        }
                    }
                }
            }

            return msgString;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(ArrayList<TaoBaoBean> data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Parcel order is list, code, msg; the Parcel constructor reads the same three in the
            // same order. msgString is not included.
            parcel.writeList(data);
            parcel.writeString(code);
            parcel.writeString(msg);
        }

        protected TaoBaoDataBean(Parcel in) {
            // readArrayList uses the TaoBaoBean class loader to rebuild each element as a
            // TaoBaoBean through its CREATOR.
            data = in.readArrayList(TaoBaoBean.class.getClassLoader());
            code = in.readString();
            msg = in.readString();
        }

        public static final Parcelable.Creator<TaoBaoDataBean> CREATOR = new Parcelable.Creator<TaoBaoDataBean>() {
            @Override
            public TaoBaoDataBean createFromParcel(Parcel in) {
                return new TaoBaoDataBean(in);
            }

            @Override
            public TaoBaoDataBean[] newArray(int size) {
                return new TaoBaoDataBean[size];
            }
        };

        /**
         * One converted tb link. Its code of "1" is the only value the block methods treat as a
         * success: the firstGoods methods select only such entries, and getMsgString lists every
         * other entry with its msg.
         */
        public static class TaoBaoBean implements Parcelable{
            private String code;
            private String msg;
            private String full_tpwd;
            private String short_tpwd;
            private String kz_address;
            private String long_url;
            private String match;
            private String material_type;
            private String short_url;
            private String tpwd_origin_url;
            private String material_id;

            private TaoBaoGoodsInfoBean goods_info;

            public TaoBaoBean() {}

            public String getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            public String getFull_tpwd() {
                return full_tpwd;
            }

            public String getKz_address() {
                return kz_address;
            }

            public String getLong_url() {
                return long_url;
            }

            public String getMatch() {
                return match;
            }

            public String getMaterial_id() {
                return material_id;
            }

            public String getMaterial_type() {
                return material_type;
            }

            public String getShort_tpwd() {
                return short_tpwd;
            }

            public String getShort_url() {
                return short_url;
            }

            public String getTpwd_origin_url() {
                return tpwd_origin_url;
            }

            public TaoBaoGoodsInfoBean getGoods_info() {
                return goods_info;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setFull_tpwd(String full_tpwd) {
                this.full_tpwd = full_tpwd;
            }

            public void setKz_address(String kz_address) {
                this.kz_address = kz_address;
            }

            public void setLong_url(String long_url) {
                this.long_url = long_url;
            }

            public void setMatch(String match) {
                this.match = match;
            }

            public void setMaterial_id(String material_id) {
                this.material_id = material_id;
            }

            public void setMaterial_type(String material_type) {
                this.material_type = material_type;
            }

            public void setShort_tpwd(String short_tpwd) {
                this.short_tpwd = short_tpwd;
            }

            public void setShort_url(String short_url) {
                this.short_url = short_url;
            }

            public void setTpwd_origin_url(String tpwd_origin_url) {
                this.tpwd_origin_url = tpwd_origin_url;
            }

            public void setGoods_info(TaoBaoGoodsInfoBean goods_info) {
                this.goods_info = goods_info;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Twelve values in a fixed sequence, which the parcel constructor reads back in the
             * same sequence. Adding or reordering a field means changing both places together.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(code);
                parcel.writeString(msg);
                parcel.writeString(full_tpwd);
                parcel.writeString(short_tpwd);
                parcel.writeString(kz_address);
                parcel.writeString(long_url);
                parcel.writeString(match);
                parcel.writeString(material_id);
                parcel.writeString(material_type);
                parcel.writeString(short_url);
                parcel.writeString(tpwd_origin_url);
                parcel.writeParcelable(goods_info, i);
            }

            protected TaoBaoBean(Parcel in) {
                code = in.readString();
                msg = in.readString();
                full_tpwd = in.readString();
                short_tpwd = in.readString();
                kz_address = in.readString();
                long_url = in.readString();
                match = in.readString();
                material_id = in.readString();
                material_type = in.readString();
                short_url = in.readString();
                tpwd_origin_url = in.readString();
                goods_info = in.readParcelable(RecommendGoodsBaseBean.class.getClassLoader());
            }

            public static final Creator<TaoBaoBean> CREATOR = new Creator<TaoBaoBean>() {
                @Override
                public TaoBaoBean createFromParcel(Parcel in) {
                    return new TaoBaoBean(in);
                }

                @Override
                public TaoBaoBean[] newArray(int size) {
                    return new TaoBaoBean[size];
                }
            };

            /**
             * Goods details for a tb entry. The only declared constructor takes a Parcel, so there
             * is no no-argument constructor on this type.
             */
            public static class TaoBaoGoodsInfoBean implements Parcelable{
                private float final_price;
                private String activity_id;
                private int is_tmall;
                private String sales;
                private String pic;
                private String item_link;
                private String coupon_start_time;
                private String tlj_black;
                private String seller_id;
                private String coupon_amount;
                private String coupon_link;
                private String coupon_end_time;
                private String price;
                private String gid;
                private String shop_name;
                private int coupon_remain_count;
                private String title;
                private String main_pic;
                private String rate;

                /**
                 * Reads nineteen values in alphabetical field order, not declaration order, and
                 * writeToParcel writes them in that same order. Two ints and one float sit among
                 * the strings, so each read call must use the same type as the matching write call
                 * or every later field shifts.
                 */
                public TaoBaoGoodsInfoBean(Parcel in) {
                    activity_id = in.readString();
                    coupon_amount = in.readString();
                    coupon_end_time = in.readString();
                    coupon_link = in.readString();
                    // readInt pairs with writeInt for coupon_remain_count; final_price and
                    // is_tmall follow the same typed pairing further down.
                    coupon_remain_count = in.readInt();
                    coupon_start_time = in.readString();
                    final_price = in.readFloat();
                    gid = in.readString();
                    is_tmall = in.readInt();
                    item_link = in.readString();
                    main_pic = in.readString();
                    pic = in.readString();
                    price = in.readString();
                    rate = in.readString();
                    sales = in.readString();
                    seller_id = in.readString();
                    shop_name = in.readString();
                    title = in.readString();
                    tlj_black = in.readString();
                }

                public String getActivity_id() {
                    return activity_id;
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

                public int getCoupon_remain_count() {
                    return coupon_remain_count;
                }

                public String getCoupon_start_time() {
                    return coupon_start_time;
                }

                public float getFinal_price() {
                    return final_price;
                }

                public String getGid() {
                    return gid;
                }

                public int getIs_tmall() {
                    return is_tmall;
                }

                public String getItem_link() {
                    return item_link;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public String getPic() {
                    return pic;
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

                public String getSeller_id() {
                    return seller_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public String getTitle() {
                    return title;
                }

                public String getTlj_black() {
                    return tlj_black;
                }

                public void setActivity_id(String activity_id) {
                    this.activity_id = activity_id;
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

                public void setCoupon_remain_count(int coupon_remain_count) {
                    this.coupon_remain_count = coupon_remain_count;
                }

                public void setCoupon_start_time(String coupon_start_time) {
                    this.coupon_start_time = coupon_start_time;
                }

                public void setFinal_price(float final_price) {
                    this.final_price = final_price;
                }

                public void setGid(String gid) {
                    this.gid = gid;
                }

                public void setIs_tmall(int is_tmall) {
                    this.is_tmall = is_tmall;
                }

                public void setItem_link(String item_link) {
                    this.item_link = item_link;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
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

                public void setSeller_id(String seller_id) {
                    this.seller_id = seller_id;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTlj_black(String tlj_black) {
                    this.tlj_black = tlj_black;
                }

                // A goods id that parses to a non-zero number marks the item as a dtk goods
                public Boolean is_dtk_goods() {
                    return DecimalUtil.parseNumber(gid) != 0;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(activity_id);
                    parcel.writeString(coupon_amount);
                    parcel.writeString(coupon_end_time);
                    parcel.writeString(coupon_link);
                    parcel.writeInt(coupon_remain_count);
                    parcel.writeString(coupon_start_time);
                    parcel.writeFloat(final_price);
                    parcel.writeString(gid);
                    parcel.writeInt(is_tmall);
                    parcel.writeString(item_link);
                    parcel.writeString(main_pic);
                    parcel.writeString(pic);
                    parcel.writeString(price);
                    parcel.writeString(rate);
                    parcel.writeString(sales);
                    parcel.writeString(seller_id);
                    parcel.writeString(shop_name);
                    parcel.writeString(title);
                    parcel.writeString(tlj_black);
                }

                /**
                 * Used by readParcelable in the entry's Parcel constructor to rebuild this object
                 * from its nineteen values.
                 */
                public static final Creator<TaoBaoGoodsInfoBean> CREATOR = new Creator<TaoBaoGoodsInfoBean>() {
                    @Override
                    public TaoBaoGoodsInfoBean createFromParcel(Parcel in) {
                        return new TaoBaoGoodsInfoBean(in);
                    }

                    @Override
                    public TaoBaoGoodsInfoBean[] newArray(int size) {
                        return new TaoBaoGoodsInfoBean[size];
                    }
                };
            }
        }
    }

    /**
     * Block for jd links: a block code and msg, the raw entry list, a cached message text and a
     * cached filtered list. getData hides failed entries, while getMsgString works from the raw
     * list so that it can report them.
     */
    public static class JdDataBean implements Parcelable{
        private String code;
        private String msg;

        /**
         * Raw list including failed entries; getData and getMsgString both read it, and only
         * getData's cache filters it.
         */
        private ArrayList<JdBean> data;
        private String msgString;

        public JdDataBean() {}

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        // Only entries whose code is "1" are returned; the filtered list is cached
        public ArrayList<JdBean> getData() {
            // The filter runs once. A later setData does not clear availableData, and the cache is
            // not parceled, so a block rebuilt from a parcel filters again on first use. A null
            // raw list throws here.
            if (availableData == null) {
                availableData = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    JdBean jdBean = data.get(i);
                    if (TextUtils.equals(jdBean.code, "1")) availableData.add(jdBean);
                }
            }
            return availableData;
        }

        private ArrayList<JdBean> availableData;

        /**
         * Same rules as the tb version. Example: entries coded "0", "1", "0" give the prefix plus
         * lines numbered 1 and 3, each with that entry's msg.
         */
        public String getMsgString() {
            if (TextUtils.isEmpty(msgString)) {
                msgString = "转链失败";
                if (data.isEmpty()) {
                    msgString += "\n1、" + msg;
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        JdBean jdBean = data.get(i);
                        if (!TextUtils.equals(jdBean.code, "1")) {
                            msgString += "\n" + (i + 1) + "、" + jdBean.getMsg();
                        }
                    }
                }
            }

            return msgString;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(ArrayList<JdBean> data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes list, code, msg, matching the read order in the Parcel constructor;
            // availableData and msgString are left out.
            parcel.writeList(data);
            parcel.writeString(code);
            parcel.writeString(msg);
        }

        protected JdDataBean(Parcel in) {
            // The JdBean class loader lets each list element be rebuilt through JdBean's CREATOR.
            data = in.readArrayList(JdBean.class.getClassLoader());
            code = in.readString();
            msg = in.readString();
        }

        public static final Creator<JdDataBean> CREATOR = new Creator<JdDataBean>() {
            @Override
            public JdDataBean createFromParcel(Parcel in) {
                return new JdDataBean(in);
            }

            @Override
            public JdDataBean[] newArray(int size) {
                return new JdDataBean[size];
            }
        };

        /**
         * One converted jd link. Only an entry with code "1" appears in the block's getData; any
         * other code shows up in getMsgString with its msg.
         */
        public static class JdBean implements Parcelable{
            private String code;
            private String match;
            private String short_url;
            private String type;
            private String msg;
            private JdGoodsInfoBean goods;

            public JdBean() {}

            public String getCode() {
                return code;
            }

            public String getMatch() {
                return match;
            }

            public String getShort_url() {
                return short_url;
            }

            public String getType() {
                return type;
            }

            public JdGoodsInfoBean getGoods() {
                return goods;
            }

            public String getMsg() {
                return msg;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setMatch(String match) {
                this.match = match;
            }

            public void setShort_url(String short_url) {
                this.short_url = short_url;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setGoods(JdGoodsInfoBean goods) {
                this.goods = goods;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(code);
                parcel.writeString(msg);
                parcel.writeString(match);
                parcel.writeString(short_url);
                parcel.writeString(type);
                parcel.writeParcelable(goods, i);
            }

            protected JdBean(Parcel in) {
                code = in.readString();
                msg = in.readString();
                match = in.readString();
                short_url = in.readString();
                type = in.readString();
                // readParcelable with the JdGoodsInfoBean loader returns null when null was
                // written, so an entry without goods stays without goods after the round trip.
                goods = in.readParcelable(JdGoodsInfoBean.class.getClassLoader());
            }

            public static final Creator<JdBean> CREATOR = new Creator<JdBean>() {
                @Override
                public JdBean createFromParcel(Parcel in) {
                    return new JdBean(in);
                }

                @Override
                public JdBean[] newArray(int size) {
                    return new JdBean[size];
                }
            };

            /**
             * Goods details for a jd entry. As with the tb goods type, the only declared
             * constructor takes a Parcel.
             */
            public static class JdGoodsInfoBean implements Parcelable{
                private String coupon_discount;
                private String item_id;
                private String coupon_price;
                private String coupon_url;
                private String sales;
                private String material_url;
                private String sku_name;
                private String commission_rate;
                private String main_pic;
                private String price;
                private ArrayList<String> image;

                public String getCoupon_discount() {
                    return coupon_discount;
                }

                public String getItem_id() {
                    return item_id;
                }

                public String getCoupon_price() {
                    return coupon_price;
                }

                public String getCoupon_url() {
                    return coupon_url;
                }

                public String getSales() {
                    return sales;
                }

                public String getMaterial_url() {
                    return material_url;
                }

                public String getSku_name() {
                    return sku_name;
                }

                public String getCommission_rate() {
                    return commission_rate;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public String getPrice() {
                    return price;
                }

                public void setCoupon_discount(String coupon_discount) {
                    this.coupon_discount = coupon_discount;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public void setCoupon_price(String coupon_price) {
                    this.coupon_price = coupon_price;
                }

                public void setCoupon_url(String coupon_url) {
                    this.coupon_url = coupon_url;
                }

                public void setSales(String sales) {
                    this.sales = sales;
                }

                public void setMaterial_url(String material_url) {
                    this.material_url = material_url;
                }

                public void setSku_name(String sku_name) {
                    this.sku_name = sku_name;
                }

                public void setCommission_rate(String commission_rate) {
                    this.commission_rate = commission_rate;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public ArrayList<String> getImage() {
                    return image;
                }

                public void setImage(ArrayList<String> image) {
                    this.image = image;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(coupon_discount);
                    parcel.writeString(coupon_price);
                    parcel.writeString(coupon_url);
                    // The image list is the fourth value; writeList stores each string together
                    // with its type, and readArrayList in the constructor rebuilds the list at the
                    // same position.
                    parcel.writeList(image);
                    parcel.writeString(item_id);
                    parcel.writeString(material_url);
                    parcel.writeString(price);
                    parcel.writeString(sku_name);
                    parcel.writeString(commission_rate);
                    parcel.writeString(main_pic);
                    parcel.writeString(sales);
                }

                /**
                 * Reads eleven values in the order writeToParcel writes them; the image list must
                 * stay fourth in both methods.
                 */
                public JdGoodsInfoBean(Parcel in) {
                    coupon_discount = in.readString();
                    coupon_price = in.readString();
                    coupon_url = in.readString();
                    image = in.readArrayList(String.class.getClassLoader());
                    item_id = in.readString();
                    material_url = in.readString();
                    price = in.readString();
                    sku_name = in.readString();
                    commission_rate = in.readString();
                    main_pic = in.readString();
                    sales = in.readString();
                }

                public static final Creator<JdGoodsInfoBean> CREATOR = new Creator<JdGoodsInfoBean>() {
                    @Override
                    public JdGoodsInfoBean createFromParcel(Parcel in) {
                        return new JdGoodsInfoBean(in);
                    }

                    @Override
                    public JdGoodsInfoBean[] newArray(int size) {
                        return new JdGoodsInfoBean[size];
                    }
                };
            }
        }
    }

    /**
     * Block for pdd links, built the same way as the jd block: raw list, filtered and cached
     * getData, and a cached numbered message text.
     */
    public static class PddDataBean implements Parcelable{
        private String code;
        private String msg;

        /**
         * Raw entry list; getMsgString and the getData filter both iterate it, so it must be set
         * before either is called.
         */
        private ArrayList<PddBean> data;
        private String msgString;

        public PddDataBean() {}

        public String getCode() {
            return code;
        }

        // Only entries whose code is "1" are returned; the filtered list is cached
        public ArrayList<PddBean> getData() {
            // Built once on first call and kept; setData does not reset it, and it is not
            // parceled, so it is rebuilt on first use after unparceling.
            if (availableData== null) {
                availableData = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    PddBean pddBean = data.get(i);
                    if (TextUtils.equals(pddBean.code, "1")) availableData.add(pddBean);
                }
            }
            return availableData;
        }

        private ArrayList<PddBean> availableData;

        public String getMsg() {
            return msg;
        }

        /**
         * Same construction as the tb and jd versions. Example: an empty raw list gives the prefix
         * plus one line numbered 1 carrying the block msg.
         */
        public String getMsgString() {
            if (TextUtils.isEmpty(msgString)) {
                msgString = "转链失败";
                if (data.isEmpty()) {
                    msgString += "\n1、" + msg;
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        PddBean pddBean = data.get(i);
                        if (!TextUtils.equals(pddBean.code, "1")) {
                            msgString += "\n" + (i + 1) + "、" + pddBean.getMsg();
                        }
                    }
                }
            }

            return msgString;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(ArrayList<PddBean> data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Parcel order is list, code, msg, read back in the same order; availableData and
            // msgString are not carried.
            parcel.writeList(data);
            parcel.writeString(code);
            parcel.writeString(msg);
        }

        protected PddDataBean(Parcel in) {
            // Each list element is rebuilt through PddBean's CREATOR, found through the PddBean
            // class loader.
            data = in.readArrayList(PddBean.class.getClassLoader());
            code = in.readString();
            msg = in.readString();
        }

        public static final Parcelable.Creator<PddDataBean> CREATOR = new Parcelable.Creator<PddDataBean>() {
            @Override
            public PddDataBean createFromParcel(Parcel in) {
                return new PddDataBean(in);
            }

            @Override
            public PddDataBean[] newArray(int size) {
                return new PddDataBean[size];
            }
        };

        /**
         * One converted pdd link; code "1" decides whether it appears in the block's getData or in
         * its message text.
         */
        public static class PddBean implements Parcelable{
            private String code;
            private String match;
            private String short_url;
            private String msg;
            private PddGoodsInfoBean goods;
            private String type;
            private String schema_url;

            public PddBean() {}

            public String getCode() {
                return code;
            }

            public PddGoodsInfoBean getGoods() {
                return goods;
            }

            public String getMatch() {
                return match;
            }

            public String getMsg() {
                return msg;
            }

            public String getSchema_url() {
                return schema_url;
            }

            public String getShort_url() {
                return short_url;
            }

            public String getType() {
                return type;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setGoods(PddGoodsInfoBean goods) {
                this.goods = goods;
            }

            public void setMatch(String match) {
                this.match = match;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setSchema_url(String schema_url) {
                this.schema_url = schema_url;
            }

            public void setShort_url(String short_url) {
                this.short_url = short_url;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(code);
                parcel.writeString(msg);
                parcel.writeString(match);
                parcel.writeString(short_url);
                parcel.writeString(type);
                parcel.writeString(schema_url);
                parcel.writeParcelable(goods, i);
            }

            protected PddBean(Parcel in) {
                code = in.readString();
                msg = in.readString();
                match = in.readString();
                short_url = in.readString();
                type = in.readString();
                schema_url = in.readString();
                goods = in.readParcelable(PddGoodsInfoBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<PddBean> CREATOR = new Parcelable.Creator<PddBean>() {
                @Override
                public PddBean createFromParcel(Parcel in) {
                    return new PddBean(in);
                }

                @Override
                public PddBean[] newArray(int size) {
                    return new PddBean[size];
                }
            };

            /**
             * Goods details for a pdd entry, all held as strings. The only declared constructor
             * takes a Parcel.
             */
            public static class PddGoodsInfoBean implements Parcelable{
                private String coupon_discount;
                private String goods_name;
                private String goods_sign;
                private String has_coupon;
                private String image_url;
                private String min_coupon_price;
                private String min_group_price;
                private String shop_name;
                private String rate;
                private String sales_tip;

                /**
                 * Reads ten strings in the order writeToParcel writes them, coupon_discount first
                 * and sales_tip last.
                 */
                public PddGoodsInfoBean(Parcel in) {
                    coupon_discount = in.readString();
                    goods_name = in.readString();
                    goods_sign = in.readString();
                    has_coupon = in.readString();
                    image_url = in.readString();
                    min_coupon_price = in.readString();
                    min_group_price = in.readString();
                    shop_name = in.readString();
                    rate = in.readString();
                    sales_tip = in.readString();
                }

                public static final Parcelable.Creator<PddGoodsInfoBean> CREATOR = new Parcelable.Creator<PddGoodsInfoBean>() {
                    @Override
                    public PddGoodsInfoBean createFromParcel(Parcel in) {
                        return new PddGoodsInfoBean(in);
                    }

                    @Override
                    public PddGoodsInfoBean[] newArray(int size) {
                        return new PddGoodsInfoBean[size];
                    }
                };

                public String getCoupon_discount() {
                    return coupon_discount;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_sign() {
                    return goods_sign;
                }

                public String getHas_coupon() {
                    return has_coupon;
                }

                public String getImage_url() {
                    return image_url;
                }

                public String getMin_coupon_price() {
                    return min_coupon_price;
                }

                public String getMin_group_price() {
                    return min_group_price;
                }

                public String getRate() {
                    return rate;
                }

                public String getSales_tip() {
                    return sales_tip;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setCoupon_discount(String coupon_discount) {
                    this.coupon_discount = coupon_discount;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public void setGoods_sign(String goods_sign) {
                    this.goods_sign = goods_sign;
                }

                public void setHas_coupon(String has_coupon) {
                    this.has_coupon = has_coupon;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public void setMin_coupon_price(String min_coupon_price) {
                    this.min_coupon_price = min_coupon_price;
                }

                public void setMin_group_price(String min_group_price) {
                    this.min_group_price = min_group_price;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public void setSales_tip(String sales_tip) {
                    this.sales_tip = sales_tip;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(coupon_discount);
                    parcel.writeString(goods_name);
                    parcel.writeString(goods_sign);
                    parcel.writeString(has_coupon);
                    parcel.writeString(image_url);
                    parcel.writeString(min_coupon_price);
                    parcel.writeString(min_group_price);
                    parcel.writeString(shop_name);
                    parcel.writeString(rate);
                    parcel.writeString(sales_tip);
                }
            }
        }
    }
}
