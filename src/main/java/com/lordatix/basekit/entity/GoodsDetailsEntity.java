/*
 * Holds the full details payload of one goods item and lets it travel between Android components
 * through Parcel. writeToParcel writes the twelve fields in a fixed order, and the protected
 * Parcel constructor reads them back in that same order. CREATOR calls that constructor to rebuild
 * instances. The three nested objects go through writeParcelable and readParcelable, so their
 * types must themselves implement Parcelable.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsDetailsEntity implements Parcelable {
    private RecommendGoodsBaseBean goods_info;  // 商品基础信息
    private GoodsMarketBean market_group;   // 智推团
    private String buy_link;    // 购买链接
    private String is_fav;   // 是否收藏
    private String users_is_recommend;  // 当前用户是否为看货团员
    private String short_buy_link;  // 短链接
    private String tlj_black;   // 是否已经将商品加入抵用券黑名单
    private String collection_group_count;  // 商品已被多少用户加入商品集
    /**
     * The only primitive field, so it reads 0 rather than null when never set, and it is parceled
     * with writeInt and readInt.
     */
    private int shop_follow_status;     // 店铺关注状态
    private String pop_str; // 浮岛
    private String is_material;    // 读取素材库或他人素材
    private GoodsDetailsRecData recommend_data; // 推荐商品
    /**
     * Leaves every field at its default so that setters can fill it in piece by piece.
     */
    public GoodsDetailsEntity() {
    }
    /**
     * Sets only goods_info; the other fields stay null and shop_follow_status stays 0.
     */
    public GoodsDetailsEntity(RecommendGoodsBaseBean goods_info) {
        this.goods_info = goods_info;
    }

    /**
     * Returns the same object as the static CREATOR field, for code that calls methods instead of
     * reading fields.
     */
    public static Parcelable.Creator<GoodsDetailsEntity> getCREATOR() {
        return CREATOR;
    }

    public RecommendGoodsBaseBean getGoods_info() {
        return goods_info;
    }

    public GoodsMarketBean getMarket_group() {
        return market_group;
    }

    public String getBuy_link() {
        return buy_link;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public String getUsers_is_recommend() {
        return users_is_recommend;
    }

    public String getShort_buy_link() {
        return short_buy_link;
    }

    public String getTlj_black() {
        return tlj_black;
    }

    public String getCollection_group_count() {
        return collection_group_count;
    }

    public int getShop_follow_status() {
        return shop_follow_status;
    }

    public String getPop_str() {
        return pop_str;
    }

    public String getIs_material() {
        return is_material;
    }

    public GoodsDetailsRecData getRecommend_data() {
        return recommend_data;
    }

    public void setGoods_info(RecommendGoodsBaseBean goods_info) {
        this.goods_info = goods_info;
    }

    public void setMarket_group(GoodsMarketBean market_group) {
        this.market_group = market_group;
    }

    public void setBuy_link(String buy_link) {
        this.buy_link = buy_link;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public void setUsers_is_recommend(String users_is_recommend) {
        this.users_is_recommend = users_is_recommend;
    }

    public void setShort_buy_link(String short_buy_link) {
        this.short_buy_link = short_buy_link;
    }

    public void setTlj_black(String tlj_black) {
        this.tlj_black = tlj_black;
    }

    public void setCollection_group_count(String collection_group_count) {
        this.collection_group_count = collection_group_count;
    }

    public void setShop_follow_status(int shop_follow_status) {
        this.shop_follow_status = shop_follow_status;
    }

    public void setPop_str(String pop_str) {
        this.pop_str = pop_str;
    }

    public void setIs_material(String is_material) {
        this.is_material = is_material;
    }

    public void setRecommend_data(GoodsDetailsRecData recommend_data) {
        this.recommend_data = recommend_data;
    }

    /**
     * Reports no special contents; 0 is the Parcelable value for an object that declares no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor below. Any field added, removed or
     * moved here must change there in the same position, or every later read picks up the wrong
     * data. writeString and writeParcelable both accept null and record a marker that the matching
     * read turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.goods_info, flags);
        dest.writeParcelable(this.market_group, flags);
        dest.writeString(this.buy_link);
        dest.writeString(this.is_fav);
        dest.writeString(this.users_is_recommend);
        dest.writeString(this.short_buy_link);
        dest.writeString(this.tlj_black);
        dest.writeString(this.collection_group_count);
        dest.writeInt(this.shop_follow_status);
        dest.writeString(this.pop_str);
        dest.writeString(this.is_material);
        dest.writeParcelable(this.recommend_data, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Passing each nested class's own
     * class loader lets readParcelable find that class when the parcel is unmarshalled.
     */
    protected GoodsDetailsEntity(Parcel in) {
        this.goods_info = in.readParcelable(RecommendGoodsBaseBean.class.getClassLoader());
        this.market_group = in.readParcelable(GoodsMarketBean.class.getClassLoader());
        this.buy_link = in.readString();
        this.is_fav = in.readString();
        this.users_is_recommend = in.readString();
        this.short_buy_link = in.readString();
        this.tlj_black = in.readString();
        this.collection_group_count = in.readString();
        this.shop_follow_status = in.readInt();
        this.pop_str = in.readString();
        this.is_material = in.readString();
        this.recommend_data = in.readParcelable(GoodsDetailsRecData.class.getClassLoader());
    }

    /**
     * Parcel calls createFromParcel to rebuild an instance through the protected constructor, and
     * newArray to allocate typed arrays; for example, newArray(3) returns three null slots.
     */
    public static final Creator<GoodsDetailsEntity> CREATOR = new Creator<GoodsDetailsEntity>() {
        @Override
        public GoodsDetailsEntity createFromParcel(Parcel source) {
            return new GoodsDetailsEntity(source);
        }

        @Override
        public GoodsDetailsEntity[] newArray(int size) {
            return new GoodsDetailsEntity[size];
        }
    };
}
