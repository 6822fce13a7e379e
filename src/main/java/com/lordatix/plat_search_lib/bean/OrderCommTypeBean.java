/*
 * Holds the codes and Chinese labels for the search sort and filter options, and ZHBean describes
 * one such option. Each option has a full label, a shorter label and a string tag code. The filter
 * map keys and activity values sit beside the sort tags, and TAG_24H and
 * MAP_VALUE_ACTIVITY_TYPE_TQG share the value "2". So a code can only be read together with the
 * key or list it came from.
 */
package com.lordatix.plat_search_lib.bean;

/**
 * 类描述: 活动类型类
 */
public class OrderCommTypeBean {

    /**
     * Keys for the filter parameter map; the two MAP_VALUE_ACTIVITY_TYPE_* codes below are values
     * stored under MAP_KEY_ACTIVITY_TYPE.
     */
    public static final String MAP_KEY_ACTIVITY_TYPE = "activityType";//参加活动
    public static final String MAP_KEY_MARKET_GROUP = "marketGroup";//招商团
    public static final String MAP_VALUE_ACTIVITY_TYPE_TQG = "2";//特惠购
    public static final String MAP_VALUE_ACTIVITY_TYPE_JHS = "3";//聚划算

    /**
     * Sort tag codes are strings, not ints, so they are compared as text wherever they are
     * matched.
     */
    public static final String TAG_SELL = "6";//价格
    public static final String TAG_YJ_DOWN = "5";//佣金比例

    public static final String ITEM_NAME_LQL = "领券量";
    public static final String TAG_LQL = "8";//领券量
    public static final String ITEM_NAME_LQL_SORT = "领券";

    public static final String ITEM_NAME_MONTH_SELL = "月销量";
    public static final String ITEM_NAME_MONTH_SELL_SORT = "销量";

    public static final String ITEM_NAME_SELL = "价格";
    public static final String ITEM_NAME_2_XL = "2小时销量";
    public static final String ITEM_NAME_2_XL_SORT = "2小时";
    public static final String TAG_2_XL = "7";

    public static final String ITEM_NAME_24H_SELL = "24小时销量";
    public static final String ITEM_NAME_24H_SELL_SORT = "24小时";
    public static final String TAG_24H = "2";

    public static final String ITEM_NAME_ZH = "综合排序";
    public static final String ITEM_NAME_ZH_SORT = "综合";
    public static final String TAG_ZH = "4";//综合

    public static final String ITEM_NAME_ZX = "最新上架";
    public static final String TAG_ZX = "1";//最新

    public static final String ITEM_NAME_ZX_SORT = "最新";
    /**
     * Price sorting has a tag for each direction, "9" for ascending and "10" for descending,
     * separate from the plain TAG_SELL "6".
     */
    public static final String TAG_JG_DOWN = "10";//价格降序
    public static final String TAG_JG_UP = "9";//价格升序

    public static final String ITEM_NAME_TGRD = "推广热度";
    public static final String ITEM_NAME_TGRD_SORT = "热度";
    public static final String TAG_TGRD = "11";//推广热度


    /**
     * One selectable sort option: the full label, the short label and the tag code, plus whether
     * it is the current choice.
     */
    public static class ZHBean {

        String name;
        String sortName;
        String value;
        /**
         * The constructor leaves this flag alone, so every new option starts unselected until
         * setSelected(true) is called.
         */
        boolean isSelected;

        public ZHBean(String name, String sortName, String value) {
            this.name = name;
            this.sortName = sortName;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getSortName() {
            return sortName;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
