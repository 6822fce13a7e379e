/*
 * Carries one goods record as a mutable bean whose fields are mostly strings holding prices,
 * times, counts and flags as text, alongside slots for a GuessLikeList, two ad beans, a
 * GoodsMarketBean and a nested SocialArr. Callers fill it through the setters or one of four
 * constructors and read it back through getters that hand out the stored references. It implements
 * Parcelable: writeToParcel appends fields in one fixed sequence and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence, so the two lists must stay in
 * step. Several fields, tags among them, are outside that sequence and come back null after a
 * parcel round trip.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class RecommendGoodsBaseBean implements Parcelable {
    /**
     * Written first by writeToParcel as a nested Parcelable; a null value is recorded as absent
     * and reads back as null, so this slot may be empty on either side.
     */
    private GuessLikeList localGuessLike;

    /**
     * Set by the HomeAdBean constructor; a bean built that way has every goods field null, the two
     * recommend counters at 0 and has_coupon at its default of 1.
     */
    private HomeAdBean adBean;
    /**
     * Separate from adBean and set by the HomeAdBean1 constructor; both slots are parceled one
     * after the other, so a bean holding either or both survives a round trip.
     */
    private HomeAdBean1 adBean1;

    private String sa1;//商品id
    private String sa2;//群ID
    private String activity;
    /**
     * Parcelled with writeStringList and read with createStringArrayList, so a null list stays
     * null and a non-null one comes back as a new ArrayList with the same strings in the same
     * order.
     */
    private java.util.List<String> all_desc;//所有描述
    private String activity_end_time;
    private String activity_start_time;
    private String activity_type;
    private String add_time;
    private String brand_id;
    private String brand_name;
    private String is_online_brand;
    private String brand_total_score;
    private String category_id;
    private String category_name;
    private String cid;
    private String circle_text;
    private String com_add;
    private String com_rate_add;
    private String comment;
    private String comment_media;
    private String commission_rate;
    private String commission_type;
    private String copy_pic;
    private String coupon_amount;
    private String coupon_condition;
    private String coupon_end_time;
    private String coupon_id;
    private String coupon_link;
    private String coupon_num;
    private String coupon_over;
    private String coupon_start_time;
    private String cut;
    private String d_title;
    private String ddq;
    private String deposit;
    private String desc;
    private String discount_cut;
    private String discount_full;
    private String discount_type;
    private String divisor;
    private String dsr;
    private String dsr_percent;
    private String dsr_score;
    private String freeship_remote_district;
    private String fresh;
    private String goodsid;
    private String hot_push;
    private String id;
    private String is_black;
    private String is_chaoshi;
    private String is_delete;
    private String is_flagship;
    private String is_goldseller;
    private String is_gray;
    private String is_haitao;
    private String is_high_com;
    private String is_online;
    private String is_subdivision;
    private String is_tmall;
    private String is_video;
    private String lowest;
    private String main_pic;
    private String original_price;
    private String plan_link;
    private String price;
    private String pure_push_switch;
    private String qq_pic;
    private String rank_num;
    private String red_packet;
    private String sales;
    private String sales_24h_cms;
    private String sales_2h;
    private String sales_30day;
    private String sales_daily;
    private String seller_id;
    private String sentiment;
    private String service_percent;
    private String service_score;
    private String ship_percent;
    private String ship_score;
    private String shop_level;
    private String shop_name;
    private String flagship_store;
    private String shop_logo;
    private String is_buydance_goods;
    /**
     * Starts at 1, so a bean from any of the four public constructors reports 1 until
     * setHas_coupon changes it; the Parcel constructor overwrites it with the parceled int, so a
     * set value such as 0 survives the round trip.
     */
    private int has_coupon = 1;
    private String special_content;
    private String start_time;
    private String subdivision_id;
    private String subdivision_name;
    private String subdivision_rank;
    private String rank_show_name;
    private String rank_show_num;

    private String super_pic;
    private String composite_pic;
    private String team_link;
    private String team_name;
    private String title;
    /**
     * Parcelled like all_desc, in the middle of the run of strings right after title, so both
     * sides need the list calls at this position.
     */
    private java.util.List<String> tb_img;
    private String tk_zs_id;
    private String user_level;
    private String video_url;
    private String yunfeixian;
    private String zs_add_time;
    private String zs_pic;
    private String zs_qq;
    private String zs_uid;
    private String online_goods;
    /**
     * Written and read with the string-list calls, directly followed by special_text; swapping the
     * two on only one side would put each list in the other field.
     */
    private List<String> market_group;
    private List<String> special_text;
    /**
     * Not written by writeToParcel, so a bean rebuilt from a Parcel has this list null even when
     * the sender set it.
     */
    private List<Integer> special_groupid;
    /**
     * A single string rather than a list, parceled with writeString right after special_text.
     */
    private String rankDatasLabels;

    /**
     * Parcelled as a nested object between rankDatasLabels and recent_highest_sale; the read side
     * loads it with GoodsMarketBean's class loader at the same position.
     */
    private GoodsMarketBean localGoodsMarketBean;
    /**
     * Kept as text like the other numeric-looking fields; nothing in this class parses or compares
     * these values.
     */
    private String recent_highest_sale;//最近60天最高销量
    private String recent_highest_commission;//最近60天最高佣金
    private String recent_lowest_price;//最近60天最低价格
    private String cb_comment;//评论得佣金
    private String cb_comment_num;//	评论得佣金昨日佣金数
    private String praise_rate;//得赞得佣金

    /**
     * Carried through SocialArr's own writeToParcel and CREATOR; a null value round-trips as null.
     */
    private SocialArr social_arr;//社群相关标签数据

    /**
     * The concrete HashMap type matters: writeToParcel passes it to writeSerializable and the
     * Parcel constructor casts the read object back to HashMap, so every list stored as a value
     * must also be serializable or the write throws.
     */
    private HashMap<String, java.util.List<String>> pic_group;//相关图片
    /**
     * Written and read like pic_group and placed last in the parcel, immediately after it.
     */
    private HashMap<String, java.util.List<String>> video_group;//相关视频

    /**
     * A primitive int, so it defaults to 0 rather than null, and it is parceled with writeInt
     * right before selection_users_recommend_num.
     */
    private int users_recommend_num; //商品推荐数量
    private int selection_users_recommend_num; // 粉丝精选推荐数量

    private String recent_highest_commission_difference;//最近60天最高佣金与最近60天最低佣金差额

    private String recent_lowest_price_difference;//最近60天最低价格与现价差价

    // 定向计划字段
    private String direct_commission;
    /**
     * The four direct_commission fields are written and read as one consecutive block right after
     * recent_lowest_price_difference, in declaration order.
     */
    private String direct_commission_link;
    private String direct_commission_remark;// 定向计划推广提示语
    private String direct_commission_type;//定向计划类型，0无定向计划，1定向计划受限情况，2定向计划无条件推广

    // app配置的商品中间位置标签颜色与本文
    private String tag_word_color;
    /**
     * Parcelled after the direct_commission block in the order tag_word_color, tag_bg_color,
     * inspection_info, tag_title; these single values are separate from the per-tag colors held in
     * tags.
     */
    private String tag_bg_color;
    private String inspection_info; // App网站的检测报告字段
    private String tag_title;//商品标签对应文字
    /**
     * Not written by writeToParcel; a bean rebuilt from a Parcel has this null.
     */
    private List<Integer> tag_id;

    /**
     * Holds TagColorEntity items, which do not implement Parcelable, and the list itself is not
     * written by writeToParcel, so it is null in any bean rebuilt from a Parcel.
     */
    private List<RecommendGoodsBaseBean.TagColorEntity> tags;


    public String getTag_title() {
        return tag_title;
    }

    public void setTag_title(String tag_title) {
        this.tag_title = tag_title;
    }



    /**
     * Returns the stored list itself, so changes made through the result are seen by this bean.
     */
    public List<RecommendGoodsBaseBean.TagColorEntity> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list reference, not a copy; later changes by the caller show through
     * this bean.
     */
    public void setTags(List<RecommendGoodsBaseBean.TagColorEntity> tags) {
        this.tags = tags;
    }



    public String getInspection_info() {
        return inspection_info;
    }

    public void setInspection_info(String inspection_info) {
        this.inspection_info = inspection_info;
    }

    public String getTag_word_color() {
        return tag_word_color;
    }

    public void setTag_word_color(String tag_word_color) {
        this.tag_word_color = tag_word_color;
    }

    public String getTag_bg_color() {
        return tag_bg_color;
    }

    public void setTag_bg_color(String tag_bg_color) {
        this.tag_bg_color = tag_bg_color;
    }

    public String getRecent_highest_commission_difference() {
        return recent_highest_commission_difference;
    }

    public void setRecent_highest_commission_difference(String recent_highest_commission_difference) {
        this.recent_highest_commission_difference = recent_highest_commission_difference;
    }

    public String getRecent_lowest_price_difference() {
        return recent_lowest_price_difference;
    }

    public void setRecent_lowest_price_difference(String recent_lowest_price_difference) {
        this.recent_lowest_price_difference = recent_lowest_price_difference;
    }

    public int getSelection_users_recommend_num() {
        return selection_users_recommend_num;
    }

    public void setSelection_users_recommend_num(int selection_users_recommend_num) {
        this.selection_users_recommend_num = selection_users_recommend_num;
    }

    public String getZs_uid() {
        return zs_uid;
    }

    public void setZs_uid(String zs_uid) {
        this.zs_uid = zs_uid;
    }

    public String getZs_qq() {
        return zs_qq;
    }

    public void setZs_qq(String zs_qq) {
        this.zs_qq = zs_qq;
    }

    public String getZs_pic() {
        return zs_pic;
    }

    public void setZs_pic(String zs_pic) {
        this.zs_pic = zs_pic;
    }

    public String getZs_add_time() {
        return zs_add_time;
    }

    public void setZs_add_time(String zs_add_time) {
        this.zs_add_time = zs_add_time;
    }

    public String getYunfeixian() {
        return yunfeixian;
    }

    public void setYunfeixian(String yunfeixian) {
        this.yunfeixian = yunfeixian;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getTk_zs_id() {
        return tk_zs_id;
    }

    public void setTk_zs_id(String tk_zs_id) {
        this.tk_zs_id = tk_zs_id;
    }

    /**
     * Hands out the live list, so adding to it changes what writeToParcel will write.
     */
    public java.util.List<String> getTb_img() {
        return tb_img;
    }

    public void setTb_img(java.util.List<String> tb_img) {
        this.tb_img = tb_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_link() {
        return team_link;
    }

    public void setTeam_link(String team_link) {
        this.team_link = team_link;
    }

    public String getComposite_pic() {
        return composite_pic;
    }

    public void setComposite_pic(String composite_pic) {
        this.composite_pic = composite_pic;
    }

    public String getSuper_pic() {
        return super_pic;
    }

    public void setSuper_pic(String super_pic) {
        this.super_pic = super_pic;
    }

    public String getRank_show_num() {
        return rank_show_num;
    }

    public void setRank_show_num(String rank_show_num) {
        this.rank_show_num = rank_show_num;
    }

    public String getRank_show_name() {
        return rank_show_name;
    }

    public void setRank_show_name(String rank_show_name) {
        this.rank_show_name = rank_show_name;
    }

    public String getSubdivision_rank() {
        return subdivision_rank;
    }

    public void setSubdivision_rank(String subdivision_rank) {
        this.subdivision_rank = subdivision_rank;
    }

    public String getSubdivision_name() {
        return subdivision_name;
    }

    public void setSubdivision_name(String subdivision_name) {
        this.subdivision_name = subdivision_name;
    }

    public String getSubdivision_id() {
        return subdivision_id;
    }

    public void setSubdivision_id(String subdivision_id) {
        this.subdivision_id = subdivision_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getSpecial_content() {
        return special_content;
    }

    public void setSpecial_content(String special_content) {
        this.special_content = special_content;
    }

    /**
     * Returns 1 for a bean that never had setHas_coupon called and did not come from a Parcel,
     * because of the field's initializer.
     */
    public int getHas_coupon() {
        return has_coupon;
    }

    /**
     * Accepts any int without checks; the value is parceled unchanged with writeInt.
     */
    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }

    public String getIs_buydance_goods() {
        return is_buydance_goods;
    }

    public void setIs_buydance_goods(String is_buydance_goods) {
        this.is_buydance_goods = is_buydance_goods;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getFlagship_store() {
        return flagship_store;
    }

    public void setFlagship_store(String flagship_store) {
        this.flagship_store = flagship_store;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_level() {
        return shop_level;
    }

    public void setShop_level(String shop_level) {
        this.shop_level = shop_level;
    }

    public String getShip_score() {
        return ship_score;
    }

    public void setShip_score(String ship_score) {
        this.ship_score = ship_score;
    }

    public String getShip_percent() {
        return ship_percent;
    }

    public void setShip_percent(String ship_percent) {
        this.ship_percent = ship_percent;
    }

    public String getService_score() {
        return service_score;
    }

    public void setService_score(String service_score) {
        this.service_score = service_score;
    }

    public String getService_percent() {
        return service_percent;
    }

    public void setService_percent(String service_percent) {
        this.service_percent = service_percent;
    }

    public String getSentiment() {
        return sentiment;
    }

    public void setSentiment(String sentiment) {
        this.sentiment = sentiment;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSales_daily() {
        return sales_daily;
    }

    public void setSales_daily(String sales_daily) {
        this.sales_daily = sales_daily;
    }

    public String getSales_30day() {
        return sales_30day;
    }

    public void setSales_30day(String sales_30day) {
        this.sales_30day = sales_30day;
    }

    public String getSales_2h() {
        return sales_2h;
    }

    public void setSales_2h(String sales_2h) {
        this.sales_2h = sales_2h;
    }

    public String getSales_24h_cms() {
        return sales_24h_cms;
    }

    public void setSales_24h_cms(String sales_24h_cms) {
        this.sales_24h_cms = sales_24h_cms;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getRed_packet() {
        return red_packet;
    }

    public void setRed_packet(String red_packet) {
        this.red_packet = red_packet;
    }

    public String getRank_num() {
        return rank_num;
    }

    public void setRank_num(String rank_num) {
        this.rank_num = rank_num;
    }

    public String getQq_pic() {
        return qq_pic;
    }

    public void setQq_pic(String qq_pic) {
        this.qq_pic = qq_pic;
    }

    public String getPure_push_switch() {
        return pure_push_switch;
    }

    public void setPure_push_switch(String pure_push_switch) {
        this.pure_push_switch = pure_push_switch;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPlan_link() {
        return plan_link;
    }

    public void setPlan_link(String plan_link) {
        this.plan_link = plan_link;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public String getLowest() {
        return lowest;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(String is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getIs_subdivision() {
        return is_subdivision;
    }

    public void setIs_subdivision(String is_subdivision) {
        this.is_subdivision = is_subdivision;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getIs_high_com() {
        return is_high_com;
    }

    public void setIs_high_com(String is_high_com) {
        this.is_high_com = is_high_com;
    }

    public String getIs_haitao() {
        return is_haitao;
    }

    public void setIs_haitao(String is_haitao) {
        this.is_haitao = is_haitao;
    }

    public String getIs_gray() {
        return is_gray;
    }

    public void setIs_gray(String is_gray) {
        this.is_gray = is_gray;
    }

    public String getIs_goldseller() {
        return is_goldseller;
    }

    public void setIs_goldseller(String is_goldseller) {
        this.is_goldseller = is_goldseller;
    }

    public String getIs_flagship() {
        return is_flagship;
    }

    public void setIs_flagship(String is_flagship) {
        this.is_flagship = is_flagship;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getIs_chaoshi() {
        return is_chaoshi;
    }

    public void setIs_chaoshi(String is_chaoshi) {
        this.is_chaoshi = is_chaoshi;
    }

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHot_push() {
        return hot_push;
    }

    public void setHot_push(String hot_push) {
        this.hot_push = hot_push;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getFresh() {
        return fresh;
    }

    public void setFresh(String fresh) {
        this.fresh = fresh;
    }

    public String getFreeship_remote_district() {
        return freeship_remote_district;
    }

    public void setFreeship_remote_district(String freeship_remote_district) {
        this.freeship_remote_district = freeship_remote_district;
    }

    public String getDsr_score() {
        return dsr_score;
    }

    public void setDsr_score(String dsr_score) {
        this.dsr_score = dsr_score;
    }

    public String getDsr_percent() {
        return dsr_percent;
    }

    public void setDsr_percent(String dsr_percent) {
        this.dsr_percent = dsr_percent;
    }

    public String getDsr() {
        return dsr;
    }

    public void setDsr(String dsr) {
        this.dsr = dsr;
    }

    public String getDivisor() {
        return divisor;
    }

    public void setDivisor(String divisor) {
        this.divisor = divisor;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount_full() {
        return discount_full;
    }

    public void setDiscount_full(String discount_full) {
        this.discount_full = discount_full;
    }

    public String getDiscount_cut() {
        return discount_cut;
    }

    public void setDiscount_cut(String discount_cut) {
        this.discount_cut = discount_cut;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDdq() {
        return ddq;
    }

    public void setDdq(String ddq) {
        this.ddq = ddq;
    }

    public String getD_title() {
        return d_title;
    }

    public void setD_title(String d_title) {
        this.d_title = d_title;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_over() {
        return coupon_over;
    }

    public void setCoupon_over(String coupon_over) {
        this.coupon_over = coupon_over;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getCoupon_link() {
        return coupon_link;
    }

    public void setCoupon_link(String coupon_link) {
        this.coupon_link = coupon_link;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getCoupon_condition() {
        return coupon_condition;
    }

    public void setCoupon_condition(String coupon_condition) {
        this.coupon_condition = coupon_condition;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCopy_pic() {
        return copy_pic;
    }

    public void setCopy_pic(String copy_pic) {
        this.copy_pic = copy_pic;
    }

    public String getCommission_type() {
        return commission_type;
    }

    public void setCommission_type(String commission_type) {
        this.commission_type = commission_type;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getComment_media() {
        return comment_media;
    }

    public void setComment_media(String comment_media) {
        this.comment_media = comment_media;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCom_rate_add() {
        return com_rate_add;
    }

    public void setCom_rate_add(String com_rate_add) {
        this.com_rate_add = com_rate_add;
    }

    public String getCom_add() {
        return com_add;
    }

    public void setCom_add(String com_add) {
        this.com_add = com_add;
    }

    public String getCircle_text() {
        return circle_text;
    }

    public void setCircle_text(String circle_text) {
        this.circle_text = circle_text;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getBrand_total_score() {
        return brand_total_score;
    }

    public void setBrand_total_score(String brand_total_score) {
        this.brand_total_score = brand_total_score;
    }

    public String getIs_online_brand() {
        return is_online_brand;
    }

    public void setIs_online_brand(String is_online_brand) {
        this.is_online_brand = is_online_brand;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    /**
     * Returns the live list or null; null is a normal state, for example after the seven-field
     * constructor.
     */
    public java.util.List<String> getAll_desc() {
        return all_desc;
    }

    public void setAll_desc(java.util.List<String> all_desc) {
        this.all_desc = all_desc;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getSa2() {
        return sa2;
    }

    public void setSa2(String sa2) {
        this.sa2 = sa2;
    }

    public String getSa1() {
        return sa1;
    }

    public void setSa1(String sa1) {
        this.sa1 = sa1;
    }

    /**
     * Null unless setLocalGuessLike was called or the bean was rebuilt from a Parcel that carried
     * one.
     */
    public GuessLikeList getLocalGuessLike() {
        return localGuessLike;
    }

    public void setLocalGuessLike(GuessLikeList localGuessLike) {
        this.localGuessLike = localGuessLike;
    }

    public String getOnline_goods() {
        return online_goods;
    }

    public void setOnline_goods(String online_goods) {
        this.online_goods = online_goods;
    }

    public List<String> getMarket_group() {
        return market_group;
    }

    public void setMarket_group(List<String> market_group) {
        this.market_group = market_group;
    }

    /**
     * Null for beans from the no-arg or seven-field constructor until setAdBean is called.
     */
    public HomeAdBean getAdBean() {
        return adBean;
    }

    public void setAdBean(HomeAdBean adBean) {
        this.adBean = adBean;
    }

    public HomeAdBean1 getAdBean1() {
        return adBean1;
    }

    public void setAdBean1(HomeAdBean1 adBean1) {
        this.adBean1 = adBean1;
    }

    /**
     * Reads label, which is declared below these accessors and is not written to the parcel.
     */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Declared after its accessors; the position of a field in the class has no effect on
     * parceling, which follows only the explicit write and read sequences.
     */
    private String label;

    public List<String> getSpecial_text() {
        return special_text;
    }

    public void setSpecial_text(List<String> special_text) {
        this.special_text = special_text;
    }

    public String getRankDatasLabels() {
        return rankDatasLabels;
    }

    public void setRankDatasLabels(String rankDatasLabels) {
        this.rankDatasLabels = rankDatasLabels;
    }

    /**
     * Returns the nested market bean, which does travel through the parcel unlike label just
     * above.
     */
    public GoodsMarketBean getLocalGoodsMarketBean() {
        return localGoodsMarketBean;
    }

    public void setLocalGoodsMarketBean(GoodsMarketBean localGoodsMarketBean) {
        this.localGoodsMarketBean = localGoodsMarketBean;
    }

    /**
     * Fills only the seven given fields, storing each argument as given, null included; every
     * other reference stays null, the two recommend counters stay 0 and has_coupon stays 1.
     */
    public RecommendGoodsBaseBean(String id, String goodsid, String d_title, String main_pic, String price, String commission_rate, String coupon_end_time) {
        this.id = id;
        this.goodsid = goodsid;
        this.d_title = d_title;
        this.main_pic = main_pic;
        this.price = price;
        this.commission_rate = commission_rate;
        this.coupon_end_time = coupon_end_time;
    }

    /**
     * Leaves every reference field null and has_coupon at 1; values are then supplied through the
     * setters.
     */
    public RecommendGoodsBaseBean() {
    }

    /**
     * Stores the ad through setAdBean and sets nothing else, so every goods getter returns null.
     */
    public RecommendGoodsBaseBean(HomeAdBean bean) {
        setAdBean(bean);
    }

    /**
     * Stores the ad through setAdBean1 and sets nothing else; adBean stays null.
     */
    public RecommendGoodsBaseBean(HomeAdBean1 bean) {
        setAdBean1(bean);
    }

    public List<Integer> getSpecial_groupid() {
        return special_groupid;
    }

    /**
     * A value set here is dropped by a parcel round trip, because writeToParcel does not write
     * special_groupid.
     */
    public void setSpecial_groupid(List<Integer> special_groupid) {
        this.special_groupid = special_groupid;
    }

    public String getRecent_highest_sale() {
        return recent_highest_sale;
    }

    public void setRecent_highest_sale(String recent_highest_sale) {
        this.recent_highest_sale = recent_highest_sale;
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

    public String getPraise_rate() {
        return praise_rate;
    }

    public void setPraise_rate(String praise_rate) {
        this.praise_rate = praise_rate;
    }

    public SocialArr getSocial_arr() {
        return social_arr;
    }

    public void setSocial_arr(SocialArr social_arr) {
        this.social_arr = social_arr;
    }

    /**
     * Returns 0 until set, since the field is a primitive with no initializer.
     */
    public int getUsers_recommend_num() {
        return users_recommend_num;
    }

    public void setUsers_recommend_num(int users_recommend_num) {
        this.users_recommend_num = users_recommend_num;
    }

    /**
     * Returns the live map or null; entries added through it will be serialized by writeToParcel.
     */
    public HashMap<String, java.util.List<String>> getPic_group() {
        return pic_group;
    }

    /**
     * Stores the caller's map itself; since writeToParcel serializes it, values put into it later
     * must still be serializable.
     */
    public void setPic_group(HashMap<String, java.util.List<String>> pic_group) {
        this.pic_group = pic_group;
    }

    public HashMap<String, java.util.List<String>> getVideo_group() {
        return video_group;
    }

    public void setVideo_group(HashMap<String, java.util.List<String>> video_group) {
        this.video_group = video_group;
    }

    /**
     * goodsid_old and pic_old are declared further down and are not part of the parcel sequence.
     */
    public String getGoodsid_old() {
        return goodsid_old;
    }

    public void setGoodsid_old(String goodsid_old) {
        this.goodsid_old = goodsid_old;
    }

    public String getPic_old() {
        return pic_old;
    }

    public void setPic_old(String pic_old) {
        this.pic_old = pic_old;
    }

    /**
     * Not parceled; null after a round trip.
     */
    private String goodsid_old;
    /**
     * Not parceled; null after a round trip.
     */
    private String pic_old;
    public String getDirect_commission() {
        return direct_commission;
    }

    public void setDirect_commission(String direct_commission) {
        this.direct_commission = direct_commission;
    }

    public String getDirect_commission_link() {
        return direct_commission_link;
    }

    public void setDirect_commission_link(String direct_commission_link) {
        this.direct_commission_link = direct_commission_link;
    }

    public String getDirect_commission_remark() {
        return direct_commission_remark;
    }

    public void setDirect_commission_remark(String direct_commission_remark) {
        this.direct_commission_remark = direct_commission_remark;
    }

    public String getDirect_commission_type() {
        return direct_commission_type;
    }

    public void setDirect_commission_type(String direct_commission_type) {
        this.direct_commission_type = direct_commission_type;
    }

    /**
     * Reads is_material, declared below and left out of writeToParcel.
     */
    public String getIs_material() {
        return is_material;
    }

    public void setIs_material(String is_material) {
        this.is_material = is_material;
    }

    public List<Integer> getTag_id() {
        return tag_id;
    }

    /**
     * Stores the caller's list; the value is lost when the bean crosses a Parcel.
     */
    public void setTag_id(List<Integer> tag_id) {
        this.tag_id = tag_id;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * Stores topicName, which writeToParcel does not write, so a rebuilt bean has it null.
     */
    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Not parceled; null after a round trip.
     */
    private String is_material;


    /**
     * Not parceled; null after a round trip.
     */
    private String topicName;



    /**
     * Returns 0, reporting no special contents such as file descriptors in the flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Appends the parceled fields in one fixed order that the Parcel constructor mirrors position
     * by position, because a Parcel stores no field names: adding, removing or reordering a write
     * without the matching read shifts every later value into the wrong field or a wrong read
     * type. flags is passed on unchanged to the nested Parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name before its data so the reader can find
        // the matching CREATOR; a null writes a marker that reads back as null.
        dest.writeParcelable(this.localGuessLike, flags);
        dest.writeParcelable(this.adBean, flags);
        dest.writeParcelable(this.adBean1, flags);
        // From here the run is plain strings, each of which may be null; writeString records null
        // distinctly from an empty string.
        dest.writeString(this.sa1);
        dest.writeString(this.sa2);
        dest.writeString(this.activity);
        // writeStringList writes the size and then each string, or -1 for a null list, which
        // createStringArrayList turns back into null.
        dest.writeStringList(this.all_desc);
        dest.writeString(this.activity_end_time);
        dest.writeString(this.activity_start_time);
        dest.writeString(this.activity_type);
        dest.writeString(this.add_time);
        dest.writeString(this.brand_id);
        dest.writeString(this.brand_name);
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
        dest.writeString(this.flagship_store);
        dest.writeString(this.shop_logo);
        dest.writeString(this.is_buydance_goods);
        // The only int in the first long run of writes; the reader must call readInt at exactly
        // this point or every following string is misread.
        dest.writeInt(this.has_coupon);
        dest.writeString(this.special_content);
        dest.writeString(this.start_time);
        dest.writeString(this.subdivision_id);
        dest.writeString(this.subdivision_name);
        dest.writeString(this.subdivision_rank);
        dest.writeString(this.rank_show_name);
        dest.writeString(this.rank_show_num);
        dest.writeString(this.super_pic);
        dest.writeString(this.composite_pic);
        dest.writeString(this.team_link);
        dest.writeString(this.team_name);
        dest.writeString(this.title);
        // A list inside the string run, so both sides need the list calls here rather than
        // writeString and readString.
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
        // Two lists written back to back; the read side takes them in the same order into
        // market_group then special_text.
        dest.writeStringList(this.market_group);
        dest.writeStringList(this.special_text);
        dest.writeString(this.rankDatasLabels);
        // Nested object written between two strings; its own writeToParcel decides how many bytes
        // it takes.
        dest.writeParcelable(this.localGoodsMarketBean, flags);
        dest.writeString(this.recent_highest_sale);
        dest.writeString(this.recent_highest_commission);
        dest.writeString(this.recent_lowest_price);
        dest.writeString(this.cb_comment);
        dest.writeString(this.cb_comment_num);
        dest.writeString(this.praise_rate);
        // SocialArr writes its five strings through its own writeToParcel, framed by the class
        // name that writeParcelable adds.
        dest.writeParcelable(this.social_arr, flags);
        // The second and third ints of the stream, read back with readInt in the same order.
        dest.writeInt(this.users_recommend_num);
        dest.writeInt(this.selection_users_recommend_num);
        dest.writeString(this.recent_highest_commission_difference);
        dest.writeString(this.recent_lowest_price_difference);
        // Written as one block of four strings, mirrored by four readString calls in the Parcel
        // constructor.
        dest.writeString(this.direct_commission);
        dest.writeString(this.direct_commission_link);
        dest.writeString(this.direct_commission_remark);
        dest.writeString(this.direct_commission_type);
        dest.writeString(this.tag_word_color);
        dest.writeString(this.tag_bg_color);
        dest.writeString(this.inspection_info);
        dest.writeString(this.tag_title);
        // The two maps go through Java serialization; a value list that is not serializable makes
        // this call throw instead of writing.
        dest.writeSerializable(this.pic_group);
        dest.writeSerializable(this.video_group);
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them; CREATOR
     * calls it. Field initializers run first, so has_coupon starts at 1 and is then replaced by
     * the parceled int, while the fields never written stay null.
     */
    protected RecommendGoodsBaseBean(Parcel in) {
        // Each nested object is read with its own class's loader so the class name stored at write
        // time can be resolved to a CREATOR.
        this.localGuessLike = in.readParcelable(GuessLikeList.class.getClassLoader());
        this.adBean = in.readParcelable(HomeAdBean.class.getClassLoader());
        this.adBean1 = in.readParcelable(HomeAdBean1.class.getClassLoader());
        this.sa1 = in.readString();
        this.sa2 = in.readString();
        this.activity = in.readString();
        // createStringArrayList returns null for the -1 size a null list was written as, otherwise
        // a new ArrayList.
        this.all_desc = in.createStringArrayList();
        this.activity_end_time = in.readString();
        this.activity_start_time = in.readString();
        this.activity_type = in.readString();
        this.add_time = in.readString();
        this.brand_id = in.readString();
        this.brand_name = in.readString();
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
        this.flagship_store = in.readString();
        this.shop_logo = in.readString();
        this.is_buydance_goods = in.readString();
        // Matches the single writeInt for has_coupon in the first run of writes.
        this.has_coupon = in.readInt();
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
        // Mirrors writeStringList for tb_img right after title.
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
        // Reads market_group then special_text, the same order they were written.
        this.market_group = in.createStringArrayList();
        this.special_text = in.createStringArrayList();
        this.rankDatasLabels = in.readString();
        // Nested GoodsMarketBean read between rankDatasLabels and recent_highest_sale, the same
        // slot as on the write side.
        this.localGoodsMarketBean = in.readParcelable(GoodsMarketBean.class.getClassLoader());
        this.recent_highest_sale = in.readString();
        this.recent_highest_commission = in.readString();
        this.recent_lowest_price = in.readString();
        this.cb_comment = in.readString();
        this.cb_comment_num = in.readString();
        this.praise_rate = in.readString();
        // readParcelable finds SocialArr.CREATOR from the stored class name and calls the
        // protected SocialArr constructor.
        this.social_arr = in.readParcelable(SocialArr.class.getClassLoader());
        // Reads the two counters with readInt, matching the two writeInt calls after social_arr.
        this.users_recommend_num = in.readInt();
        this.selection_users_recommend_num = in.readInt();
        this.recent_highest_commission_difference = in.readString();
        this.recent_lowest_price_difference = in.readString();
        this.direct_commission = in.readString();
        this.direct_commission_link = in.readString();
        this.direct_commission_remark = in.readString();
        this.direct_commission_type = in.readString();
        this.tag_word_color = in.readString();
        this.tag_bg_color = in.readString();
        this.inspection_info = in.readString();
        this.tag_title = in.readString();
        // readSerializable returns Object, so the result is cast; the cast is unchecked for the
        // key and value types, so a wrong inner type would only surface when an element is used.
        this.pic_group = (HashMap<String, List<String>>) in.readSerializable();
        this.video_group = (HashMap<String, List<String>>) in.readSerializable();
    }

    /**
     * The platform finds this public static field by name when rebuilding beans; createFromParcel
     * passes the Parcel to the protected constructor, and newArray lets typed arrays of beans be
     * created.
     */
    public static final Creator<RecommendGoodsBaseBean> CREATOR = new Creator<RecommendGoodsBaseBean>() {
        @Override
        public RecommendGoodsBaseBean createFromParcel(Parcel source) {
            return new RecommendGoodsBaseBean(source);
        }

        @Override
        public RecommendGoodsBaseBean[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, to be filled by the
            // caller.
            return new RecommendGoodsBaseBean[size];
        }
    };

    /**
     * Parcelable holder of five strings carried in the outer bean as social_arr; its writeToParcel
     * and Parcel constructor use the order type, str, nickname, head_img, inside_type, and
     * changing one side without the other misassigns the strings.
     */
    public static class SocialArr implements Parcelable{
        private String type;
        private String str;
        private String nickname;
        private String head_img;
        /**
         * Stored as text, so the numeric codes arrive and are parceled as strings, not ints.
         */
        private String inside_type; // 1是普通发起 2是自然涨粉 3是内部涨粉 4是战队涨粉 5是圈子PK粉 6是系统创建的粉丝皇冠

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

        public String getInside_type() {
            return inside_type;
        }

        public void setInside_type(String inside_type) {
            this.inside_type = inside_type;
        }

        /**
         * Returns 0, as the object holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five strings in declaration order; any of them may be null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.str);
            dest.writeString(this.nickname);
            dest.writeString(this.head_img);
            dest.writeString(this.inside_type);
        }

        /**
         * Leaves all five strings null until the setters fill them.
         */
        public SocialArr() {
        }

        /**
         * Reads the five strings in the same order writeToParcel wrote them; the outer bean
         * reaches it through CREATOR during readParcelable.
         */
        protected SocialArr(Parcel in) {
            this.type = in.readString();
            this.str = in.readString();
            this.nickname = in.readString();
            this.head_img = in.readString();
            this.inside_type = in.readString();
        }

        /**
         * Found by readParcelable in the outer Parcel constructor through the class name that
         * writeParcelable stored.
         */
        public static final Creator<SocialArr> CREATOR = new Creator<SocialArr>() {
            @Override
            public SocialArr createFromParcel(Parcel source) {
                return new SocialArr(source);
            }

            @Override
            public SocialArr[] newArray(int size) {
                // Returns an array of nulls of the requested size for the caller to fill.
                return new SocialArr[size];
            }
        };
    }

    /**
     * Plain holder for one tag's text and two colors, kept in the outer tags list; it does not
     * implement Parcelable and has no constructor of its own, so a new instance has all three
     * strings null.
     */
    public static class TagColorEntity {

        /**
         * tag_title : 一件发
         * tag_bg_color : #FF6700
         * tag_word_color : #999999
         */

        public String tag_title;
        /**
         * The fields are public as well as having accessors, so code can set them either way; the
         * colors are plain strings and nothing here parses or checks their format.
         */
        public String tag_bg_color;
        public String tag_word_color;

        /**
         * Returns the public tag_title field, the same value direct field access gives.
         */
        public String getTag_title() {
            return tag_title;
        }

        public void setTag_title(String tag_title) {
            this.tag_title = tag_title;
        }

        public String getTag_bg_color() {
            return tag_bg_color;
        }

        public void setTag_bg_color(String tag_bg_color) {
            this.tag_bg_color = tag_bg_color;
        }

        public String getTag_word_color() {
            return tag_word_color;
        }

        /**
         * Stores the color string unchanged; an empty or malformed value is accepted as is.
         */
        public void setTag_word_color(String tag_word_color) {
            this.tag_word_color = tag_word_color;
        }
    }


}
