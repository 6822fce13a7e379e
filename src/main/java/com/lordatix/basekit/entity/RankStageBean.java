/*
 * Defines string keys and label strings for rank stages, plus a small bean pairing a name with a
 * type and an optional category list. The two static checks sort a type key into one of two groups
 * by exact, case-sensitive match on the key constants. Keys such as brand, customize and temporary
 * fall in neither group and get false from both.
 */
package com.lordatix.basekit.entity;

import android.text.TextUtils;

import java.util.List;

public class RankStageBean {
    /**
     * Has no matching key constant, unlike the *_NAME labels that sit beside one.
     */
    public static final String STAGE_24_HOUR_SELL_REMIND = "今日热销";
    /**
     * 实时销量榜
     */
    public static final String STAGE_2_HOUR = "2h_new";
    /**
     * 实时销量榜
     */
    public static final String STAGE_2_HOUR_NAME = "实时销量榜";
    /**
     * 必推榜
     */
    public static final String STAGE_MUST_RECOMMEND = "mustRecommendList";
    /**
     * 必推榜名
     */
    public static final String STAGE_2_MUST_RECOMMEND_NAME = "必推榜";
    /**
     * 低价高佣榜
     */
    public static final String STAGE_LOW_PRICE = "dijiagaoyong";
    /**
     * 低价高佣榜
     */
    public static final String STAGE_LOW_PRICE_NAME = "低价高佣榜";
    /**
     * 2小时热销
     */
    public static final String STAGE_2_HOUR_SELL_REMIND = "近2小时热销";

    /**
     * 全天
     */
    public static final String STAGE_24_HOUR = "today";
    /**
     * 全天名
     */
    public static final String STAGE_24_HOUR_NAME = "全天销量榜";


    /**
     * 昨日
     */
    public static final String STAGE_YESTERDAY = "yesterday";
    /**
     * 昨日名
     */
    public static final String STAGE_YESTERDAY_NAME = "昨日销量榜";

    /**
     * 最近7天
     */
    public static final String STAGE_WEEK = "week";
    /**
     * 最近7天名
     */
    public static final String STAGE_WEEK_NAME = "7日销量榜";

    /**
     * 最近30天
     */
    public static final String STAGE_MONTH = "month";
    /**
     * 最近30天
     */
    public static final String STAGE_MONTH_NAME = "30日销量榜";


    /**
     * 去年销量榜
     */
    public static final String STAGE_LASTYEAR = "lastYear";
    /**
     * 去年销量榜名称
     */
    public static final String STAGE_LASTYEAR_NAME = "去年同期销量榜";


    /**
     * 高品质
     */
    public static final String STAGE_BRAND = "brand";
    /**
     * 高品质
     */
    public static final String STAGE_BRAND_NAME = "高品质榜";

    /**
     * 高品质
     */
    public static final String STAGE_HIGH_BRAND = "1";


    /**
     * customize：定制榜单
     * temporary：临时榜单
     */
    public static final String STAGE_CUSTOMIZE = "customize";
    /**
     * 定制
     */
    public static final String STAGE_CUSTOMIZE_NAME = "定制榜单";
    /**
     * 临时
     */
    public static final String STAGE_TEMPORARY = "temporary";

    /**
     * 名称
     */
    private String name;
    /**
     * 类型
     */
    private String type;
    /**
     * The constructor does not set this, so it stays null until setCategoryBeanList is called.
     */
    private List<GoodsCategoryBean> categoryBeanList;

    /**
     * Stores both values as given, with no check that type matches one of the key constants.
     */
    public RankStageBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * 判断是否是旧的类型
     */
    public static boolean isOldType(String type) {
        // True only for 2h_new, dijiagaoyong and today; null or empty returns false before any
        // comparison, and TextUtils.equals compares exactly, so Today gives false.
        return !TextUtils.isEmpty(type) && (TextUtils.equals(STAGE_2_HOUR, type)
                || TextUtils.equals(STAGE_LOW_PRICE, type)
                || TextUtils.equals(STAGE_24_HOUR, type));
    }

    /**
     * 是否是榜单列表类型
     */
    public static boolean isRankingListType(String type) {
        // True only for mustRecommendList, yesterday, week, month and lastYear; this set shares no
        // key with isOldType, so week gives false there and true here.
        return !TextUtils.isEmpty(type) && (TextUtils.equals(STAGE_MUST_RECOMMEND, type)
                || TextUtils.equals(STAGE_YESTERDAY, type)
                || TextUtils.equals(STAGE_WEEK, type)
                || TextUtils.equals(STAGE_MONTH, type)
                || TextUtils.equals(STAGE_LASTYEAR, type)
        );
    }

    public List<GoodsCategoryBean> getCategoryBeanList() {
        return categoryBeanList;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw key, which can be passed to isOldType or isRankingListType.
     */
    public String getType() {
        return type;
    }

    public void setCategoryBeanList(List<GoodsCategoryBean> categoryBeanList) {
        this.categoryBeanList = categoryBeanList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
