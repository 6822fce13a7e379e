/*
 * Describes a store-type filter option as a display label, a type code, a map key and a selected
 * flag. newList returns five new options that all share the key "shop" and differ only by type
 * code. A chosen option therefore reads as the pair mapKey and type. The first entry is
 * pre-selected, so a new list starts with exactly one choice already made.
 */
package com.lordatix.basekit.entity;

import java.util.ArrayList;
import java.util.List;

public class FilterStoreBean {

    private String name;
    /**
     * Holds one of the MAP_VALUE_SATORE codes; for example, the ITEM_NAME_TM entry stores "1".
     */
    private String type;
    private String mapKey;

    private boolean isSelected;

    public static final String MAP_KEY_STORE = "shop";

    public static final String ITEM_NAME_NONE = "不限";
    public static final String ITEM_NAME_TM = "天猫";
    public static final String ITEM_NAME_TMCS = "天猫超市";
    public static final String ITEM_NAME_TMHT = "天猫国际";
    public static final String ITEM_NAME_ALDYF = "阿里健康大药房";

    public static final String MAP_VALUE_SATORE_NONE = "-100";
    public static final String MAP_VALUE_SATORE_TM = "1";
    public static final String MAP_VALUE_SATORE_TMCS = "2";
    public static final String MAP_VALUE_SATORE_TMHT = "3";
    public static final String MAP_VALUE_SATORE_ALDYF = "4";

    /**
     * Only bean0, labelled ITEM_NAME_NONE with code "-100", is marked selected; the others keep
     * the default false. The resulting order is NONE, TM, TMCS, TMHT, ALDYF with codes "-100",
     * "1", "2", "3", "4".
     */
    public static List<FilterStoreBean> newList() {
        List<FilterStoreBean> list = new ArrayList<>();
        FilterStoreBean bean0 = new FilterStoreBean();
        bean0.setName(ITEM_NAME_NONE);
        bean0.setType(MAP_VALUE_SATORE_NONE);
        bean0.setMapKey(MAP_KEY_STORE);
        bean0.setSelected(true);
        list.add(bean0);

        FilterStoreBean bean = new FilterStoreBean();
        bean.setName(ITEM_NAME_TM);
        bean.setType(MAP_VALUE_SATORE_TM);
        bean.setMapKey(MAP_KEY_STORE);
        list.add(bean);

        FilterStoreBean bean1 = new FilterStoreBean();
        bean1.setName(ITEM_NAME_TMCS);
        bean1.setType(MAP_VALUE_SATORE_TMCS);
        bean1.setMapKey(MAP_KEY_STORE);
        list.add(bean1);

        FilterStoreBean bean2 = new FilterStoreBean();
        bean2.setName(ITEM_NAME_TMHT);
        bean2.setType(MAP_VALUE_SATORE_TMHT);
        bean2.setMapKey(MAP_KEY_STORE);
        list.add(bean2);

        FilterStoreBean bean3 = new FilterStoreBean();
        bean3.setName(ITEM_NAME_ALDYF);
        bean3.setType(MAP_VALUE_SATORE_ALDYF);
        bean3.setMapKey(MAP_KEY_STORE);
        list.add(bean3);

        return list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
