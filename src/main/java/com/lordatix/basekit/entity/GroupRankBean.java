/*
 * Holds one product entry as a large set of mostly String values with plain getters and setters,
 * and moves it between Android components through the Parcelable mechanism. Nothing is parsed,
 * checked or derived here: prices, counts, flags and times stay as text for callers to interpret.
 * The nested SocialArr and the ad, guess-like and market objects ride along as embedded
 * Parcelables. The one rule that ties the class together is order: writeToParcel and the Parcel
 * constructor must handle the same fields in the same sequence with matching write and read calls,
 * or every value after the first mismatch is read into the wrong field.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable value holder with no validation; any field may be null, and a bean built by one of the
 * narrow constructors carries only the few values that constructor sets.
 */
public class GroupRankBean implements Parcelable {

    /**
     * Fills only the seven given values; every other String and list field stays null and both int
     * counters stay 0 until a setter runs, so a bean made this way and then parcelled writes nulls
     * for all the rest.
     */
    public GroupRankBean(String id, String goodsid, String d_title, String main_pic, String price, String commission_rate, String coupon_end_time) {
        this.id = id;
        this.goodsid = goodsid;
        this.d_title = d_title;
        this.main_pic = main_pic;
        this.price = price;
        this.commission_rate = commission_rate;
        this.coupon_end_time = coupon_end_time;
    }

    /**
     * Small Parcelable carrying five text values; it is embedded in GroupRankBean through
     * social_arr and written with writeParcelable, so its own write and read order must also
     * match.
     */
    public static class SocialArr implements Parcelable {
        /**
         * Leaves all five fields null; this is the only public constructor, since the Parcel one
         * is protected and reached through CREATOR.
         */
        public SocialArr() {
        }

        /**
         * Stored exactly as given; no trimming, parsing or null check happens anywhere in this
         * class.
         */
        private String type;
        private String str;
        private String nickname;
        private String head_img;
        /**
         * Its getter and setter sit after writeToParcel, but it is still the fifth value written
         * and read.
         */
        private String inside_type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five Strings in the fixed order type, str, nickname, head_img, inside_type;
         * writeString accepts null, so unset fields pass through as null rather than failing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.str);
            dest.writeString(this.nickname);
            dest.writeString(this.head_img);
            dest.writeString(this.inside_type);
        }

        public String getInside_type() {
            return inside_type;
        }

        public void setInside_type(String inside_type) {
            this.inside_type = inside_type;
        }

        /**
         * Reads back in exactly the order writeToParcel used; swapping any two lines here would
         * silently put, for example, the nickname into the type field.
         */
        protected SocialArr(Parcel in) {
            this.type = in.readString();
            this.str = in.readString();
            this.nickname = in.readString();
            this.head_img = in.readString();
            this.inside_type = in.readString();
        }

        /**
         * Required by the Parcelable contract; readParcelable with SocialArr's class loader finds
         * this field to rebuild the object.
         */
        public static final Creator<SocialArr> CREATOR = new Creator<SocialArr>() {
            @Override
            public SocialArr createFromParcel(Parcel source) {
                return new SocialArr(source);
            }

            @Override
            public SocialArr[] newArray(int size) {
                return new SocialArr[size];
            }
        };
    }


    /**
     * Like most flags here, kept as a String, so a check on it is a text comparison rather than a
     * boolean test.
     */
    private String is_tmall;

    /**
     * This and the following uncommented fields are opaque text here; the class never reads them
     * except to copy them into and out of a Parcel.
     */
    private String divisor;
    /**
     * A rank held as text; ordering by it needs a numeric conversion by the caller, since String
     * comparison would put "10" before "9".
     */
    private String rank_num;
    private String com_add;
    private String com_rate_add;
    private String cid;
    private String ddq;
    private String sentiment;           // 宝贝评价数
    private String team_name;           // 妈妈团券park名
    private String qq_pic;
    private String dsr;                 // 描述相符
    /**
     * Held as the text "1" or "0" rather than a boolean, so a check compares strings, and null
     * means the value was never set.
     */
    private String yunfeixian;          // 1表示是包邮，0是不包邮
    private String service_percent;     // 卖家服务评级系统超越同行百分比
    private String ship_score;          // 卖家物流评分
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so a null list comes
     * back as null and an empty list comes back empty.
     */
    private List<String> tb_img;        // 产品主图
    private String service_score;       // 卖家服务评分
    private String seller_id;           // 卖家Id
    private String category_id;
    private String sales_2h;            // 2小时销量
    private String category_name;
    private String coupon_end_time;     // 优惠券结束时间
    private String original_price;      // 原价
    private String fresh;               // 新品
    private String sales_30day;         // 近30天销量数count
    private String brand_id;            // 品牌Id
    private String is_haitao;           // 是否是海淘商品
    private String ship_percent;        // 卖家物流超越同行百分比
    private String team_link;           // 妈妈团券park链接
    private String add_time;            // 添加到数据库的时间
    /**
     * Because it is a String, the greater-than-zero test described beside it needs a numeric
     * conversion first, and a null or non-numeric value must be handled by whoever converts it.
     */
    private String hot_push;            // hot_push大于0的话是爆款
    private String brand_name;          // 品牌名
    private String title;
    private String coupon_start_time;   // 优惠券开始时间
    private String coupon_id;           // 优惠券Id
    private String super_pic;           // 商品详情页主图
    private String sales_24h_cms;       // 近24小时内销量
    private String shop_level;          // 店铺等级
    private String coupon_num;          // 发放量
    private String user_level;          // 妈妈团等级
    private String copy_pic;            // 复制口令的背景图
    private String main_pic;            // 产品主图
    private String shop_name;           // 店铺名
    /**
     * Price text as received; together with original_price and coupon_amount, any arithmetic on it
     * happens outside this class after parsing.
     */
    private String price;
    private String shop_logo;           // 店铺logo
    private String deposit;
    private String video_url;           // 视频地址
    private String dsr_score;           // 店铺评分
    private String is_video;            // 是否有视频
    /**
     * One of the seven values the seven-argument constructor sets, alongside id, which is a
     * separate field.
     */
    private String goodsid;             // 商品id
    private String d_title;
    private String rank_show_name;      // 榜单主题
    private String id;
    private String is_chaoshi;
    private String red_packet;
    private String zs_add_time;
    private String sales;               // 销量
    private String zs_qq;
    /**
     * Free text; it travels through the Parcel as a single String like the other text fields.
     */
    private String circle_text;          // 朋友圈文案内容
    private String discount_cut;
    private String comment_media;
    private String is_high_com;          // 是否高佣
    private String rank_show_num;        // 榜单主题图标数字
    private String cut;
    private String brand_total_score;    // 品牌评分
    private String plan_link;            // 自定义计划链接
    private String special_content;
    private String activity;
    /**
     * Same list handling as tb_img: null survives a Parcel round trip as null.
     */
    private List<String> all_desc;      // 推广语列表
    private String activity_end_time;   // 活动结束时间
    private String activity_start_time; // 活动开始时间
    private String composite_pic;       // 详情页合成图
    private String discount_full;
    private String is_online;
    private String commission_type;
    private String comment;//好评率
    private String dsr_percent;
    private String desc;
    private String start_time;
    private String is_black;
    private String zs_pic;//专属客服ewm
    private String tk_zs_id;
    private String activity_type;
    private String praise_rate;
    private String coupon_over;         // 优惠券是否结束
    private String coupon_link;         // 优惠券领取链接
    private String zs_uid;              // 我的sid
    private String coupon_amount;       // 优惠券面额
    private String freeship_remote_district;
    private String coupon_condition;    // 适用条件
    private String is_delete;
    private String lowest;
    private String recent_highest_sale;

    private String is_flagship;
    private String sales_daily;
    private String is_goldseller;
    private String online_goods;
    private String is_subdivision;
    private String sa1;
    private String sa2;
    private String subdivision_id;
    private String subdivision_name;
    private String subdivision_rank;
    /**
     * Text flag; per its comment "0" and "1" mean opposite states, so null or any other value fits
     * neither case.
     */
    private String is_gray;                 //0是灰色商品，1是非灰色商品
    private String commission_rate;
    private String pure_push_switch;        //商品列表点击直接分享
    private String discount_type;           //优惠券折扣字样
    /**
     * String list written with writeStringList, so null round-trips as null.
     */
    private List<String> special_text;      //商品更多标签
    private List<String> market_group;      //标签
    /**
     * Unlike the String lists, this is read by filling a freshly created ArrayList, so after
     * unparcelling it is never null; a bean that held null before writing comes back with an empty
     * list here.
     */
    private List<Integer> special_groupid;  //1 新客    3 精选     4 官方
    /**
     * A single String despite the plural name; it is not split or parsed anywhere in this class.
     */
    private String rankDatasLabels;

    private String recent_highest_commission;   //最近一年内的最高佣金
    private String recent_lowest_price;     //最近三个月最低价格
    private String cb_comment;  //评论总数
    private String cb_comment_num; //购买用户总数
    private String is_online_brand; //商品类型1,京东联盟 2,小i乐购 3，其他
    /**
     * Text field kept with the recommendation values below; like the others it is only stored and
     * parcelled.
     */
    private String rankSell;    //可能喜欢 商品 专用

    /**
     * This and the next two fields are written last in writeToParcel and read last in the Parcel
     * constructor.
     */
    private String sp_name;     //标签文字            渲染用
    private String sp_name_background;      //标签背景  渲染用
    private String sp_name_color;          //标签文字色 渲染用
    /**
     * Read back through a pre-created ArrayList in the same way as special_groupid, so it is never
     * null after unparcelling.
     */
    private List<Integer> tag_id;      //标签id            渲染用

    /**
     * Embedded SocialArr written with writeParcelable; null is written as a null marker and comes
     * back as null.
     */
    private SocialArr social_arr;           //好友买过我分享的用户头像  渲染用
    /**
     * Primitive int, so it is 0 when never set and can't tell "unset" from "zero"; it is written
     * with writeInt just after social_arr.
     */
    private int users_recommend_num;        //可能喜欢商品有多少个用户曾经配置过推荐 //猜你喜欢      渲染用
    /**
     * Separate counter with its own getter and setter, written right after users_recommend_num.
     */
    private int selection_users_recommend_num;        //可能喜欢商品有多少个用户曾经配置过推荐 //猜你喜欢      渲染用

    public String getSp_name_background() {
        return sp_name_background;
    }

    public void setSp_name_background(String sp_name_background) {
        this.sp_name_background = sp_name_background;
    }

    public String getSp_name_color() {
        return sp_name_color;
    }

    public void setSp_name_color(String sp_name_color) {
        this.sp_name_color = sp_name_color;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes ids changes
     * this bean directly.
     */
    public List<Integer> getTag_id() {
        return tag_id;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up in
     * this bean.
     */
    public void setTag_id(List<Integer> tag_id) {
        this.tag_id = tag_id;
    }

    public String getPraise_rate() {
        return praise_rate;
    }

    public void setPraise_rate(String praise_rate) {
        this.praise_rate = praise_rate;
    }

    public String getCb_comment() {
        return cb_comment;
    }

    public void setCb_comment(String cb_comment) {
        this.cb_comment = cb_comment;
    }

    public String getCb_comment_num() {
        return cb_comment_num;
    }

    public void setCb_comment_num(String cb_comment_num) {
        this.cb_comment_num = cb_comment_num;
    }

    public String getRecent_highest_commission() {
        return recent_highest_commission;
    }

    public void setRecent_highest_commission(String recent_highest_commission) {
        this.recent_highest_commission = recent_highest_commission;
    }

    public String getRecent_lowest_price() {
        return recent_lowest_price;
    }

    public void setRecent_lowest_price(String recent_lowest_price) {
        this.recent_lowest_price = recent_lowest_price;
    }

    public String getRecent_highest_sale() {
        return recent_highest_sale;
    }

    public void setRecent_highest_sale(String recent_highest_sale) {
        this.recent_highest_sale = recent_highest_sale;
    }

    /**
     * Written with writeParcelable in the middle of the field sequence, so GoodsMarketBean must be
     * Parcelable and must write and read its own fields in matching order.
     */
    private GoodsMarketBean localGoodsMarketBean;           // 营销数据手动组装的
    /**
     * First value written to the Parcel; if it is null, a null marker is written and null is read
     * back.
     */
    private GuessLikeList localGuessLike;
    /**
     * Set by the HomeAdBean constructor; parcelled second, directly after localGuessLike.
     */
    private HomeAdBean adBean;
    /**
     * Set by the HomeAdBean1 constructor; parcelled third, before any String field.
     */
    private HomeAdBean1 adBean1;

    public String getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(String is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getDivisor() {
        return divisor;
    }

    public void setDivisor(String divisor) {
        this.divisor = divisor;
    }

    public String getRank_num() {
        return rank_num;
    }

    public void setRank_num(String rank_num) {
        this.rank_num = rank_num;
    }

    public String getCom_add() {
        return com_add;
    }

    public void setCom_add(String com_add) {
        this.com_add = com_add;
    }

    public String getCom_rate_add() {
        return com_rate_add;
    }

    public void setCom_rate_add(String com_rate_add) {
        this.com_rate_add = com_rate_add;
    }

    public String getPlan_link() {
        return plan_link;
    }

    public void setPlan_link(String plan_link) {
        this.plan_link = plan_link;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDdq() {
        return ddq;
    }

    public void setDdq(String ddq) {
        this.ddq = ddq;
    }

    public String getSentiment() {
        return sentiment;
    }

    public void setSentiment(String sentiment) {
        this.sentiment = sentiment;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getQq_pic() {
        return qq_pic;
    }

    public void setQq_pic(String qq_pic) {
        this.qq_pic = qq_pic;
    }

    public String getDsr() {
        return dsr;
    }

    public void setDsr(String dsr) {
        this.dsr = dsr;
    }

    public String getYunfeixian() {
        return yunfeixian;
    }

    public void setYunfeixian(String yunfeixian) {
        this.yunfeixian = yunfeixian;
    }

    public String getService_percent() {
        return service_percent;
    }

    public void setService_percent(String service_percent) {
        this.service_percent = service_percent;
    }

    public String getShip_score() {
        return ship_score;
    }

    public void setShip_score(String ship_score) {
        this.ship_score = ship_score;
    }

    /**
     * Returns the live list; editing it affects this bean and anything else sharing the same
     * reference.
     */
    public List<String> getTb_img() {
        return tb_img;
    }

    /**
     * Stores the reference as given, including null, which later writes as a null list.
     */
    public void setTb_img(List<String> tb_img) {
        this.tb_img = tb_img;
    }

    public String getService_score() {
        return service_score;
    }

    public void setService_score(String service_score) {
        this.service_score = service_score;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSales_2h() {
        return sales_2h;
    }

    public void setSales_2h(String sales_2h) {
        this.sales_2h = sales_2h;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getFresh() {
        return fresh;
    }

    public void setFresh(String fresh) {
        this.fresh = fresh;
    }

    public String getSales_30day() {
        return sales_30day;
    }

    public void setSales_30day(String sales_30day) {
        this.sales_30day = sales_30day;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getIs_haitao() {
        return is_haitao;
    }

    public void setIs_haitao(String is_haitao) {
        this.is_haitao = is_haitao;
    }

    public String getShip_percent() {
        return ship_percent;
    }

    public void setShip_percent(String ship_percent) {
        this.ship_percent = ship_percent;
    }

    public String getTeam_link() {
        return team_link;
    }

    public void setTeam_link(String team_link) {
        this.team_link = team_link;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getHot_push() {
        return hot_push;
    }

    public void setHot_push(String hot_push) {
        this.hot_push = hot_push;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getSuper_pic() {
        return super_pic;
    }

    public void setSuper_pic(String super_pic) {
        this.super_pic = super_pic;
    }

    public String getSales_24h_cms() {
        return sales_24h_cms;
    }

    public void setSales_24h_cms(String sales_24h_cms) {
        this.sales_24h_cms = sales_24h_cms;
    }

    public String getShop_level() {
        return shop_level;
    }

    public void setShop_level(String shop_level) {
        this.shop_level = shop_level;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getCopy_pic() {
        return copy_pic;
    }

    public void setCopy_pic(String copy_pic) {
        this.copy_pic = copy_pic;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getDsr_score() {
        return dsr_score;
    }

    public void setDsr_score(String dsr_score) {
        this.dsr_score = dsr_score;
    }

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getD_title() {
        return d_title;
    }

    public void setD_title(String d_title) {
        this.d_title = d_title;
    }

    public String getRank_show_name() {
        return rank_show_name;
    }

    public void setRank_show_name(String rank_show_name) {
        this.rank_show_name = rank_show_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_chaoshi() {
        return is_chaoshi;
    }

    public void setIs_chaoshi(String is_chaoshi) {
        this.is_chaoshi = is_chaoshi;
    }

    public String getRed_packet() {
        return red_packet;
    }

    public void setRed_packet(String red_packet) {
        this.red_packet = red_packet;
    }

    public String getZs_add_time() {
        return zs_add_time;
    }

    public void setZs_add_time(String zs_add_time) {
        this.zs_add_time = zs_add_time;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getZs_qq() {
        return zs_qq;
    }

    public void setZs_qq(String zs_qq) {
        this.zs_qq = zs_qq;
    }

    public String getCircle_text() {
        return circle_text;
    }

    public void setCircle_text(String circle_text) {
        this.circle_text = circle_text;
    }

    public String getDiscount_cut() {
        return discount_cut;
    }

    public void setDiscount_cut(String discount_cut) {
        this.discount_cut = discount_cut;
    }

    public String getComment_media() {
        return comment_media;
    }

    public void setComment_media(String comment_media) {
        this.comment_media = comment_media;
    }

    public String getIs_high_com() {
        return is_high_com;
    }

    public void setIs_high_com(String is_high_com) {
        this.is_high_com = is_high_com;
    }

    public String getRank_show_num() {
        return rank_show_num;
    }

    public void setRank_show_num(String rank_show_num) {
        this.rank_show_num = rank_show_num;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public String getBrand_total_score() {
        return brand_total_score;
    }

    public void setBrand_total_score(String brand_total_score) {
        this.brand_total_score = brand_total_score;
    }

    public String getSpecial_content() {
        return special_content;
    }

    public void setSpecial_content(String special_content) {
        this.special_content = special_content;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * All fields stay null and both ints stay 0; values are expected to arrive through the
     * setters.
     */
    public GroupRankBean() {
    }

    /**
     * Builds a bean whose only content is the given ad; every product field is null, so code
     * reading such a bean should check getAdBean() before using product values.
     */
    public GroupRankBean(HomeAdBean adBean) {
        setAdBean(adBean);
    }

    /**
     * Same pattern as the HomeAdBean constructor, but fills adBean1 and leaves adBean null.
     */
    public GroupRankBean(HomeAdBean1 adBean1) {
        setAdBean1(adBean1);
    }

    /**
     * Returns the stored list reference, or null if none was set.
     */
    public List<String> getAll_desc() {
        return all_desc;
    }

    public void setAll_desc(List<String> all_desc) {
        this.all_desc = all_desc;
    }

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public String getComposite_pic() {
        return composite_pic;
    }

    public void setComposite_pic(String composite_pic) {
        this.composite_pic = composite_pic;
    }

    public String getDiscount_full() {
        return discount_full;
    }

    public void setDiscount_full(String discount_full) {
        this.discount_full = discount_full;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getCommission_type() {
        return commission_type;
    }

    public void setCommission_type(String commission_type) {
        this.commission_type = commission_type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDsr_percent() {
        return dsr_percent;
    }

    public void setDsr_percent(String dsr_percent) {
        this.dsr_percent = dsr_percent;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public String getZs_pic() {
        return zs_pic;
    }

    public void setZs_pic(String zs_pic) {
        this.zs_pic = zs_pic;
    }

    public String getTk_zs_id() {
        return tk_zs_id;
    }

    public void setTk_zs_id(String tk_zs_id) {
        this.tk_zs_id = tk_zs_id;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getCoupon_over() {
        return coupon_over;
    }

    public void setCoupon_over(String coupon_over) {
        this.coupon_over = coupon_over;
    }

    public String getCoupon_link() {
        return coupon_link;
    }

    public void setCoupon_link(String coupon_link) {
        this.coupon_link = coupon_link;
    }

    public String getZs_uid() {
        return zs_uid;
    }

    public void setZs_uid(String zs_uid) {
        this.zs_uid = zs_uid;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getFreeship_remote_district() {
        return freeship_remote_district;
    }

    public void setFreeship_remote_district(String freeship_remote_district) {
        this.freeship_remote_district = freeship_remote_district;
    }

    public String getCoupon_condition() {
        return coupon_condition;
    }

    public void setCoupon_condition(String coupon_condition) {
        this.coupon_condition = coupon_condition;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getLowest() {
        return lowest;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }

    public String getSales_daily() {
        return sales_daily;
    }

    public void setSales_daily(String sales_daily) {
        this.sales_daily = sales_daily;
    }

    public String getIs_goldseller() {
        return is_goldseller;
    }

    public void setIs_goldseller(String is_goldseller) {
        this.is_goldseller = is_goldseller;
    }

    /**
     * Non-null only when set through the HomeAdBean constructor or setAdBean; beans built any
     * other way return null here.
     */
    public HomeAdBean getAdBean() {
        return adBean;
    }

    public void setAdBean(HomeAdBean adBean) {
        this.adBean = adBean;
    }

    public String getOnline_goods() {
        return online_goods;
    }

    public void setOnline_goods(String online_goods) {
        this.online_goods = online_goods;
    }

    public String getIs_subdivision() {
        return is_subdivision;
    }

    public void setIs_subdivision(String is_subdivision) {
        this.is_subdivision = is_subdivision;
    }

    public String getSubdivision_id() {
        return subdivision_id;
    }

    public void setSubdivision_id(String subdivision_id) {
        this.subdivision_id = subdivision_id;
    }

    public String getSubdivision_name() {
        return subdivision_name;
    }

    public void setSubdivision_name(String subdivision_name) {
        this.subdivision_name = subdivision_name;
    }

    public String getSubdivision_rank() {
        return subdivision_rank;
    }

    public void setSubdivision_rank(String subdivision_rank) {
        this.subdivision_rank = subdivision_rank;
    }

    /**
     * Null unless set; after a Parcel round trip it is whatever GuessLikeList's own Parcelable
     * code rebuilds.
     */
    public GuessLikeList getLocalGuessLike() {
        return localGuessLike;
    }

    public void setLocalGuessLike(GuessLikeList localGuessLike) {
        this.localGuessLike = localGuessLike;
    }

    public String getSa1() {
        return sa1;
    }

    public void setSa1(String sa1) {
        this.sa1 = sa1;
    }

    public String getSa2() {
        return sa2;
    }

    public void setSa2(String sa2) {
        this.sa2 = sa2;
    }

    public String getIs_gray() {
        return is_gray;
    }

    public void setIs_gray(String is_gray) {
        this.is_gray = is_gray;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getPure_push_switch() {
        return pure_push_switch;
    }

    public void setPure_push_switch(String pure_push_switch) {
        this.pure_push_switch = pure_push_switch;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getMarket_group() {
        return market_group;
    }

    public void setMarket_group(List<String> market_group) {
        this.market_group = market_group;
    }

    public String getIs_flagship() {
        return is_flagship;
    }

    public void setIs_flagship(String is_flagship) {
        this.is_flagship = is_flagship;
    }

    /**
     * Returns the live list, not a copy; null if never set and unparcelled from null.
     */
    public List<String> getSpecial_text() {
        return special_text;
    }

    public void setSpecial_text(List<String> special_text) {
        this.special_text = special_text;
    }

    /**
     * Null unless code sets it with setLocalGoodsMarketBean.
     */
    public GoodsMarketBean getLocalGoodsMarketBean() {
        return localGoodsMarketBean;
    }

    public void setLocalGoodsMarketBean(GoodsMarketBean localGoodsMarketBean) {
        this.localGoodsMarketBean = localGoodsMarketBean;
    }

    public String getRankDatasLabels() {
        return rankDatasLabels;
    }

    public void setRankDatasLabels(String rankDatasLabels) {
        this.rankDatasLabels = rankDatasLabels;
    }

    public String getRankSell() {
        return rankSell;
    }

    public void setRankSell(String rankSell) {
        this.rankSell = rankSell;
    }

    public String getIs_online_brand() {
        return is_online_brand;
    }

    public void setIs_online_brand(String is_online_brand) {
        this.is_online_brand = is_online_brand;
    }

    /**
     * Null unless set; the embedded object is rebuilt through SocialArr.CREATOR when the bean is
     * unparcelled.
     */
    public SocialArr getSocial_arr() {
        return social_arr;
    }

    public void setSocial_arr(SocialArr social_arr) {
        this.social_arr = social_arr;
    }

    /**
     * Returns 0 for a bean that never had this value set.
     */
    public int getUsers_recommend_num() {
        return users_recommend_num;
    }

    public void setUsers_recommend_num(int users_recommend_num) {
        this.users_recommend_num = users_recommend_num;
    }

    /**
     * After unparcelling this is always a list object, possibly empty, because the Parcel
     * constructor creates it before reading.
     */
    public List<Integer> getSpecial_groupid() {
        return special_groupid;
    }

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }


    /**
     * Accepts null, but a null list written here is read back as an empty list, not as null.
     */
    public void setSpecial_groupid(List<Integer> special_groupid) {
        this.special_groupid = special_groupid;
    }

    /**
     * Returns 0 because none of the values written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor reads back one for one, so
     * order is the only thing that links each written value to its field. The three ad and
     * guess-like Parcelables come first, then plain Strings mostly in alphabetical order, with
     * string lists, Integer lists, more nested Parcelables and two ints mixed in at fixed points.
     * Adding a field means appending a write here and the matching read at the same position in
     * the constructor; inserting it anywhere else moves every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the object's own data, which is why the
        // reader needs a class loader that can find GuessLikeList.
        dest.writeParcelable(this.localGuessLike, flags);
        dest.writeParcelable(this.adBean, flags);
        dest.writeParcelable(this.adBean1, flags);
        dest.writeString(this.sa1);
        dest.writeString(this.sa2);
        dest.writeString(this.activity);
        // First string list; writeStringList writes a length prefix, -1 for null, then each
        // String.
        dest.writeStringList(this.all_desc);
        dest.writeString(this.activity_end_time);
        dest.writeString(this.activity_start_time);
        dest.writeString(this.activity_type);
        dest.writeString(this.add_time);
        dest.writeString(this.brand_id);
        dest.writeString(this.brand_name);
        // Written between brand_name and brand_total_score, out of alphabetical order, and read
        // back at the same position.
        dest.writeString(this.is_online_brand);
        dest.writeString(this.brand_total_score);
        dest.writeString(this.category_id);
        dest.writeString(this.category_name);
        dest.writeString(this.cid);
        dest.writeString(this.circle_text);
        dest.writeString(this.com_add);
        dest.writeString(this.com_rate_add);
        dest.writeString(this.comment);
        dest.writeString(this.comment_media);
        dest.writeString(this.commission_rate);
        dest.writeString(this.commission_type);
        dest.writeString(this.copy_pic);
        dest.writeString(this.coupon_amount);
        dest.writeString(this.coupon_condition);
        dest.writeString(this.coupon_end_time);
        dest.writeString(this.coupon_id);
        dest.writeString(this.coupon_link);
        dest.writeString(this.coupon_num);
        dest.writeString(this.coupon_over);
        dest.writeString(this.coupon_start_time);
        dest.writeString(this.cut);
        dest.writeString(this.d_title);
        dest.writeString(this.ddq);
        dest.writeString(this.deposit);
        dest.writeString(this.desc);
        dest.writeString(this.discount_cut);
        dest.writeString(this.discount_full);
        dest.writeString(this.discount_type);
        dest.writeString(this.divisor);
        dest.writeString(this.dsr);
        dest.writeString(this.dsr_percent);
        dest.writeString(this.dsr_score);
        dest.writeString(this.freeship_remote_district);
        dest.writeString(this.fresh);
        dest.writeString(this.goodsid);
        dest.writeString(this.hot_push);
        dest.writeString(this.id);
        dest.writeString(this.is_black);
        dest.writeString(this.is_chaoshi);
        dest.writeString(this.is_delete);
        dest.writeString(this.is_flagship);
        dest.writeString(this.is_goldseller);
        dest.writeString(this.is_gray);
        dest.writeString(this.is_haitao);
        dest.writeString(this.is_high_com);
        dest.writeString(this.is_online);
        dest.writeString(this.is_subdivision);
        dest.writeString(this.is_tmall);
        dest.writeString(this.is_video);
        dest.writeString(this.lowest);
        dest.writeString(this.main_pic);
        dest.writeString(this.original_price);
        dest.writeString(this.plan_link);
        dest.writeString(this.price);
        dest.writeString(this.pure_push_switch);
        dest.writeString(this.qq_pic);
        dest.writeString(this.rank_num);
        dest.writeString(this.red_packet);
        dest.writeString(this.sales);
        dest.writeString(this.sales_24h_cms);
        dest.writeString(this.sales_2h);
        dest.writeString(this.sales_30day);
        dest.writeString(this.sales_daily);
        dest.writeString(this.seller_id);
        dest.writeString(this.sentiment);
        dest.writeString(this.service_percent);
        dest.writeString(this.service_score);
        dest.writeString(this.ship_percent);
        dest.writeString(this.ship_score);
        dest.writeString(this.shop_level);
        dest.writeString(this.shop_name);
        dest.writeString(this.shop_logo);
        dest.writeString(this.special_content);
        dest.writeString(this.start_time);
        dest.writeString(this.subdivision_id);
        dest.writeString(this.subdivision_name);
        dest.writeString(this.subdivision_rank);
        // rank_show_name and rank_show_num sit between the subdivision fields and super_pic; the
        // reader keeps this same placement.
        dest.writeString(this.rank_show_name);
        dest.writeString(this.rank_show_num);
        dest.writeString(this.super_pic);
        dest.writeString(this.composite_pic);
        dest.writeString(this.team_link);
        dest.writeString(this.team_name);
        dest.writeString(this.title);
        // String list in the middle of the String run; its read must also use
        // createStringArrayList at this exact point.
        dest.writeStringList(this.tb_img);
        dest.writeString(this.tk_zs_id);
        dest.writeString(this.user_level);
        dest.writeString(this.video_url);
        dest.writeString(this.yunfeixian);
        dest.writeString(this.zs_add_time);
        dest.writeString(this.zs_pic);
        dest.writeString(this.zs_qq);
        dest.writeString(this.zs_uid);
        dest.writeString(this.online_goods);
        // market_group, special_groupid and special_text are written one after another in this
        // order, and the reader takes them in the same order.
        dest.writeStringList(this.market_group);
        // Integer list written with the generic writeList, which tags each element with its type;
        // it is read back with readList rather than a string-list method.
        dest.writeList(this.special_groupid);
        dest.writeStringList(this.special_text);
        dest.writeString(this.rankDatasLabels);
        // The market bean is written after the String lists rather than with the other Parcelables
        // at the start, so the constructor also reads it here.
        dest.writeParcelable(this.localGoodsMarketBean, flags);
        dest.writeString(this.recent_highest_sale);
        dest.writeString(this.recent_highest_commission);
        dest.writeString(this.recent_lowest_price);
        dest.writeString(this.cb_comment);
        dest.writeString(this.cb_comment_num);
        dest.writeString(this.praise_rate);
        // Written with writeList like special_groupid and restored the same way, into a new
        // ArrayList.
        dest.writeList(this.tag_id);
        // Nested SocialArr; null is written as a null marker.
        dest.writeParcelable(this.social_arr, flags);
        // The two counters are written as ints and must be read with readInt in the same order:
        // users_recommend_num first, then selection_users_recommend_num.
        dest.writeInt(this.users_recommend_num);
        dest.writeInt(this.selection_users_recommend_num);
        // The last four fields are Strings, and sp_name_color is the final value written.
        dest.writeString(this.rankSell);
        dest.writeString(this.sp_name);
        dest.writeString(this.sp_name_background);
        dest.writeString(this.sp_name_color);

    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them; a change in
     * either method must be mirrored in the other. The constructor is protected and reached
     * through CREATOR.
     */
    protected GroupRankBean(Parcel in) {
        // Each readParcelable gets the class loader of the expected type so the class name stored
        // by writeParcelable can be resolved; these three reads must stay first to match the
        // writer.
        this.localGuessLike = in.readParcelable(GuessLikeList.class.getClassLoader());
        this.adBean = in.readParcelable(HomeAdBean.class.getClassLoader());
        this.adBean1 = in.readParcelable(HomeAdBean1.class.getClassLoader());
        this.sa1 = in.readString();
        this.sa2 = in.readString();
        this.activity = in.readString();
        // createStringArrayList returns null when the writer stored a null list, and a new list
        // otherwise.
        this.all_desc = in.createStringArrayList();
        this.activity_end_time = in.readString();
        this.activity_start_time = in.readString();
        this.activity_type = in.readString();
        this.add_time = in.readString();
        this.brand_id = in.readString();
        this.brand_name = in.readString();
        // Read between brand_name and brand_total_score to match where the writer placed it.
        this.is_online_brand = in.readString();
        this.brand_total_score = in.readString();
        this.category_id = in.readString();
        this.category_name = in.readString();
        this.cid = in.readString();
        this.circle_text = in.readString();
        this.com_add = in.readString();
        this.com_rate_add = in.readString();
        this.comment = in.readString();
        this.comment_media = in.readString();
        this.commission_rate = in.readString();
        this.commission_type = in.readString();
        this.copy_pic = in.readString();
        this.coupon_amount = in.readString();
        this.coupon_condition = in.readString();
        this.coupon_end_time = in.readString();
        this.coupon_id = in.readString();
        this.coupon_link = in.readString();
        this.coupon_num = in.readString();
        this.coupon_over = in.readString();
        this.coupon_start_time = in.readString();
        this.cut = in.readString();
        this.d_title = in.readString();
        this.ddq = in.readString();
        this.deposit = in.readString();
        this.desc = in.readString();
        this.discount_cut = in.readString();
        this.discount_full = in.readString();
        this.discount_type = in.readString();
        this.divisor = in.readString();
        this.dsr = in.readString();
        this.dsr_percent = in.readString();
        this.dsr_score = in.readString();
        this.freeship_remote_district = in.readString();
        this.fresh = in.readString();
        this.goodsid = in.readString();
        this.hot_push = in.readString();
        this.id = in.readString();
        this.is_black = in.readString();
        this.is_chaoshi = in.readString();
        this.is_delete = in.readString();
        this.is_flagship = in.readString();
        this.is_goldseller = in.readString();
        this.is_gray = in.readString();
        this.is_haitao = in.readString();
        this.is_high_com = in.readString();
        this.is_online = in.readString();
        this.is_subdivision = in.readString();
        this.is_tmall = in.readString();
        this.is_video = in.readString();
        this.lowest = in.readString();
        this.main_pic = in.readString();
        this.original_price = in.readString();
        this.plan_link = in.readString();
        this.price = in.readString();
        this.pure_push_switch = in.readString();
        this.qq_pic = in.readString();
        this.rank_num = in.readString();
        this.red_packet = in.readString();
        this.sales = in.readString();
        this.sales_24h_cms = in.readString();
        this.sales_2h = in.readString();
        this.sales_30day = in.readString();
        this.sales_daily = in.readString();
        this.seller_id = in.readString();
        this.sentiment = in.readString();
        this.service_percent = in.readString();
        this.service_score = in.readString();
        this.ship_percent = in.readString();
        this.ship_score = in.readString();
        this.shop_level = in.readString();
        this.shop_name = in.readString();
        this.shop_logo = in.readString();
        this.special_content = in.readString();
        this.start_time = in.readString();
        this.subdivision_id = in.readString();
        this.subdivision_name = in.readString();
        this.subdivision_rank = in.readString();
        this.rank_show_name = in.readString();
        this.rank_show_num = in.readString();
        this.super_pic = in.readString();
        this.composite_pic = in.readString();
        this.team_link = in.readString();
        this.team_name = in.readString();
        this.title = in.readString();
        // Matches writeStringList for tb_img at the same point in the sequence.
        this.tb_img = in.createStringArrayList();
        this.tk_zs_id = in.readString();
        this.user_level = in.readString();
        this.video_url = in.readString();
        this.yunfeixian = in.readString();
        this.zs_add_time = in.readString();
        this.zs_pic = in.readString();
        this.zs_qq = in.readString();
        this.zs_uid = in.readString();
        this.online_goods = in.readString();
        // market_group is read with createStringArrayList, unlike special_groupid just after,
        // which uses readList.
        this.market_group = in.createStringArrayList();
        // readList fills an existing list instead of returning one, so the list must be created
        // first; it also means the field is never null after reading.
        this.special_groupid = new ArrayList<Integer>();
        in.readList(this.special_groupid, Integer.class.getClassLoader());
        this.special_text = in.createStringArrayList();
        this.rankDatasLabels = in.readString();
        // Read at the same mid-stream point where the writer placed it, using GoodsMarketBean's
        // class loader.
        this.localGoodsMarketBean = in.readParcelable(GoodsMarketBean.class.getClassLoader());
        this.recent_highest_sale = in.readString();
        this.recent_highest_commission = in.readString();
        this.recent_lowest_price = in.readString();
        this.cb_comment = in.readString();
        this.cb_comment_num = in.readString();
        this.praise_rate = in.readString();
        // Same fill-an-existing-list pattern as special_groupid, so tag_id is never null after
        // unparcelling.
        this.tag_id = new ArrayList<Integer>();
        in.readList(this.tag_id, Integer.class.getClassLoader());
        // Uses SocialArr's loader so the nested type written by writeParcelable can be found and
        // rebuilt through its CREATOR.
        this.social_arr = in.readParcelable(SocialArr.class.getClassLoader());
        // Read as ints in the same order the writer used; swapping them would exchange the two
        // counts.
        this.users_recommend_num = in.readInt();
        this.selection_users_recommend_num = in.readInt();
        // read in the same order as writeToParcel wrote them
        this.rankSell = in.readString();
        this.sp_name = in.readString();
        this.sp_name_background = in.readString();
        // Last value read; a new field must be written after sp_name_color in writeToParcel and
        // read after this line.
        this.sp_name_color = in.readString();

    }

    /**
     * Entry point the framework uses to rebuild GroupRankBean objects, including when they are
     * read as nested Parcelables or lists.
     */
    public static final Creator<GroupRankBean> CREATOR = new Creator<GroupRankBean>() {
        @Override
        public GroupRankBean createFromParcel(Parcel source) {
            return new GroupRankBean(source);
        }

        @Override
        public GroupRankBean[] newArray(int size) {
            // Returns an array of the given size with all slots null; the framework fills it entry
            // by entry.
            return new GroupRankBean[size];
        }
    };

    /**
     * Returns 0 when never set, since the field is a primitive int.
     */
    public int getSelection_users_recommend_num() {
        return selection_users_recommend_num;
    }

    public void setSelection_users_recommend_num(int selection_users_recommend_num) {
        this.selection_users_recommend_num = selection_users_recommend_num;
    }

    /**
     * Non-null only when set through the HomeAdBean1 constructor or setAdBean1.
     */
    public HomeAdBean1 getAdBean1() {
        return adBean1;
    }

    /**
     * Independent of adBean; a bean can hold either, both or neither.
     */
    public void setAdBean1(HomeAdBean1 adBean1) {
        this.adBean1 = adBean1;
    }
}
